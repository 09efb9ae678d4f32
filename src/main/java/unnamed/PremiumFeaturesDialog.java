/*
 * Shows a purchase dialog for the "no_ads" family of one-time products, pricing it by the largest
 * of three discounts: a one-hour time-limited offer, a spin wheel reward and a check-in reward.
 * The constructor does all the selection up front. It reads the offer clock and stored rewards
 * from LauncherSettings, ranks them, and looks up formatted prices in
 * MainActivity.subscriptionOffers, so showDialog only renders those fields. The chosen product id
 * and displayed price go to the host Activity, whose concrete type decides whether a purchase
 * starts directly or the request is passed on. A CountDownTimer appears only for the time-limited
 * offer; every close path stops it, and it closes the dialog itself when the hour runs out.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.ProductDetails;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;

import java.util.List;

public class PremiumFeaturesDialog {
    private final Activity context;
    private AlertDialog dialog;
    private String id;
    private String title;

    private CountDownTimer countDownTimer;

    /**
     * Formatted price of the chosen discounted product. It stays empty when no discount applies or
     * that product is missing from the loaded list, and showDialog then computes or hard-codes a
     * price instead.
     */
    private String offerPrice = "";

    /**
     * Formatted price of "no_ads"; while this is empty, showDialog displays its "Rs 310" fallback.
     */
    private String regularPrice = "";
    /**
     * Currency code passed along on purchase; it stays "USD" until a loaded price overwrites it.
     */
    private String skuCurrency = "USD";

    private boolean isOfferActive = false;
    private boolean isCheckinDiscountActive = false;
    private boolean isSpinWheelDiscountActive = false;
    private int checkinDiscountPercentage = 0;
    private int spinWheelDiscountPercentage = 0;
    private int bestDiscountPercentage = 0;
    /**
     * Holds "offer", "spin", "checkin", or an empty string when nothing beat zero; it drives both
     * the price shown and the product id bought.
     */
    private String bestDiscountSource = "";

    /**
     * 3,600,000 ms, measured from the stored first-shown time rather than from each showDialog
     * call.
     */
    private static final long ONE_HOUR_IN_MILLIS = 60 * 60 * 1000L; // 60 minutes


    public PremiumFeaturesDialog(Activity context) {
        this.context = context;

        // Check if offer is active (within 60 minutes of first dialog show)
        checkOfferExpiry();

        // Load active check-in discount
        this.checkinDiscountPercentage = LauncherSettings.getActiveCheckinDiscount(context);
        if (checkinDiscountPercentage > 0) {
            isCheckinDiscountActive = true;
        }

        // Load active spin wheel discount
        this.spinWheelDiscountPercentage = LauncherSettings.getActiveSpinWheelDiscount(context);
        if (spinWheelDiscountPercentage > 0) {
            isSpinWheelDiscountActive = true;
        }

        // Select best discount (highest percentage)
        int bestPercentage = 0;
        String source = "";

        // Time-based offer, if active
        if (isOfferActive) {
            // Computed only while the hour lasts, so an expired offer never competes even if its
            // product is still in the list.
            int offerPercentage = getOfferDiscountPercentage();
            if (offerPercentage > bestPercentage) {
                bestPercentage = offerPercentage;
                source = "offer";
            }
        }

        // Spin wheel discount
        if (spinWheelDiscountPercentage > bestPercentage) {
            bestPercentage = spinWheelDiscountPercentage;
            source = "spin";
        }

        // Check-in discount (compare with best)
        if (checkinDiscountPercentage > bestPercentage) {
            bestPercentage = checkinDiscountPercentage;
            source = "checkin";
        }

        this.bestDiscountPercentage = bestPercentage;
        this.bestDiscountSource = source;

        // Load prices from SKU details
        List<ProductDetails> skuList = MainActivity.subscriptionOffers;
        // When MainActivity.subscriptionOffers is null or empty, both prices stay empty and showDialog
        // uses its hard-coded fallback strings.
        if (skuList != null && !skuList.isEmpty()) {
            // Get discounted price based on best discount source
            String skuToCheck = "";
            // Uses the same id mapping that showDialog uses for buying, so the price loaded is the
            // price of the product bought. A percentage with no dedicated product, such as 40,
            // looks up "no_ads" itself, so offerPrice then equals the regular price.
            if (!bestDiscountSource.isEmpty()) {
                if ("offer".equals(bestDiscountSource)) {
                    skuToCheck = "no_ads_offer";
                } else {
                    skuToCheck = getSkuForPercentage(bestDiscountPercentage);
                }
            }

            if (!skuToCheck.isEmpty()) {
                for (ProductDetails details : skuList) {
                    if (details.getProductId().equals(skuToCheck)) {
                        ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
                        if (offerDetails != null) {
                            offerPrice = offerDetails.getFormattedPrice();
                            skuCurrency = offerDetails.getPriceCurrencyCode();
                            Log.d("PremiumFeaturesDialog", "Discounted price loaded (" + skuToCheck + "): " + offerPrice);
                        }
                        // Stops at the first matching id even when it has no one-time offer
                        // details, which leaves offerPrice empty.
                        break;
                    }
                }
            }

            // Get regular price
            for (ProductDetails details : skuList) {
                if (details.getProductId().equals("no_ads")) {
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
                    if (offerDetails != null) {
                        regularPrice = offerDetails.getFormattedPrice();
                        // Replaces the currency only if the discounted lookup left it at its
                        // default, so a currency already taken from the discounted product is
                        // kept.
                        if (skuCurrency.equals("USD")) {
                            skuCurrency = offerDetails.getPriceCurrencyCode();
                        }
                        Log.d("PremiumFeaturesDialog", "Regular price loaded: " + regularPrice);
                    }
                    break;
                }
            }
        }

        Log.d("PremiumFeaturesDialog", "Initialization complete - bestDiscountSource: " + bestDiscountSource +
                ", bestDiscountPercentage: " + bestDiscountPercentage + ", offerPrice: " + offerPrice +
                ", regularPrice: " + regularPrice);
    }

    /**
     * Check if the 60-minute offer is still active
     */
    private void checkOfferExpiry() {
        // Get the time the dialog was first shown
        long firstShownTime = LauncherSettings.getPremiumDialogFirstShown(context);

        // If this is the first time showing this dialog
        if (firstShownTime == 0) {
            // A stored 0 means no first-shown time yet. Constructing the dialog, not showing it,
            // starts the hour, and later instances read this saved time instead of starting a new
            // one.
            long currentTime = System.currentTimeMillis();
            LauncherSettings.setPremiumDialogFirstShown(context, currentTime);
            isOfferActive = true;
            Log.d("PremiumFeaturesDialog", "First time showing dialog - offer activated, timestamp saved: " + currentTime);
            return;
        }

        // Check if within 60 minutes
        long elapsedTime = System.currentTimeMillis() - firstShownTime;
        long elapsedMinutes = elapsedTime / 1000 / 60; // Convert to minutes

        // Example: first shown 45 minutes ago gives an elapsed time of 2,700,000 ms, which is
        // under 3,600,000, so the offer stays active with 15 minutes left. At exactly 60 minutes
        // it expires.
        if (elapsedTime < ONE_HOUR_IN_MILLIS) {
            isOfferActive = true;
            long remainingMinutes = (ONE_HOUR_IN_MILLIS - elapsedTime) / 1000 / 60;
            Log.d("PremiumFeaturesDialog", "Offer still active - elapsed: " + elapsedMinutes + " minutes, remaining: " + remainingMinutes + " minutes");
        } else {
            isOfferActive = false;
            Log.d("PremiumFeaturesDialog", "Offer EXPIRED - elapsed: " + elapsedMinutes + " minutes");
        }
    }

    /**
     * Calculate discount percentage from offer price
     */
    private int getOfferDiscountPercentage() {
        // Amounts are in micros (millionths of the currency unit), as ProductDetails reports them;
        // 0 means the product was not found.
        long regularPriceMicros = 0;
        long offerPriceMicros = 0;

        // A null offer list is treated as empty, which leads to the default return below.
        for (ProductDetails details : MainActivity.subscriptionOffers == null
                ? new java.util.ArrayList<ProductDetails>()
                : (List<ProductDetails>) MainActivity.subscriptionOffers) {
            if ("no_ads".equals(details.getProductId())) {
                ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
                if (offerDetails != null) {
                    regularPriceMicros = offerDetails.getPriceAmountMicros();
                }
            } else if ("no_ads_offer".equals(details.getProductId())) {
                ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
                if (offerDetails != null) {
                    offerPriceMicros = offerDetails.getPriceAmountMicros();
                }
            }
        }

        // Example: regular 310,000,000 and offer 199,000,000 micros give a difference of
        // 111,000,000; 111/310 = 0.358, which rounds to 36.
        if (regularPriceMicros > 0 && offerPriceMicros > 0 && offerPriceMicros < regularPriceMicros) {
            long discountAmount = regularPriceMicros - offerPriceMicros;
            return (int) Math.round((double) discountAmount / regularPriceMicros * 100.0);
        }

        // Returned when either product is missing, has no one-time details, or the offer is not
        // cheaper, so an active offer still competes in the ranking with this value.
        return 17; // Default time-based offer percentage
    }

    /**
     * Get remaining time for the offer
     */
    private long getRemainingTime() {
        // Use the first-shown timestamp as the base time
        long firstShownTime = LauncherSettings.getPremiumDialogFirstShown(context);

        // Re-reads the stored time on each call. Example: 50 minutes after the first show this
        // returns 600,000 ms; past the hour the negative remainder is clamped to 0.
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - firstShownTime;
        long remainingTime = ONE_HOUR_IN_MILLIS - elapsedTime;

        return Math.max(0L, remainingTime);
    }

    // Get SKU to use based on discount percentage
    private String getSkuForPercentage(int percentage) {
        // Only these eight percentages have their own product; any other value, such as 40 or 0,
        // maps to the full-price "no_ads" product.
        switch (percentage) {
            case 5:
                return "no_ads_5";
            case 10:
                return "no_ads_10";
            case 15:
                return "no_ads_15";
            case 20:
                return "no_ads_20";
            case 25:
                return "no_ads_25";
            case 30:
                return "no_ads_30";
            case 35:
                return "no_ads_35";
            case 45:
                return "no_ads_45";
            default:
                return "no_ads";
        }
    }

    /**
     * Cancel and clean up countdown timer
     */
    private void cancelCountdownTimer(DialogInterface dialogInterface) {
        // Runs from the dialog's dismiss listener, so every route that actually closes the dialog
        // ends here. Setting the field to null lets later checks treat the timer as gone.
        if (countDownTimer != null) {
            try {
                countDownTimer.cancel();
                countDownTimer = null;
            } catch (Exception e) {
                Log.e("PremiumFeaturesDialog", "Error canceling timer: " + e.getMessage());
            }
        }
    }

    /**
     * Start countdown timer for the remaining offer time
     */
    private void startCountdownTimer(TextView tvTimer) {
        long remainingTime = getRemainingTime();

        // Past the hour no timer is created, so onFinish never fires and the dialog stays open
        // showing 00:00.
        if (remainingTime <= 0) {
            tvTimer.setText("00:00");
            return;
        }

        // Ticks once per second until the stored deadline, so reopening the dialog resumes the
        // same countdown rather than restarting it.
        countDownTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 61,500 ms left gives 61 seconds, formatted as 01:01; any part below a
                // whole second is dropped.
                long totalSeconds = millisUntilFinished / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;
                String timeString = String.format("%02d:%02d", minutes, seconds);
                tvTimer.setText(timeString);
            }

            @Override
            public void onFinish() {
                tvTimer.setText("00:00");
                // Closes the dialog when the offer runs out, but only while the host Activity is
                // neither finishing nor destroyed; any failure is logged rather than thrown.
                try {
                    // Only dismiss if dialog is still showing
                    if (dialog != null && dialog.isShowing()) {
                        // Check if context is still valid
                        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                            dialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    Log.e("PremiumFeaturesDialog", "Error dismissing dialog in timer: " + e.getMessage());
                }
            }
        };
        // The time left shows from the first show on, not only from the timer's first tick.
        countDownTimer.onTick(remainingTime);
        countDownTimer.start();
    }

    /**
     * Public close path: the timer is stopped before the dialog so no tick updates a view being
     * torn down. The field is cleared only if the dialog was showing, and isShowing reports false
     * in both cases.
     */
    public void dismiss() {
        // Cancel timer first
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
            Log.e("PremiumFeaturesDialog", "Error canceling timer in dismiss: " + e.getMessage());
        }

        // Then dismiss dialog
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            Log.e("PremiumFeaturesDialog", "Error dismissing dialog in dismiss: " + e.getMessage());
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Only ThemesNewActivity receives id and title on purchase, so set both before the pay button
     * can be pressed.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Relies on the discount, prices and currency fixed by the constructor. Calling it again
     * builds a new AlertDialog and overwrites both the dialog and timer fields.
     */
    public void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated with a null parent because AlertDialog supplies its own container; each id
        // looked up below must exist in this layout.
        View view = LayoutInflater.from(context).inflate(LayoutResources2.dialog_premium_features, null);
        builder.setView(view);

        ImageView ivClose = view.findViewById(ViewIds.iv_close);
        Button btnPayNow = view.findViewById(ViewIds.btn_pay_now);
        LinearLayout llTimerSection = view.findViewById(ViewIds.ll_timer_section);
        LinearLayout llCheckinDiscountSection = view.findViewById(ViewIds.ll_checkin_discount_section);
        TextView tvCheckinDiscountLabel = view.findViewById(ViewIds.tv_checkin_discount_label);
        TextView tvTimer = view.findViewById(ViewIds.tv_timer);
        TextView tvOriginalPrice = view.findViewById(ViewIds.tv_original_price);
        TextView tvDiscountedPrice = view.findViewById(ViewIds.tv_discounted_price);

        // Determine which price to show based on best discount
        String regularPriceToShow = regularPrice.isEmpty() ? "Rs 310" : regularPrice;
        // The discounted text falls back in order: the loaded offerPrice, then "Rs 199" for the
        // time-limited offer, then a value computed from the regular price text.
        String discountedPriceToShow = "";
        String discountSkuToUse = "";
        boolean hasDiscount = !bestDiscountSource.isEmpty();

        if (hasDiscount) {
            // If we have a loaded discounted price, use it
            if (!offerPrice.isEmpty()) {
                discountedPriceToShow = offerPrice;
            } else if ("offer".equals(bestDiscountSource)) {
                // Time-based offer
                discountedPriceToShow = "Rs 199";
            } else {
                // Check-in or spin discount - calculate price from percentage
                int regularPriceNum = 310;
                // Strips every non-digit, so "Rs 310" becomes 310, while a decimal price such as
                // "$2.99" becomes 299. Text with no digits, or too many for an int, throws and
                // keeps 310.
                try {
                    String cleanPrice = regularPriceToShow.replaceAll("[^0-9]", "");
                    regularPriceNum = Integer.parseInt(cleanPrice);
                } catch (Exception e) {
                    Log.e("PremiumFeaturesDialog", "Error parsing regular price: " + e.getMessage());
                }
                // Example: 310 at a 20% spin discount gives 310 * 0.8 = 248, shown as "Rs 248".
                // The symbol is "Rs " when the regular text contains Rs, and "$" otherwise.
                int discountedPrice = (int) Math.round(regularPriceNum * (1 - bestDiscountPercentage / 100.0));
                String currencySymbol = regularPriceToShow.contains("Rs") ? "Rs " : "$";
                discountedPriceToShow = currencySymbol + discountedPrice;
            }
        }

        // Determine SKU to use for payment
        if (hasDiscount) {
            // Mirrors the constructor's lookup, so the product bought is the one whose price was
            // loaded.
            if ("offer".equals(bestDiscountSource)) {
                discountSkuToUse = "no_ads_offer";
            } else {
                discountSkuToUse = getSkuForPercentage(bestDiscountPercentage);
            }
        } else {
            discountSkuToUse = "no_ads";
        }

        // Show price to display
        String priceToShow = hasDiscount ? discountedPriceToShow : regularPriceToShow;
        // A single-assignment copy, because the pay-button lambda can only capture effectively
        // final locals; priceToShow is captured the same way.
        String skuToUse = discountSkuToUse;

        Log.d("PremiumFeaturesDialog", "SKU to use: " + skuToUse + " (bestDiscountSource: " + bestDiscountSource + ")");

        // Determine which offer to show
        if (hasDiscount) {
            // Show discounted price
            tvOriginalPrice.setText(regularPriceToShow);
            // The strike-through flag is OR'ed into the existing paint flags so the view's other
            // flags are kept.
            tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setTextColor(android.graphics.Color.parseColor("#F44336"));

            tvDiscountedPrice.setText(discountedPriceToShow);
            tvDiscountedPrice.setTextColor(android.graphics.Color.parseColor("#00C853"));

            btnPayNow.setText("Pay Now " + discountedPriceToShow);

            // Handle time-based offer timer
            if ("offer".equals(bestDiscountSource)) {
                llTimerSection.setVisibility(View.VISIBLE);
                // The countdown and its section appear only for the time-limited offer, since only
                // that discount expires.
                startCountdownTimer(tvTimer);
            } else {
                // Hide timer for check-in or spin discount
                llTimerSection.setVisibility(View.GONE);
                // Cancel any existing timer
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            // Show discount label for check-in or spin wheel
            if ("checkin".equals(bestDiscountSource)) {
                llCheckinDiscountSection.setVisibility(View.VISIBLE);
                // Shows the last claimed check-in day as stored by LauncherSettings; it is not
                // derived from the percentage.
                int day = LauncherSettings.getLastCheckinClaimDay(context);
                tvCheckinDiscountLabel.setText("✅ Day " + day + " Check-in Discount Applied!");
            } else if ("spin".equals(bestDiscountSource)) {
                llCheckinDiscountSection.setVisibility(View.VISIBLE);
                tvCheckinDiscountLabel.setText("🎰 Spin Wheel " + bestDiscountPercentage + "% Discount Applied!");
            } else {
                llCheckinDiscountSection.setVisibility(View.GONE);
            }
        } else {
            // Show regular price
            tvOriginalPrice.setVisibility(View.GONE);
            tvDiscountedPrice.setVisibility(View.GONE);
            btnPayNow.setText("Pay Now " + priceToShow);
            llTimerSection.setVisibility(View.GONE);
            llCheckinDiscountSection.setVisibility(View.GONE);

            // Cancel timer
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        // Close button
        ivClose.setOnClickListener(v -> {
            // Cancel timer
            if (countDownTimer != null) {
                // Cancels without clearing the field; the dismiss listener set below clears it
                // once the dialog actually closes.
                countDownTimer.cancel();
            }
            try {
                // Only dismiss if dialog is still showing
                if (dialog != null && dialog.isShowing()) {
                    // Check if context is still valid
                    if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
                Log.e("PremiumFeaturesDialog", "Error dismissing dialog on close: " + e.getMessage());
            }
        });

        // Pay now button
        btnPayNow.setOnClickListener(v -> {
            // Cancel timer
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Dispatches on the concrete host type, and the first matching type wins. The theme,
            // wallpaper and themes screens receive the displayed price text and the currency, and
            // ThemesNewActivity also gets id and title. A host matching none of these gets no
            // purchase call, only the dismissal below.
            if (context instanceof MainActivity) {
                ((MainActivity) context).startPurchase(skuToUse);
            } else if (context instanceof LauncherSettingsActivity) {
                ((LauncherSettingsActivity) context).adsRemovedChanged = true;
                ((LauncherSettingsActivity) context).removeAdsSku = skuToUse;
                ((LauncherSettingsActivity) context).finishWithResults();
            } else if (context instanceof ThemeDetailActivity) {
                ((ThemeDetailActivity) context).onPremiumPurchaseRequested(skuToUse, priceToShow, skuCurrency);
            } else if (context instanceof WallpaperDetailActivity) {
                ((WallpaperDetailActivity) context).onPremiumPurchaseRequested(skuToUse, priceToShow, skuCurrency);
            } else if (context instanceof ThemesNewActivity) {
                ((ThemesNewActivity) context).onPremiumPurchaseRequested(skuToUse, priceToShow, skuCurrency, id, title);
            }

            try {
                // Only dismiss if dialog is still showing
                if (dialog != null && dialog.isShowing()) {
                    // Check if context is still valid
                    if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
                Log.e("PremiumFeaturesDialog", "Error dismissing dialog on pay now: " + e.getMessage());
            }
        });

        // Created after the listeners are set; the listeners read the dialog field at click time,
        // so they act on this instance.
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the inflated layout's own background is
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Cancel timer when dialog is dismissed
        dialog.setOnDismissListener(dialogInterface -> cancelCountdownTimer(dialogInterface));

        // Shown only while the host Activity is neither finishing nor destroyed; any exception
        // from show is logged rather than thrown.
        try {
            // Check if context is still valid before showing dialog
            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                dialog.show();
            }
        } catch (Exception e) {
            Log.e("PremiumFeaturesDialog", "Error showing dialog: " + e.getMessage());
        }
    }
}
