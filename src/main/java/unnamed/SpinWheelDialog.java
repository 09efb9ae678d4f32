package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.core.graphics.PathParser;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.real.launcher.wp.ten.R;

public class SpinWheelDialog extends Dialog {

    private SpinWheelBinding binding;
    private SpinListener listener;
    private OnWatchAdClickListener watchAdListener;
    private RewardedAd mRewardedAd;
    private boolean isSpinning = false;
    private final String[] rewards = {
            "5% off", "Try Again",
            "15% off", "Try Again",
            "10% off", "Try Again",
            "25% off", "Try Again",
            "20% off", "Try Again",
            "45% off", "Try Again"
    };

    private boolean isAdLoading = false; // Flag to prevent multiple ad load requests
    private boolean isExtraSpin = false;
    private long adLoadTime = 0; // Timestamp to track when ad was loaded
    private boolean hasSpunToday = false; // Flag to track if user has already spun today

    public SpinWheelDialog(Context context) {
        super(context, R.style.Theme_UserDialog);
    }

    // Method to set the listener
    public void setOnSpinListener(SpinListener listener) {
        this.listener = listener;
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
            if (!isSpinning && listener != null) {
                listener.onSpinNow();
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
        // Posting waits for layout so width and height are measured. A zero size leaves the
        // default background.
        binding.clDialogContent.post(() -> {
            int width = binding.clDialogContent.getWidth();
            int height = binding.clDialogContent.getHeight();
            if (width <= 0 || height <= 0) return;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            String pathData = "M257.55 23.59c0 12.47 10.11 22.58 22.59 22.58h3.1c14.19 0 25.69 11.5 25.69 25.7v409.97c0 22.09-17.91 40-40 40H41c-22.1 0-40-17.91-40-40V41C1 18.9 18.9 1 41 1h193.96c12.48 0 22.6 10.11 22.6 22.59Z";
            Path path = PathParser.createPathFromPathData(pathData);
            Matrix matrix = new Matrix();
            // The path coordinates are in a 310 by 523 space and are scaled to the measured view
            // size, so a width of 620 gives scaleX 2.
            float scaleX = (float) width / 310f;
            float scaleY = (float) height / 523f;
            matrix.setScale(scaleX, scaleY);
            path.transform(matrix);

            float centerX = 154.96f * scaleX;
            float y1 = 6.440f * scaleY;
            float y2 = 574.48f * scaleY;
            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setShader(new LinearGradient(
                    centerX, y1, centerX, y2,
                    Color.parseColor("#663E0891"),
                    Color.parseColor("#CC25094F"),
                    Shader.TileMode.CLAMP
            ));
            canvas.drawPath(path, fillPaint);

            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            // Stroke width is scaled with the horizontal factor, so the outline thickens along
            // with the shape.
            strokePaint.setStrokeWidth(2f * scaleX);
            strokePaint.setColor(Color.parseColor("#66FFFFFF"));
            canvas.drawPath(path, strokePaint);

            binding.clDialogContent.setBackground(new BitmapDrawable(getContext().getResources(), bitmap));
        });
    }

    private void drawTextOnWheel() {
        // Text is painted onto a copy of the wheel drawable, so the labels rotate with the image.
        binding.ivWheelIn.post(() -> {
            Drawable wheelDrawable = binding.ivWheelIn.getDrawable();
            if (wheelDrawable == null) return;
            int width = wheelDrawable.getIntrinsicWidth();
            int height = wheelDrawable.getIntrinsicHeight();
            if (width <= 0 || height <= 0) return;

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            wheelDrawable.setBounds(0, 0, width, height);
            wheelDrawable.draw(canvas);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#E0F7FA"));
            // Text size follows the drawable's intrinsic width, so 680 px gives 20 px text.
            paint.setTextSize(width / 34f);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            paint.setShadowLayer(3f, 1f, 1f, Color.parseColor("#0D47A1"));

            float cx = width / 2f;
            float cy = height / 2f;
            // Labels run outward along the radius, from 28% to 58% of the half height away from
            // the centre.
            float radiusStart = cy * 0.28f;
            float radiusEnd = cy * 0.58f;

            // Twelve slices at 30 degrees each cover the full circle, so the loop count must match
            // the rewards array length.
            for (int i = 0; i < 12; i++) {
                float degrees = i * 30f;
                canvas.save();
                canvas.rotate(degrees, cx, cy);
                String text = rewards[i];
                Rect textBounds = new Rect();
                paint.getTextBounds(text, 0, text.length(), textBounds);
                Path textPath = new Path();
                textPath.moveTo(cx, cy - radiusStart);
                textPath.lineTo(cx, cy - radiusEnd);
                // Half the text height as vertical offset centres each label on the radial line
                // instead of sitting on it.
                canvas.drawTextOnPath(text, textPath, 0, textBounds.height() / 2f, paint);
                canvas.restore();
            }

            binding.ivWheelIn.setImageBitmap(bitmap);
        });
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
                if (listener != null) {
                    listener.onSpinEnd(rewards[resultPosition]);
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

    public boolean isSpinning() {
        return isSpinning;
    }
}
