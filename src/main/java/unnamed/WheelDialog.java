package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.real.launcher.wp.ten.R;

public class WheelDialog extends Dialog {

    public SpinWheelBinding binding;
    /** Run by the Spin button; it decides the result and starts the spin. */
    public Runnable spinAction;
    /** Told the segment the wheel stopped on. */
    public SpinListener resultListener;
    /** The pending end of a rewarded-ad load (WheelBitmapTask 1). */
    public Runnable pendingTask;
    private OnWatchAdClickListener watchAdListener;
    public RewardedAd mRewardedAd;
    private boolean isSpinning = false;
    public final String[] segments = {
            "5% off", "Try Again",
            "15% off", "Try Again",
            "10% off", "Try Again",
            "25% off", "Try Again",
            "20% off", "Try Again",
            "45% off", "Try Again"
    };

    public boolean isAdLoading = false; // Flag to prevent multiple ad load requests
    private boolean isExtraSpin = false;
    private long adLoadTime = 0; // Timestamp to track when ad was loaded
    private boolean hasSpunToday = false; // Flag to track if user has already spun today

    public WheelDialog(Context context) {
        super(context, R.style.Theme_UserDialog);
    }

    // Method to set the listener
    public void setOnSpinListener(SpinListener listener) {
        this.resultListener = listener;
    }

    public void setOnWatchAdClickListener(OnWatchAdClickListener listener) {
        this.watchAdListener = listener;
    }

    public boolean isExtraSpin() {
        return isExtraSpin;
    }

    public void setExtraSpin(boolean extraSpin) {
        isExtraSpin = extraSpin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SpinWheelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setupBackground();
        drawTextOnWheel();
        setupListeners();

        // Spin stays disabled until the caller enables it with setSpinEnabled.
        binding.btnSpin.setEnabled(false);
        binding.btnSpin.setAlpha(0.5f);
        binding.tvSpinLeft.setText("Checking...");

        loadRewardedAd();
    }

    /**
     * Does nothing before onCreate has created the binding.
     */
    public void setSpinEnabled(boolean enabled) {
        if (binding != null) {
            binding.btnSpin.setEnabled(enabled);
            binding.btnSpin.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    public void setSpinLeftText(String text) {
        if (binding != null) {
            binding.tvSpinLeft.setText(text);
        }
    }

    public void showWatchAdButton(boolean hasSpun) {
        this.hasSpunToday = hasSpun;
        if (hasSpun) {
            // Preloads so the Watch Ad button can appear once the load finishes.
            loadRewardedAd(); // Pre-load ad if user has already spun
        }
        updateWatchAdButtonVisibility(); // Centralized visibility logic
    }

    /**
     * Central method to control Watch Ad button visibility.
     * The button will only be visible if:
     * 1. User has already spun a wheel today.
     * 2. There is a valid, fresh ad loaded and ready to be shown.
     * 3. The user is not currently spinning the wheel.
     */
    public void updateWatchAdButtonVisibility() {
        if (binding == null) return;

        // isAdValid may clear an expired ad, so this check can also free the way for a new load.
        if (hasSpunToday && isAdValid() && !isSpinning) {
            binding.btnWatchAd.setVisibility(View.VISIBLE);
        } else {
            binding.btnWatchAd.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        binding.btnSpin.setOnClickListener(v -> {
            if (!isSpinning && spinAction != null) {
                spinAction.run();
            }
        });


        binding.btnWatchAd.setOnClickListener(v -> {
            if (isSpinning) return;
            showRewardedAd();
        });

        // Closing is blocked during a spin, so the end callback always finds the views present.
        binding.ivClose.setOnClickListener(v -> {
            if (!isSpinning) {
                dismiss();
            }
        });
    }

    private void setupBackground() {
        // Posting waits for layout so width and height are measured (WheelBitmapTask 2 paints it).
        binding.clDialogContent.post(new WheelBitmapTask(this, (byte) 2));
    }

    private void drawTextOnWheel() {
        // Text is painted onto a copy of the wheel drawable, so the labels rotate with the image
        // (WheelBitmapTask 0).
        binding.ivWheelIn.post(new WheelBitmapTask(this, (byte) 0));
    }

    public void startSpinning(int resultPosition) {
        // Guards against a second spin while one is running. The end listener clears the flag.
        if (isSpinning) return;
        isSpinning = true;
        binding.ivWheelSelectIn.setVisibility(View.GONE);


        // Each of the 12 slices spans 30 degrees and slice i is drawn rotated i*30 clockwise, so
        // turning by 360 - i*30 brings slice i back to the top. For position 2 that is 300, plus
        // five full turns gives 2100 degrees.
        float rotationDegrees = 360f - (resultPosition * 30f);
        float finalRotation = (5 * 360f) + rotationDegrees;

        // The animation always starts from 0, so the final angle does not depend on the previous
        // spin. resultPosition must be 0 to 11, or the rewards lookup at the end throws.
        ObjectAnimator anim = ObjectAnimator.ofFloat(binding.ivWheelIn, View.ROTATION, 0f, finalRotation);
        anim.setDuration(4000);
        anim.setInterpolator(new DecelerateInterpolator(1.5f));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared before notifying the listener, so onSpinEnd can start
                // another spin.
                isSpinning = false;
                binding.ivWheelSelectIn.setVisibility(View.VISIBLE);
                binding.ivWheelSelectOut.setVisibility(View.VISIBLE);
                if (resultListener != null) {
                    resultListener.onSpinEnd(segments[resultPosition]);
                }
            }
        });
        anim.start();
    }

    private void loadRewardedAd() {
        // Skip if ads are removed or an ad is already loading or loaded
        if (MainActivity.adsRemoved || mRewardedAd != null || isAdLoading) {
            return;
        }
        isAdLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(getContext(), getContext().getString(StringResources.rewarded_ad_id), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
                isAdLoading = false;
                updateWatchAdButtonVisibility(); // Update UI based on new state (no ad)
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                adLoadTime = System.currentTimeMillis(); // Record the time the ad was loaded
                isAdLoading = false;
                updateWatchAdButtonVisibility(); // Update UI based on new state (ad is ready)
            }
        });
    }

    private void showRewardedAd() {
        final Activity activity = getActivity();
        if (activity == null) {
            Toast.makeText(getContext(), "Error displaying ad.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isAdValid()) {
            mRewardedAd.show(activity, rewardItem -> {

                // A shown ad cannot be reused. It must be cleared first because loadRewardedAd
                // skips while an ad is held.
                mRewardedAd = null;
                loadRewardedAd();
                if (watchAdListener != null) {
                    ((RewardEarnedListener) watchAdListener).onRewardEarned();
                }
            });
        } else {
            Toast.makeText(getContext(), "Ad is not ready yet or has expired. Please try again.", Toast.LENGTH_SHORT).show();
            updateWatchAdButtonVisibility(); // Re-check state in case ad expired
            loadRewardedAd(); // Start loading a new one
        }
    }

    /**
     * Checks if a rewarded ad is loaded and not older than the 1-hour expiry window.
     */
    private boolean isAdValid() {
        if (MainActivity.adsRemoved) {
            return false;
        }

        if (mRewardedAd == null) {
            return false;
        }
        // One hour is 3,600,000 ms, which fits in an int.
        long oneHourInMillis = 60 * 60 * 1000;
        if ((System.currentTimeMillis() - adLoadTime) > oneHourInMillis) {
            // Dropping the expired ad lets loadRewardedAd start a fresh request, since it returns
            // early while an ad is held.
            mRewardedAd = null;
            return false;
        }
        return true;
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks the wrapper chain to reach the hosting Activity. It returns null when no Activity
        // is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Ends a rewarded-ad load that will not deliver. */
    public void cancelLoading() {
        isAdLoading = false;
    }

    public boolean isSpinning() {
        return isSpinning;
    }
}
