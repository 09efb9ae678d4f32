/*
 * Static helpers for a spin-wheel dialog, plus hex, hash and length utilities. showSpinDialog
 * creates a WheelDialog, records it in activeDialog, and wires its handlers. If the dialog is
 * shown, it calls refreshSpinState with "check". refreshSpinState acts only while its dialog is
 * still activeDialog. It takes the state from a stored grant in preferences, from the static
 * cooldown fields when the last check is under a minute old, or from a background task. Those
 * static fields are shared state that this class only reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.util.Calendar;

public abstract class SpinHelper implements SharedContract {
	/**
	 * Only this dialog is updated by refreshSpinState; it is cleared again if showing it fails.
	 */
	public static WheelDialog activeDialog;
	public static boolean hasCooldown;
	/**
	 * Seconds left as of checkStartMillis; readers subtract the time elapsed since then.
	 */
	public static int remainingSeconds;
	public static long checkStartMillis;
	public static long cooldownStartMillis;
	public static int cooldownSeconds;
	public static final char[] HEX_UPPER_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	public static final char[] HEX_LOWER_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	/**
	 * Lowercase hex, two chars per byte; {0x0F, (byte) 0xA0} gives "0fa0".
	 */
	public static String toHexLower(byte[] bytes) {
		int n = bytes.length;
		char[] array = new char[n + n];
		int pos = 0;
		for (int i = 0; i < bytes.length; i++) {
			final int octet = bytes[i];
			final char[] digits = HEX_LOWER_DIGITS;
			array[pos] = digits[(octet & 0xFF) >>> 4];
			array[pos + 1] = digits[octet & 0xF];
			pos += 2;
		}
		return new String(array);
	}

	/**
	 * Same encoding in uppercase; masking with 0xF0 before the shift keeps negative bytes in range
	 * 0 to 15.
	 */
	public static String toHexUpper(byte[] array) {
		final int length = array.length;
		final StringBuilder sb = new StringBuilder(length + length);
		for (int i = 0; i < length; ++i) {
			sb.append(SpinHelper.HEX_UPPER_DIGITS[(array[i] & 0xF0) >>> 4]);
			sb.append(SpinHelper.HEX_UPPER_DIGITS[array[i] & 0xF]);
		}
		return sb.toString();
	}

	public static void refreshSpinState(final WheelDialog dialog, final Context context, final String mode) {
		// A stale dialog, already replaced by a newer one, is left untouched.
		if (dialog != SpinHelper.activeDialog) {
			return;
		}
		final Context applicationContext = context.getApplicationContext();
		final SharedPreferences prefs = AppPrefs.get(applicationContext);
		// Missing preferences count as no grant.
		if (prefs == null ? false : prefs.getBoolean("extra_spin_granted", false)) {
			dialog.setExtraSpin(true);
			dialog.setSpinEnabled(true);
			dialog.setSpinLeftText(context.getString(R.string.one_spin_left));
			dialog.showWatchAdButton(false);
		} else if (!"check".equals(mode) || System.currentTimeMillis() - SpinHelper.checkStartMillis >= 60000L) {
			new Thread(new BackgroundTask((byte) 20, dialog, context, mode, false)).start();
		} else {
			// With remainingSeconds 300 and a check 45 s ago, 255 is shown, and the value is
			// clamped at 0.
			final int elapsed = (int) ((System.currentTimeMillis() - SpinHelper.checkStartMillis) / 1000L);
			final int max = Math.max(0, SpinHelper.remainingSeconds - elapsed);
			if (!SpinHelper.hasCooldown) {
				dialog.setSpinEnabled(true);
				dialog.setSpinLeftText(context.getString(R.string.one_spin_left));
				dialog.showWatchAdButton(false);
			} else {
				dialog.setSpinEnabled(false);
				dialog.setSpinLeftText(context.getString(R.string.next_spin_in, formatCountdown(context, max)));
				// The watch-ad button stays hidden while the wheel is turning.
				if (!dialog.isSpinning()) {
					dialog.showWatchAdButton(true);
				}
			}
		}
	}

	public static String formatCountdown(final Context context, final int seconds) {
		// With 3725 s, hours is 1 and minutes is 2, giving the hours-minutes string; with 59 s
		// both are 0, giving the under-a-minute text.
		final int hours = seconds / 3600;
		final int minutes = seconds % 3600 / 60;
		if (hours > 0) {
			return context.getString(R.string.countdown_hours_minutes, new Object[]{hours, minutes});
		}
		if (minutes > 0) {
			return context.getString(R.string.countdown_minutes, new Object[]{minutes});
		}
		return context.getString(R.string.countdown_under_a_minute);
	}

	public static int secondsUntilReset() {
		// A zero start time means no cooldown was recorded.
		if (SpinHelper.cooldownStartMillis == 0L) {
			// Seconds left until the next local midnight.
			final Calendar instance = Calendar.getInstance();
			final long timeInMillis = instance.getTimeInMillis();
			// Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, and 6 is
			// DAY_OF_YEAR, whose add rolls over into the next year.
			instance.set(11, 0);
			instance.set(12, 0);
			instance.set(13, 0);
			instance.set(14, 0);
			instance.add(6, 1);
			return (int) ((instance.getTimeInMillis() - timeInMillis) / 1000L);
		}
		final int elapsed = (int) ((System.currentTimeMillis() - SpinHelper.cooldownStartMillis) / 1000L);
		return Math.max(0, SpinHelper.cooldownSeconds - elapsed);
	}

	/**
	 * Bit 0x8 of flags takes one byte off length before padding is subtracted; length 10, flags
	 * 0x8, padding 4 gives 5. Padding above what remains is reported, and 0 is returned.
	 */
	public static int unpaddedLength(final int length, final int flags, final int padding) {
		int remaining = length;
		if ((flags & 0x8) != 0x0) {
			remaining = length - 1;
		}
		if (padding <= remaining) {
			return remaining - padding;
		}
		Logger3.report(StringHelper.concat(padding, remaining, "PROTOCOL_ERROR padding ", " > remaining length "));
		return 0;
	}

	public static void walkToRootView(final EditorInfo editorInfo, final InputConnection inputConnection, final TextView obj) {
		if (inputConnection != null && editorInfo.hintText == null) {
			ViewParent viewParent;
			for (viewParent = obj.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
			}
		}
	}

	public static void showSpinDialog(final android.app.Activity baseActivity) {
		final WheelDialog activeDialog = new WheelDialog(baseActivity);
		SpinHelper.activeDialog = activeDialog;
		activeDialog.setOnDismissListener(new DismissListener(activeDialog, (byte) 9));
		activeDialog.spinAction = new DialogAction(activeDialog, baseActivity, (byte) 14);
		activeDialog.resultListener = new PoolCallback(baseActivity, activeDialog, (byte) 7);
		activeDialog.setOnWatchAdClickListener(new PoolCallback(baseActivity, activeDialog, (byte) 7));
		// On failure, activeDialog is cleared only if it still points to this dialog.
		if (!DialogUtils.showIfActive(baseActivity, activeDialog)) {
			if (SpinHelper.activeDialog == activeDialog) {
				SpinHelper.activeDialog = null;
			}
		} else {
			refreshSpinState(activeDialog, baseActivity, "check");
		}
	}

	public static byte[] hexToBytes(final String str) {
		final int length = str.length();
		// An odd length is reported and null is returned. Each pair is parsed base 16 and cast, so
		// "a0" (160) becomes -96. Non-hex characters make parseInt throw NumberFormatException.
		if (length % 2 != 0) {
			AppLog.reportError("Hex string has odd number of characters");
			return null;
		}
		final byte[] array = new byte[length / 2];
		for (int i = 0; i < length; i += 2) {
			array[i / 2] = (byte) Integer.parseInt(str.substring(i, i + 2), 16);
		}
		return array;
	}

	// Murmur3-style mixing of a single int.
	public static int hashInt(final int i) {
		// Multiply, rotate left by 15, then multiply again; int multiplication wraps on overflow,
		// so every input maps to a defined result.
		return Integer.rotateLeft(i * -862048943, 15) * 461845907;
	}
}
