/*
 * Runs one of several callback behaviours chosen by a byte type tag, casting the untyped delegate
 * to whatever class that tag expects. The same class answers completion events, list results,
 * profile-installer results and colour-picker preference reads and writes. The companion keeps a
 * single shared holder whose delegate is the app's SharedPreferences. The delegate must match the
 * tag before any callback runs, or the cast throws ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.util.Log
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.profileinstaller.ProfileInstaller
import com.calroro.w10launcher.activity.MainActivity
import com.real.launcher.wp.ten.R
import com.skydoves.colorpickerview.ColorPickerView
import java.util.ArrayList

/**
 * Callbacks branch only on type, so a holder whose delegate was built for a different tag fails at
 * its first cast.
 */
class DelegateHolder(@JvmField var delegate: Any?, @JvmField val type: Byte) : EventListener, InstallResultCallback, ProfileInstaller.DiagnosticsCallback, IconCallback {
	companion object {
		@JvmField
		var prefsHolder: DelegateHolder? = null

		@JvmStatic
		fun getPreferences(context: Context): DelegateHolder {
			var holder = prefsHolder
			if (holder == null) {
				holder = DelegateHolder(3, false)
				holder.delegate = context.getSharedPreferences(context.packageName, 0)
				prefsHolder = holder
			}
			return holder
		}
	}

	/**
	 * The flag is ignored and the delegate starts null, so callers must assign it before use.
	 */
	constructor(kind: Byte, flag: Boolean) : this(null, kind)

	constructor(view: View) : this(SoftwareKeyboardControllerCompat(view), 22)

	override fun onDone() {
		// Only tags 6, 16 and 12 are named here. Any other tag falls to the last branch, which
		// expects a ShortcutHolder.
		when (type) {
			6.toByte() -> {
				val menu = delegate as LongPressMenu
				val activity = menu.activity as MainActivity?
				val executor = DesktopUtils.executor
				// A finishing or destroyed activity gets no background work.
				if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
					val viewPager = activity.pager
					if (viewPager != null) {
						val activeIndex = viewPager.currentItem
						val shouldAutoRotate = LauncherUtils.isRotationOn(activity)

						// The worker gets the visible page index and the rotation setting, read on
						// this thread before it starts.
						val frames = ShortcutArgs(activity, activeIndex, shouldAutoRotate, 0)
						val worker = Thread(frames)
						worker.start()
					}
				}
			}

			16.toByte() -> {
				val holderWrapper = delegate as HolderWrapper
				val pinHolder = holderWrapper.target as PinHolder
				val screen = pinHolder.activity
				val context = screen.activity
				val onPinSet = screen.pendingItems
				val targetIndex = screen.pager.currentItem

				val confirm = LegacyInsetsHelper(this, 15)
				val executor = DesktopUtils.executor

				val task = FolderInsertTask(context, confirm, targetIndex, onPinSet, 17)
				val nameWatcher = Thread(task)
				nameWatcher.start()
			}

			12.toByte() -> {
				val settings = (delegate as SettingsHolder).activity
				val pin = LauncherPrefs.getHideAppPin(settings.launcherActivity)
				// The label changes only when a hide-app PIN is already stored.
				if (pin.isNotEmpty()) {
					settings.pinHideAppView?.text = settings.getString(R.string.change_pin)
				}
			}

			else -> {
				val args = (delegate as ShortcutHolder).args
				// Mode 2 with exactly three home pages notifies the adapter, rebuilds page 1 and
				// returns without calling refreshPage. For example, mode 2 with two pages, or any
				// other mode, goes straight to refreshPage.
				if (args.mode == 2) {
					val folders = (args.activity as MainActivity).homeScreenAdapter
					// A null adapter counts as zero pages, so it reaches refreshPage.
					if ((if (folders != null) folders.pages.size else 0) == 3) {
						// The pager takes the new page count first, as refreshPage does.
						folders!!.notifyDataSetChanged()
						val folderContainer = (args.activity as MainActivity).getHomeScreen(1)
						if (folderContainer != null) {
							folderContainer.removeAllViews()
							folderContainer.runWithCallback(LegacyInsetsHelper(this, 22))
						}
						return
					}
				}
				DesktopUtils.refreshPage(args.activity as Activity, args.position, args.mode)
			}
		}
	}


	override fun onListUpdated(list: ArrayList<*>) {
		// Tags 14 and 17 replace the whole list with clear then addAll, so the new results never
		// mix with older ones, and then redraw.
		when (type) {
			14.toByte() -> {
				val installer = delegate as DeferredTask
				val activity = installer.target as MainActivity
				activity.iconPaths.clear()
				activity.iconPaths.addAll(list)
				activity.refreshUi()
			}

			17.toByte() -> {
				val headerHolder = delegate as ListHolder
				val activity = headerHolder.activity
				activity.favoriteApps.clear()
				activity.favoriteApps.addAll(list)
				activity.refreshUi()
			}

			else -> {
				val menu = delegate as HomeItemContextMenu
				val activity = menu.activity
				// An empty result shows a toast only while the activity is alive. A non-empty one
				// opens the PIN dialog.
				if (list.isEmpty()) {
					if (!activity.isFinishing && !activity.isDestroyed) {
						MiscUtils.makeToast(activity, R.string.locked_apps_not_found, 1).show()
					}
				} else {
					PinDialog(activity).show()
				}
			}
		}
	}


	override fun onDiagnosticReceived(code: Int, data: Any?) {
		// Code and data are ignored; the message is always the same.
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
	}

	override fun onResultReceived(code: Int, data: Any?) {
		// Codes with no branch, such as 9, are logged as an empty string.
		var resultCodeString = ""
		when (code) {
			1 -> resultCodeString = "RESULT_INSTALL_SUCCESS"
			2 -> resultCodeString = "RESULT_ALREADY_INSTALLED"
			3 -> resultCodeString = "RESULT_UNSUPPORTED_ART_VERSION"
			4 -> resultCodeString = "RESULT_NOT_WRITABLE"
			5 -> resultCodeString = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
			6 -> resultCodeString = "RESULT_BASELINE_PROFILE_NOT_FOUND"
			7 -> resultCodeString = "RESULT_IO_EXCEPTION"
			8 -> resultCodeString = "RESULT_PARSE_EXCEPTION"
			10 -> resultCodeString = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
			11 -> resultCodeString = "RESULT_DELETE_SKIP_FILE_SUCCESS"
		}

		// Only codes 6 to 8 log data as a Throwable, so for them data must be a Throwable or null.
		// The receiver gets the code in every case.
		if (code == 6 || code == 7 || code == 8) {
			Log.e("ProfileInstaller", resultCodeString, data as Throwable?)
		} else {
			Log.d("ProfileInstaller", resultCodeString)
		}
		(delegate as ProfileInstallReceiver).setResultCode(code)
	}

	/**
	 * Keys are key plus a suffix, and a missing key falls back to the given point. With key "bg",
	 * point (10, 20) and nothing stored, the result is (10, 20).
	 */
	fun loadSelectorPoint(key: String, point: Point): Point {
		val prefs = delegate as SharedPreferences
		val defaultX = point.x
		val defaultY = point.y
		val xPos = prefs.getInt(key + "_SELECTOR_X", defaultX)
		val yPos = prefs.getInt(key + "_SELECTOR_Y", defaultY)
		return Point(xPos, yPos)
	}


	/**
	 * Keys use the same suffixes loadSelectorPoint reads when its key equals preferenceName. Each
	 * value is applied in its own edit, and nothing is written if the view or its name is null.
	 */
	fun saveColorPickerState(view: ColorPickerView?) {
		val prefs = delegate as SharedPreferences
		if (view != null && view.preferenceName != null) {
			val preferenceName = view.preferenceName
			val color = view.color
			prefs.edit().putInt("${preferenceName}_COLOR", color).apply()

			val savedPoint = view.selectedPoint
			if (savedPoint != null) {
				prefs.edit().putInt("${preferenceName}_SELECTOR_X", savedPoint.x).apply()
				prefs.edit().putInt("${preferenceName}_SELECTOR_Y", savedPoint.y).apply()
			}

			if (view.alphaSlideBar != null) {
				val alpha = view.alphaSlideBar!!.selectedX
				prefs.edit().putInt("${preferenceName}_SLIDER_ALPHA", alpha).apply()
			}

			if (view.brightnessSlider != null) {
				val brightness = view.brightnessSlider!!.selectedX
				prefs.edit().putInt("${preferenceName}_SLIDER_BRIGHTNESS", brightness).apply()
			}
		}
	}
}
