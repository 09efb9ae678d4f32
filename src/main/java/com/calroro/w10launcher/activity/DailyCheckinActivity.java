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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.real.launcher.wp.ten.R;

import java.util.Calendar;

import unnamed.CheckinClickListener;
import unnamed.DisplayCutoutHelper;
import unnamed.DeviceTimeDialogListener;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.DialogRegistry;
import unnamed.EdgeToEdgeHelper;
import unnamed.LauncherUtils;
import unnamed.Logger3;
import unnamed.AppearanceUtils;
import unnamed.AuroraDialogUtils;
import unnamed.PreferenceStore;
import unnamed.PreferenceStore2;
import unnamed.RoundedBackgroundDrawable;
import unnamed.ThemedDialogContext;
import unnamed.TilePopup;
import unnamed.ToolHost;
import unnamed.ViewBinder;

/**
 * Screen for a seven-day check-in streak. It reads the last claim from preferences, works out
 * today's streak day and whether it can still be claimed, and draws the streak rows to match.
 */
public class DailyCheckinActivity extends ToolHost {
    public static final int DEFAULT_STREAK_ZERO = 0;

    public long todayMidnight;
    public long yesterdayMidnight;
    public int currentStreakDay;
    public boolean canClaim;
    public PreferenceStore2 binding;

    /**
     * Each size is given in dp and scaled to pixels, e.g. 12 becomes 36 px at density 3.0.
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
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public final void updateStreakViews() {
        ((TextView) binding.E).setText(getString(R.string.day_text, currentStreakDay));
        // Five per streak day, e.g. day 3 shows 15.
        int totalReward = currentStreakDay * 5;
        ((TextView) binding.F).setText(getString(R.string.discount_reward_text, totalReward));

        setRoundedBackground(((LinearLayout) binding.A));
        setRoundedBackground(((LinearLayout) binding.B));

        // Row i (counting from 0) stands for streak day i + 1. With canClaim on day 3, rows 0 and
        // 1 are active; once day 3 is claimed, rows 0 to 2 are.
        for (int i = DEFAULT_STREAK_ZERO; i < ((LinearLayout) binding.C).getChildCount(); i++) {
            View child = ((LinearLayout) binding.C).getChildAt(i);
            if (child instanceof ViewGroup) {
                ImageView iv = null;
                TextView tv = null;

                for (int j = DEFAULT_STREAK_ZERO; j < ((ViewGroup) child).getChildCount(); j++) {
                    View subChild = ((ViewGroup) child).getChildAt(j);
                    if (subChild instanceof ImageView) iv = (ImageView) subChild;
                    if (subChild instanceof TextView) tv = (TextView) subChild;
                }

                // A row is styled only if it holds both an image and a text child; with several of
                // either, the last one found is used.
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

        // A claimed day leaves the button disabled and at half opacity until the next day starts.
        if (canClaim) {
            ((Button) binding.z).setEnabled(true);
            ((Button) binding.z).setText(R.string.claim_button_text);
            ((Button) binding.z).setAlpha(1.0f);
        } else {
            ((Button) binding.z).setEnabled(false);
            ((Button) binding.z).setText(getString(R.string.claimed));
            ((Button) binding.z).setAlpha(0.5f);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.applyDefault(this);
        View inflate = getLayoutInflater().inflate(R.layout.activity_daily_checkin, null, false);
        // i always holds the id being looked up, so the log at the end names the first view that
        // was missing.
        int i = R.id.btn_back;
        ImageView btn_back = (ImageView) ViewBinder.findChildView(inflate, R.id.btn_back);
        if (btn_back != null) {
            i = R.id.btn_claim;
            Button btn_claim = (Button) ViewBinder.findChildView(inflate, R.id.btn_claim);
            if (btn_claim != null) {
                i = R.id.iv_main_illustration;
                if (((ImageView) ViewBinder.findChildView(inflate, R.id.iv_main_illustration)) != null) {
                    i = R.id.ll_reward_1;
                    LinearLayout ll_reward_1 = (LinearLayout) ViewBinder.findChildView(inflate, R.id.ll_reward_1);
                    if (ll_reward_1 != null) {
                        i = R.id.ll_reward_2;
                        LinearLayout ll_reward_2 = (LinearLayout) ViewBinder.findChildView(inflate, R.id.ll_reward_2);
                        if (ll_reward_2 != null) {
                            i = R.id.ll_streak;
                            LinearLayout ll_streak = (LinearLayout) ViewBinder.findChildView(inflate, R.id.ll_streak);
                            if (ll_streak != null) {
                                i = R.id.toolbar;
                                RelativeLayout toolbar = (RelativeLayout) ViewBinder.findChildView(inflate, R.id.toolbar);
                                if (toolbar != null) {
                                    i = R.id.tv_day;
                                    TextView tvDay = (TextView) ViewBinder.findChildView(inflate, R.id.tv_day);
                                    if (tvDay != null) {
                                        i = R.id.tv_discount_reward;
                                        TextView tvDiscount = (TextView) ViewBinder.findChildView(inflate, R.id.tv_discount_reward);
                                        if (tvDiscount != null) {
                                            i = R.id.tv_or;

                                            TextView findChildView = (TextView) ViewBinder.findChildView(inflate, R.id.tv_or);
                                            if (findChildView != null) {
                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                PreferenceStore2 preferenceStore2 = new PreferenceStore2(DEFAULT_STREAK_ZERO);
                                                preferenceStore2.z = btn_claim;
                                                preferenceStore2.A = ll_reward_1;
                                                preferenceStore2.B = ll_reward_2;
                                                preferenceStore2.C = ll_streak;
                                                preferenceStore2.D = toolbar;
                                                preferenceStore2.E = tvDay;
                                                preferenceStore2.F = tvDiscount;
                                                binding = preferenceStore2;
                                                setContentView((View) constraintLayout);
                                                Window window = getWindow();
                                                View findViewById = findViewById(android.R.id.content);
                                                LauncherUtils.setViewInsets(findViewById, getColor(R.color.light_gray_bg_color), true, true);
                                                AppearanceUtils.applyStatusBarStyle(this);
                                                int sdkInt = Build.VERSION.SDK_INT;
                                                // The cutout mode passed depends on the API level;
                                                // below 28 it is left unchanged.
                                                if (sdkInt >= 30) {
                                                    DisplayCutoutHelper.setCutoutMode(window.getAttributes(), 3);
                                                } else if (sdkInt >= 28) {
                                                    DisplayCutoutHelper.setCutoutMode(window.getAttributes(), 1);
                                                }

                                                // The streak is only tracked when date, time and time zone are set automatically
                                                boolean isValidTime;
                                                try {
                                                    boolean isAutoTime = Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, DEFAULT_STREAK_ZERO) == 1;
                                                    boolean isAutoTimeZone = Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME_ZONE, DEFAULT_STREAK_ZERO) == 1;


                                                    isValidTime = isAutoTime && isAutoTimeZone;
                                                } catch (Exception e) {
                                                    isValidTime = false;
                                                }
                                                // Returning here skips the streak setup, so the
                                                // views keep their layout defaults and neither the
                                                // back nor the claim button gets a listener.
                                                if (!isValidTime) {
                                                    ThemedDialogContext themedDialogContext = new ThemedDialogContext(this, R.style.AlertDialogCustom);
                                                    DialogBuilder builder = new DialogBuilder(themedDialogContext);
                                                    String string = getString(R.string.incorrect_device_time);
                                                    DialogParams dialogParams = (DialogParams) builder.B;
                                                    dialogParams.e = string;
                                                    dialogParams.g = getString(R.string.device_time_manual);
                                                    dialogParams.n = false;
                                                    builder.setPositiveButton(getString(R.string.open_settings), new DeviceTimeDialogListener(this, (byte) 0));
                                                    builder.setNegativeButton(getString(R.string.close), new DeviceTimeDialogListener(this, (byte) 1));
                                                    TilePopup create = builder.create();
                                                    AuroraDialogUtils.applyDialogWindowStyle(create);
                                                    DialogRegistry.showDialog(this, create);
                                                    return;
                                                }

                                                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND
                                                // and MILLISECOND. Zeroing them gives local midnight
                                                // today, the value stored for a claim.
                                                Calendar instance = Calendar.getInstance();
                                                instance.set(11, DEFAULT_STREAK_ZERO);
                                                instance.set(12, DEFAULT_STREAK_ZERO);
                                                instance.set(13, DEFAULT_STREAK_ZERO);
                                                instance.set(14, DEFAULT_STREAK_ZERO);
                                                todayMidnight = instance.getTimeInMillis();

                                                // Field 6 is DAY_OF_YEAR. Calendar.add rolls across
                                                // month and year ends, so on 1 January this gives 31
                                                // December at local midnight.
                                                instance.add(6, -1);
                                                yesterdayMidnight = instance.getTimeInMillis();

                                                SharedPreferences prefsTime = PreferenceStore.getPreferences(getApplicationContext());
                                                // A missing key or missing preferences gives 0. That
                                                // never equals either midnight, so a first visit
                                                // starts at day 1.
                                                long lastClaimTime = prefsTime != null ? prefsTime.getLong("last_checkin_claim_midnight", DEFAULT_STREAK_ZERO) : 0;

                                                SharedPreferences prefsDay = PreferenceStore.getPreferences(getApplicationContext());
                                                int lastClaimDay = prefsDay != null ? prefsDay.getInt("last_checkin_claim_day", DEFAULT_STREAK_ZERO) : 0;

                                                // Only exact equality counts. A stored midnight from
                                                // another time zone matches neither value, so the
                                                // streak restarts at day 1.
                                                if (lastClaimTime == todayMidnight) {
                                                    // Already claimed today: show the stored day and
                                                    // leave the button disabled.
                                                    currentStreakDay = lastClaimDay;
                                                    canClaim = false;
                                                } else if (lastClaimTime == yesterdayMidnight) {
                                                    // The streak runs in a 7-day cycle. After a claim on
                                                    // day 4 yesterday, today is day 5; after day 7 it
                                                    // wraps back to 1.
                                                    currentStreakDay = (lastClaimDay >= 7) ? 1 : lastClaimDay + 1;
                                                    canClaim = true;
                                                } else {
                                                    currentStreakDay = 1;
                                                    canClaim = true;
                                                }

                                                // Must run after currentStreakDay and canClaim are
                                                // set above.
                                                updateStreakViews();

                                                ((RelativeLayout) binding.D).findViewById(R.id.btn_back).setOnClickListener(new CheckinClickListener(this, (byte) 0));
                                                ((Button) binding.z).setOnClickListener(new CheckinClickListener(this, (byte) 1));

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
        // Reached only when a required view is absent; no content view has been set.
        Logger3.logError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
