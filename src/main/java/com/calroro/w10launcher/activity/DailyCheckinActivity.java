/*
 * Shows a seven-day check-in streak and lets the user claim one reward per calendar day. onCreate
 * first checks that the layout has all required views, then requires automatic date, time and time
 * zone. It works out today's and yesterday's local midnights and compares them with the stored
 * last-claim midnight to set currentStreakDay and canClaim. updateStreakViews draws the tiles, the
 * reward text and the button from those two fields. onClaimClick saves the claim under the keys
 * onCreate reads back, so a reopened screen shows the day as claimed.
 */
package com.calroro.w10launcher.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.real.launcher.wp.ten.R;

import java.util.Calendar;

import unnamed.CheckinClickListener;
import unnamed.DeviceTimeDialogListener;
import unnamed.DailyCheckinBinding;
import unnamed.DialogRegistry;
import androidx.activity.EdgeToEdge;
import unnamed.LauncherUtils;
import unnamed.Logger3;
import unnamed.AppearanceUtils;
import unnamed.AuroraDialogUtils;
import unnamed.PreferenceStore;
import unnamed.RoundedBackgroundDrawable;
import unnamed.SwitchRunnable;
import unnamed.ToolHost;

public class DailyCheckinActivity extends ToolHost {
    /**
     * Used as the literal zero throughout: loop starts, preference and settings defaults, and the
     * Calendar fields cleared to reach midnight.
     */
    public static final int DEFAULT_STREAK_ZERO = 0;

    /**
     * Local midnight of the current day in epoch milliseconds, set in onCreate and stored by
     * onClaimClick as the claim marker.
     */
    public long todayMidnight;
    /**
     * Midnight one calendar day before todayMidnight; a stored claim equal to it means the streak
     * continues.
     */
    public long yesterdayMidnight;
    /**
     * Streak day from 1 to 7 that is shown and claimed; it can hold a larger stored value when
     * today's claim was already made.
     */
    public int currentStreakDay;
    /**
     * True while today's reward is unclaimed; it chooses both the tile highlighting rule and the
     * button state.
     */
    public boolean canClaim;
    public DailyCheckinBinding binding;

    /**
     * Gives a reward box a grey RoundedBackgroundDrawable whose five size arguments are in dp,
     * converted to pixels with the screen density (for example 12 dp becomes 36 px at density 3).
     */
    public final void setRoundedBackground(View view) {
        float density = getResources().getDisplayMetrics().density;
        RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable(
                1 * density,
                5 * density,
                4 * density,
                12 * density,
                8 * density,
                Color.parseColor("#9E9E9E")
        );
        view.setBackground(drawable);
        // Makes this view draw in software rather than through the hardware layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Redraws everything that depends on currentStreakDay and canClaim, so call it again after
     * either one changes.
     */
    public final void updateStreakViews() {
        binding.tvDay.setText(getString(R.string.day_text, currentStreakDay));
        // The discount grows by five per streak day, for example day 4 gives 20, the same amount
        // onClaimClick stores.
        int totalReward = currentStreakDay * 5;
        binding.tvDiscountReward.setText(getString(R.string.discount_reward_text, totalReward));

        setRoundedBackground(binding.llReward1);
        setRoundedBackground(binding.llReward2);

        // Each child of llStreak is a tile, and the tile at index i stands for streak day i + 1.
        for (int i = DEFAULT_STREAK_ZERO; i < binding.llStreak.getChildCount(); i++) {
            View child = binding.llStreak.getChildAt(i);
            if (child instanceof ViewGroup) {
                ImageView iv = null;
                TextView tv = null;

                // The tile's image and label are found by type, and if a tile has several of one
                // kind, the last one wins.
                for (int j = DEFAULT_STREAK_ZERO; j < ((ViewGroup) child).getChildCount(); j++) {
                    View subChild = ((ViewGroup) child).getChildAt(j);
                    if (subChild instanceof ImageView) iv = (ImageView) subChild;
                    if (subChild instanceof TextView) tv = (TextView) subChild;
                }

                // Children without both an image and a label are left as they are.
                if (iv != null && tv != null) {
                    // While today's reward is still open, the current day is not yet marked as reached
                    boolean isActive = canClaim ? (i + 1 < currentStreakDay) : (i + 1 <= currentStreakDay);

                    if (isActive) {
                        iv.setImageResource(R.drawable.streak_active);
                        tv.setTextColor(Color.parseColor("#E64A19"));
                        tv.setTypeface(null, Typeface.BOLD);
                    } else {
                        iv.setImageResource(R.drawable.streak_disable);
                        tv.setTextColor(Color.parseColor("#BBBBBB"));
                        tv.setTypeface(null, Typeface.NORMAL);
                    }
                }
            }
        }

        // Once claimed, the button stays disabled and faded at half alpha until onCreate runs
        // again on a later day.
        if (canClaim) {
            binding.btnClaim.setEnabled(true);
            binding.btnClaim.setText(R.string.claim_button_text);
            binding.btnClaim.setAlpha(1.0f);
        } else {
            binding.btnClaim.setEnabled(false);
            binding.btnClaim.setText(getString(R.string.claimed));
            binding.btnClaim.setAlpha(0.5f);
        }
    }

    /**
     * Stores today's claim (the keys onCreate reads) and its discount of five per streak day, valid
     * today (LauncherSettings.getActiveCheckinDiscount), then redraws the streak as claimed.
     */
    public static void onClaimClick(DailyCheckinActivity activity, View view) {
        // Without this guard a second tap could save the claim twice in the same day.
        if (!activity.canClaim) return;
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        PreferenceStore.getPreferences(activity.getApplicationContext()).edit()
                .putLong("last_checkin_claim_midnight", activity.todayMidnight)
                .putInt("last_checkin_claim_day", activity.currentStreakDay)
                .putInt("checkin_discount", activity.currentStreakDay * 5)
                .putLong("checkin_discount_date", activity.todayMidnight)
                .apply();
        activity.runOnUiThread(new SwitchRunnable(activity, (byte) 21));
    }

    public static void onCloseClick(DailyCheckinActivity activity, View view) {
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // The layout is inflated without a parent so its root can be bound and then set as the
        // content view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_daily_checkin, null, false);
        // i always holds the id being checked, so the error log at the end can name the first view
        // that is missing.
        int i = R.id.btn_back;
        ImageView btn_back = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_back);
        if (btn_back != null) {
            i = R.id.btn_claim;
            Button btn_claim = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_claim);
            if (btn_claim != null) {
                i = R.id.iv_main_illustration;
                // The illustration and the "or" label are only checked for presence and are not
                // kept.
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_main_illustration)) != null) {
                    i = R.id.ll_reward_1;
                    LinearLayout ll_reward_1 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_reward_1);
                    if (ll_reward_1 != null) {
                        i = R.id.ll_reward_2;
                        LinearLayout ll_reward_2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_reward_2);
                        if (ll_reward_2 != null) {
                            i = R.id.ll_streak;
                            LinearLayout ll_streak = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_streak);
                            if (ll_streak != null) {
                                i = R.id.toolbar;
                                RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                if (toolbar != null) {
                                    i = R.id.tv_day;
                                    TextView tvDay = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_day);
                                    if (tvDay != null) {
                                        i = R.id.tv_discount_reward;
                                        TextView tvDiscount = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_discount_reward);
                                        if (tvDiscount != null) {
                                            i = R.id.tv_or;

                                            TextView findChildView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_or);
                                            if (findChildView != null) {
                                                // The root is a ConstraintLayout, and the cast
                                                // relies on the layout's root element.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                binding = DailyCheckinBinding.bind(inflate);
                                                setContentView((View) constraintLayout);
                                                Window window = getWindow();
                                                View findViewById = findViewById(android.R.id.content);
                                                // The light grey colour is passed to setViewInsets
                                                // together with the content view.
                                                LauncherUtils.setViewInsets(findViewById, getColor(R.color.light_gray_bg_color), true, true);
                                                AppearanceUtils.applyStatusBarStyle(this);
                                                int sdkInt = Build.VERSION.SDK_INT;
                                                // Sets the display cutout mode to ALWAYS on API 30
                                                // and above, and to SHORT_EDGES on API 28 and 29.
                                                if (sdkInt >= 30) {
                                                    window.getAttributes().layoutInDisplayCutoutMode = 3;
                                                } else if (sdkInt >= 28) {
                                                    window.getAttributes().layoutInDisplayCutoutMode = 1;
                                                }

                                                // The streak is only tracked when date, time and time zone are set automatically
                                                boolean isValidTime;
                                                try {
                                                    // An unset setting reads as 0, which counts as
                                                    // manual time.
                                                    boolean isAutoTime = Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, DEFAULT_STREAK_ZERO) == 1;
                                                    boolean isAutoTimeZone = Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME_ZONE, DEFAULT_STREAK_ZERO) == 1;


                                                    isValidTime = isAutoTime && isAutoTimeZone;
                                                } catch (Exception e) {
                                                    isValidTime = false;
                                                }
                                                // This path returns before the streak is computed
                                                // and before the back and claim buttons get
                                                // listeners, so the layout's default texts stay on
                                                // screen.
                                                if (!isValidTime) {
                                                    ContextThemeWrapper themedDialogContext = new ContextThemeWrapper(this, R.style.AlertDialogCustom);
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(themedDialogContext);
                                                    String string = getString(R.string.incorrect_device_time);
                                                    builder.setTitle(string);
                                                    builder.setMessage(getString(R.string.device_time_manual));
                                                    builder.setCancelable(false);
                                                    builder.setPositiveButton(getString(R.string.open_settings), new DeviceTimeDialogListener(this, (byte) 0));
                                                    builder.setNegativeButton(getString(R.string.close), new DeviceTimeDialogListener(this, (byte) 1));
                                                    AlertDialog create = builder.create();
                                                    AuroraDialogUtils.applyDialogWindowStyle(create);
                                                    DialogRegistry.showDialog(this, create);
                                                    return;
                                                }

                                                // Clearing HOUR_OF_DAY, MINUTE, SECOND and
                                                // MILLISECOND gives local midnight in the device's
                                                // time zone.
                                                Calendar instance = Calendar.getInstance();
                                                instance.set(11, DEFAULT_STREAK_ZERO);
                                                instance.set(12, DEFAULT_STREAK_ZERO);
                                                instance.set(13, DEFAULT_STREAK_ZERO);
                                                instance.set(14, DEFAULT_STREAK_ZERO);
                                                todayMidnight = instance.getTimeInMillis();

                                                // Going back one DAY_OF_YEAR carries over month and
                                                // year boundaries, so January 1 gives December 31 of
                                                // the year before.
                                                instance.add(6, -1);
                                                yesterdayMidnight = instance.getTimeInMillis();

                                                SharedPreferences prefsTime = PreferenceStore.getPreferences(getApplicationContext());
                                                // If no claim was ever stored, the value is 0, which
                                                // matches neither midnight, so the streak starts at
                                                // day 1.
                                                long lastClaimTime = prefsTime != null ? prefsTime.getLong("last_checkin_claim_midnight", DEFAULT_STREAK_ZERO) : 0;

                                                SharedPreferences prefsDay = PreferenceStore.getPreferences(getApplicationContext());
                                                int lastClaimDay = prefsDay != null ? prefsDay.getInt("last_checkin_claim_day", DEFAULT_STREAK_ZERO) : 0;

                                                // Example: if day 3 was claimed yesterday, today is
                                                // day 4 and can be claimed; if it was claimed today,
                                                // day 3 is shown as claimed; an older claim resets
                                                // the streak to day 1.
                                                if (lastClaimTime == todayMidnight) {
                                                    currentStreakDay = lastClaimDay;
                                                    canClaim = false;
                                                } else if (lastClaimTime == yesterdayMidnight) {
                                                    // A full week wraps around, so after day 7 the next
                                                    // day is day 1 again.
                                                    currentStreakDay = (lastClaimDay >= 7) ? 1 : lastClaimDay + 1;
                                                    canClaim = true;
                                                } else {
                                                    currentStreakDay = 1;
                                                    canClaim = true;
                                                }

                                                updateStreakViews();

                                                ((RelativeLayout) binding.toolbar).findViewById(R.id.btn_back).setOnClickListener(new CheckinClickListener(this, (byte) 0));
                                                ((Button) binding.btnClaim).setOnClickListener(new CheckinClickListener(this, (byte) 1));

                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null, and the activity is then left without
        // content.
        Logger3.logError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
