/*
 * Holds three object slots and a flag whose meaning depends on a kind byte, and uses them for
 * three jobs: a rename dialog for a home item (kind 6) or a device-name dialog (other kinds), a
 * tip bubble anchored to a tile label over the activity's content frame, and reading the Firebase
 * Messaging auto-init setting. showTipBubble builds the bubble, wraps it in a kind 7 holder and
 * publishes that holder in the static activeTip, after first dismissing any earlier tip.
 * dismissTip removes the bubble and clears activeTip. Dialog and tip listeners are given the
 * holder itself and read its slots later.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Trace;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multi-purpose holder; what the object slots and the flag mean depends on {@link #kind}.
 */
public final class TypedHolder {
    /**
     * The tip bubble now shown; showTipBubble sets it, and dismissTip clears it only while it
     * still points at the holder being dismissed, so dismissing an older tip cannot clear a newer
     * one.
     */
    public static TypedHolder activeTip;
    public final byte kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    /**
     * For tip holders this marks the bubble as already dismissed so dismissTip acts only once; for
     * kind 6 it selects the folder wording of the rename title.
     */
    public boolean flag;

    /**
     * Flag keeps its default false; the callbacks object goes into primary and the other two
     * values into secondary and tertiary.
     */
    public TypedHolder(ComponentCallbacks2 callbacks, Object first, Object second, byte kind) {
        this.kind = kind;
        this.primary = callbacks;
        this.secondary = first;
        this.tertiary = second;
    }

    public TypedHolder(Object _primary, Object _secondary, byte _kind) {
        this.kind = _kind;
        this.flag = false;
        this.primary = _primary;
        this.secondary = _secondary;
        this.tertiary = null;
    }

    /**
     * Only the exception is kept, in tertiary; both other slots stay null.
     */
    public TypedHolder(Exception e, byte _kind) {
        this.kind = _kind;
        this.flag = false;
        this.primary = null;
        this.secondary = null;
        this.tertiary = e;
    }

    /**
     * Kind 6 holder read by showNameDialog; renameFolder true titles the dialog as a folder rename
     * using the item's label.
     */
    public TypedHolder(MainActivity mainActivity, ViewItem viewItem, HomeScreenView homeScreenView, boolean renameFolder) {
        this.kind = (byte) 6;
        this.primary = mainActivity;
        this.secondary = viewItem;
        this.tertiary = homeScreenView;
        this.flag = renameFolder;
    }

    /**
     * Kind 7 holder for a tip bubble; the TipTask in tertiary is created once so the same instance
     * can be posted by showTipBubble and later removed by identity in dismissTip.
     */
    public TypedHolder(View view, FrameLayout frameLayout) {
        this.kind = (byte) 7;
        this.tertiary = new TipTask(this, (byte) 1);
        this.primary = view;
        this.secondary = frameLayout;
    }

    public TypedHolder(byte kind, Object first, Object second, Object third, boolean enabled) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.flag = enabled;
        this.tertiary = third;
    }

    /**
     * Builds a dialog around one text field, with the layout chosen by kind; the click, cancel and
     * dismiss listeners receive this holder and read the same slots afterwards.
     */
    public void showNameDialog() {
        switch (this.kind) {
            case 6: {
                ViewItem viewItem = (ViewItem) this.secondary;
                MainActivity mainActivity = (MainActivity) this.primary;
                View dialogView = LayoutInflater.from(mainActivity).inflate(R.layout.custom_alert_dialog_layout, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new android.view.ContextThemeWrapper(mainActivity, R.style.AlertDialogCustom));
                // Title choice: a folder rename uses the label; otherwise a non-empty rename wins,
                // e.g. label Mail with rename Inbox titles with Inbox, while a null or empty
                // rename falls back to Mail.
                if (this.flag) {
                    dialogBuilder.setTitle(mainActivity.getString(R.string.rename_x_folder, viewItem.label));
                } else {
                    String rename = viewItem.rename;
                    if (rename == null || rename.isEmpty()) {
                        dialogBuilder.setTitle(mainActivity.getString(R.string.rename_x, viewItem.label));
                    } else {
                        dialogBuilder.setTitle(mainActivity.getString(R.string.rename_x, viewItem.rename));
                    }
                }
                EditText editText = (EditText) dialogView.findViewById(R.id.et_userName);
                editText.setHint(R.string.enter_folder_name);
                editText.setText(viewItem.label);
                // Back and outside taps cannot close this dialog, so only the button handlers end
                // it.
                dialogBuilder.setCancelable(false);
                dialogBuilder.setView(dialogView);
                // The positive button gets a null listener here; its real handler is set on the
                // button view below, so that handler rather than the dialog decides whether to
                // close.
                dialogBuilder.setPositiveButton(R.string.done, null);
                dialogBuilder.setNegativeButton(R.string.cancel, new MultiDialogClickListener(this, editText, (byte) 1));
                AlertDialog popup = dialogBuilder.create();
                DialogRegistry.register(mainActivity, popup);
                popup.setOnDismissListener(new DismissListener(this, (byte) 8));
                // -1 and -2 are AlertDialog's positive and negative button ids.
                popup.getButton(-1).setOnClickListener(new ClickHandler(this, editText, popup, (byte) 2));
                return;
            }
            default: {
                Activity activity = (Activity) this.primary;
                // A null, finishing or destroyed activity gets no dialog, so nothing is inflated
                // against a dead window.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_alert_dialog_layout, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new android.view.ContextThemeWrapper(activity, R.style.AlertDialogCustom));
                EditText editText = (EditText) dialogView.findViewById(R.id.et_userName);
                dialogBuilder.setCancelable(true);
                dialogBuilder.setTitle(activity.getString(R.string.device_name));
                dialogBuilder.setView(dialogView);
                dialogBuilder.setPositiveButton(activity.getString(R.string.done), null);
                dialogBuilder.setNegativeButton(activity.getString(R.string.intro_skip), null);
                // Any exception while creating, registering or wiring the dialog is logged and
                // swallowed, so such a failure does not reach the caller.
                try {
                    AlertDialog popup = dialogBuilder.create();
                    popup.setCanceledOnTouchOutside(true);
                    popup.setOnCancelListener(new NameCancelListener(this, popup, editText));
                    DialogRegistry.register(activity, popup);
                    popup.getButton(-1).setOnClickListener(new NameClickListener(this, editText, popup));
                    // The positive and negative buttons use NameClickListener constructors that
                    // differ only in argument order.
                    popup.getButton(-2).setOnClickListener(new NameClickListener(this, popup, editText));
                    popup.setOnDismissListener(new DismissListener(this, (byte) 19));
                } catch (Exception e) {
                    Logger.error("UserNameDialog", e);
                }
                return;
            }
        }
    }

    /**
     * Any earlier tip is dismissed at once; then it returns false with nothing shown if the
     * content view isn't a FrameLayout or the anchor or content has zero width (not laid out yet).
     * A non-null title uses the caller's texts and optional icon; otherwise tipType 2 shows the
     * pro tip and any other type the customize tip.
     */
    public static boolean showTipBubble(MainActivity mainActivity, TileLabelView anchor, int tipType, int iconRes, String title, String text, String buttonText, Runnable runnable) {
        TypedHolder current = activeTip;
        if (current != null) {
            current.dismissTip(false);
        }
        View content = mainActivity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout) || anchor.getWidth() == 0 || content.getWidth() == 0) {
            return false;
        }
        FrameLayout frameLayout = (FrameLayout) content;
        float density = mainActivity.getResources().getDisplayMetrics().density;
        View bubble = LayoutInflater.from(mainActivity).inflate(R.layout.home_tip_bubble, frameLayout, false);
        boolean customizing = tipType == 2;
        TextView titleView = (TextView) bubble.findViewById(R.id.tip_title);
        TextView textView = (TextView) bubble.findViewById(R.id.tip_text);
        TextView buttonView = (TextView) bubble.findViewById(R.id.tip_button);
        ImageView iconView = (ImageView) bubble.findViewById(R.id.tip_icon);
        View iconBox = bubble.findViewById(R.id.tip_icon_box);
        if (title != null) {
            titleView.setText(title);
            textView.setText(text);
            // The appended single right-pointing angle quote acts as a chevron after the button
            // text.
            buttonView.setText(buttonText + "  \u203a");
            // An iconRes of 0 keeps the layout's icon; a color filter of -1 tints the given icon
            // white.
            if (iconRes != 0) {
                iconView.setImageResource(iconRes);
                iconView.setColorFilter(-1);
            }
        } else if (customizing) {
            titleView.setText(R.string.home_tip_pro_title);
            textView.setText(R.string.home_tip_pro_text);
            buttonView.setText(mainActivity.getString(R.string.go_pro) + "  \u203a");
            buttonView.setBackgroundResource(R.drawable.home_tip_button_pro);
            buttonView.setTextColor(-12966912);
            iconBox.setBackgroundResource(R.drawable.home_tip_icon_box_pro);
            iconView.setImageResource(R.drawable.ic_premium_crown);
        } else {
            titleView.setText(R.string.home_tip_customize_title);
            textView.setText(R.string.home_tip_customize_text);
            buttonView.setText(mainActivity.getString(R.string.home_tip_customize_button) + "  \u203a");
        }
        float edge = 12.0f * density;
        int margin = Math.round(edge);
        // Width is the frame width minus 12dp per side, capped at 420dp; at density 2.0 and a
        // 1080px frame that gives min(1032, 840) = 840px.
        int bubbleWidth = Math.min(frameLayout.getWidth() - (margin * 2), Math.round(420.0f * density));
        // Measured at exactly that width and an unspecified height, so measuredHeight is the
        // bubble's natural height before it is added.
        bubble.measure(View.MeasureSpec.makeMeasureSpec(bubbleWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = bubble.getMeasuredHeight();
        int[] rootLocation = new int[2];
        int[] anchorLocation = new int[2];
        frameLayout.getLocationInWindow(rootLocation);
        anchor.getLocationInWindow(anchorLocation);
        // Both locations are window coordinates, so the difference is the anchor's offset inside
        // the content frame, the space the margins use.
        int anchorX = anchorLocation[0] - rootLocation[0];
        int anchorY = anchorLocation[1] - rootLocation[1];
        int anchorCenterX = anchor.getWidth() / 2 + anchorX;
        int gap = Math.round(2.0f * density);
        int minTop = Math.round(40.0f * density);
        // Example with density 2.0: anchorY 500, height 300 and gap 4 give 196, which clears the
        // 80px minimum; with anchorY 200 it would be -104 and the bubble moves below.
        int top = anchorY - measuredHeight - gap;
        // Show above the anchor when there is room, otherwise below it
        boolean above = top >= minTop;
        // Places the anchor centre a third of the way into the bubble, clamped to the margins:
        // centre 300 with width 840 gives 300-280=20, raised to 24; the most allowed is
        // 1080-840-24=216.
        int left = Math.max(margin, Math.min((frameLayout.getWidth() - bubbleWidth) - margin, anchorCenterX - (bubbleWidth / 3)));
        if (!above) {
            top = anchor.getHeight() + anchorY + gap;
        }
        ImageView tailUp = (ImageView) bubble.findViewById(R.id.tip_tail_up);
        ImageView tailDown = (ImageView) bubble.findViewById(R.id.tip_tail_down);
        // The visible tail is the one facing the anchor: the bottom tail when above, the top tail
        // when below; 8 and 0 are GONE and VISIBLE.
        ImageView tail = above ? tailDown : tailUp;
        tailUp.setVisibility(above ? 8 : 0);
        tailDown.setVisibility(above ? 0 : 8);
        int colorIndex = AppearanceUtils.isDarkMode(mainActivity) ? 8 : 7;
        ScreenContext blurSource = mainActivity.getCachedWallpaper();
        boolean translucent = blurSource != null && DisplayPrefs.isTranslucent(mainActivity);
        // The palette colour keeps its RGB and gets alpha 0xE0 when translucent (a cached
        // wallpaper exists and the preference is on), otherwise full opacity.
        int rgb = Palette.colorAt(colorIndex) & 16777215;
        int alpha = translucent ? -536870912 : -16777216;
        tail.setImageDrawable(new TailDrawable(alpha | rgb, !above));
        int tailWidth = Math.round(22.0f * density);
        int tailInset = Math.round(26.0f * density);
        // The tail offset is clamped between 26dp and the bubble width minus edge, inset and tail
        // width; in the example the maximum is 840-24-52-44=720 and the wanted 300-24-22=254 is
        // kept, putting the tail centre under the anchor centre.
        int maxTailMargin = bubbleWidth - Math.round(edge) - tailInset - tailWidth;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tail.getLayoutParams();
        layoutParams.leftMargin = Math.max(tailInset, Math.min(maxTailMargin, anchorCenterX - left - (tailWidth / 2)));
        tail.setLayoutParams(layoutParams);
        if (!above) {
            bubble.findViewById(R.id.tip_close).setTranslationY(11.0f * density);
        }
        FrameLayout.LayoutParams bubbleParams = new FrameLayout.LayoutParams(bubbleWidth, -2);
        bubbleParams.leftMargin = left;
        // A negative top, possible below the anchor when the anchor sits partly above the frame,
        // is pinned to the frame's top edge.
        bubbleParams.topMargin = Math.max(0, top);
        frameLayout.addView(bubble, bubbleParams);
        // Published as activeTip only after the bubble is attached; every listener here references
        // this holder, so a dismiss from any of them clears the same state.
        TypedHolder tip = new TypedHolder(bubble, frameLayout);
        activeTip = tip;
        MultiClickListener multiClickListener = new MultiClickListener(tip, runnable, (byte) 25);
        buttonView.setOnClickListener(multiClickListener);
        bubble.findViewById(R.id.tip_card).setOnClickListener(multiClickListener);
        bubble.findViewById(R.id.tip_close).setOnClickListener(new HolderClickAction(tip, (byte) 15));
        // Pivot at the tail so scaling centres on the anchor side: the bottom edge when above, the
        // top edge when below.
        bubble.setPivotX(layoutParams.leftMargin + (tailWidth / 2.0f));
        bubble.setPivotY(above ? measuredHeight : 0.0f);
        // Starts fully transparent; the posted HolderRunnable runs after layout with the card,
        // wallpaper and colour index.
        bubble.setAlpha(0.0f);
        View card = bubble.findViewById(R.id.tip_card);
        bubble.post(new HolderRunnable(tip, card, blurSource, colorIndex, bubble, (byte) 8));
        // The holder's TipTask is scheduled for 15 seconds later; dismissTip removes it, so a
        // dismiss before then cancels it.
        bubble.postDelayed((TipTask) tip.tertiary, 15000L);
        return true;
    }

    /**
     * Runs once because of flag. Without animation, or once the bubble is detached, it is removed
     * from the frame immediately; otherwise it fades and shrinks to 92% over 160 ms with a TipTask
     * as the end action.
     */
    public void dismissTip(boolean animated) {
        View view = (View) this.primary;
        if (this.flag) {
            return;
        }
        this.flag = true;
        if (activeTip == this) {
            activeTip = null;
        }
        view.removeCallbacks((TipTask) this.tertiary);
        // Stops any animation still running on the bubble before it is removed or faded.
        view.animate().cancel();
        if (!animated || !view.isAttachedToWindow()) {
            ((FrameLayout) this.secondary).removeView(view);
        } else {
            view.animate().alpha(0.0f).scaleX(0.92f).scaleY(0.92f).setDuration(160L).withEndAction(new TipTask(this, (byte) 0)).start();
        }
    }

    /**
     * Three-state result: a stored auto_init preference wins, then the manifest meta-data flag;
     * null when neither is set, the package manager is missing or the package lookup fails.
     */
    public Boolean readAutoInitFlag() {
        Bundle bundle;
        Context context = FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        // contains is checked first because getBoolean's default of false could not be told apart
        // from a stored false.
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // 128 is PackageManager.GET_META_DATA, needed for metaData to be filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null && (bundle = applicationInfo.metaData) != null && bundle.containsKey("firebase_messaging_auto_init_enabled")) {
                    return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                }
                return null;
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

}
