/*
 * Restyles an Action Center panel between a classic look and a glass-style "Aurora" look, and
 * restores the classic look when Aurora is turned off. onFinishInflate finds the child views once;
 * on short screens with the Aurora preference on, it also wraps the card in a scroll view. Each
 * time the panel becomes shown, onVisibilityChanged refreshes the battery label and calls
 * setAuroraMode with the current preference. On the first switch into Aurora, setAuroraMode copies
 * backgrounds, paddings, outlines, layout params and the edit icon's position into fields, then
 * restyles. The auroraEnabled flag tells later calls whether to save again, restore or only
 * reapply. onMeasure reads the same flag to size the shortcuts area and the card.
 */
package com.calroro.w10launcher.panel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.QuickTileUtils;
import unnamed.WallpaperPalette;
import unnamed.AuroraListener;
import unnamed.SliderLongClickListener;
import unnamed.DrawableFactory;
import unnamed.SettingsClickListener;
import unnamed.MultiStateHolder;
import unnamed.PanelClickListener;
import unnamed.RoundOutlineProvider;
import unnamed.LayoutChangeListener;
import unnamed.ExtrasHost;
import unnamed.Logger;
import unnamed.SliderTrackDrawable;
import unnamed.LauncherPrefs;
import unnamed.DrawableUtils;
import unnamed.BitFormatter;

/**
 * Root container for the Action Center panel. The Aurora variant restyles the existing views
 * and restores their original state when it is turned off again.
 */
public class AuroraPanelFrame extends RelativeLayout {

  public static final int ZERO_VALUE = 0;

  /**
   * Mode applied by the last completed setAuroraMode call. The save steps there run only when it
   * is false and Aurora is requested, so originals are captured once per switch into Aurora.
   * onMeasure also reads it.
   */
  public boolean auroraEnabled;
  public View actionCenterBlur;
  public View actionCenter;
  public ScrollView scrollView;
  public View springLayout;
  /**
   * Guards the child-attach listener on notificationList so repeated setAuroraMode calls register
   * it only once.
   */
  public boolean listenerAdded;
  public View headerLayout;
  public ViewGroup buttonsLayout;
  public View qsTitle;
  public View batteryText;
  public View qsCard;
  public TextView actionCenterTitle;
  public TextView clearAllText;
  public ImageView editIcon;
  public View handleView;
  public ImageView settingsIcon;
  public ImageView closeIcon;
  public PanelGridView panelGrid;
  public View editBar;
  public ViewGroup tilesLayout;
  public PanelScrollView shortcutsView;
  /**
   * Created in onFinishInflate only when an Activity is found in the context chain and tilesLayout
   * exists, so every use checks it for null.
   */
  public MultiStateHolder blurHelper;
  /**
   * Card width captured on entering Aurora and written back on leaving it.
   */
  public int originalWidth;
  public TextView noNotificationText;
  public RecyclerView notificationList;

  // State saved on first enable so that disabling restores exactly what was found.
  public Drawable savedBackground;
  /**
   * Wrapper installed as actionCenter's background. Comparing the live background to this
   * reference tells whether something else has replaced it since.
   */
  public Drawable blurDrawable;
  public ViewOutlineProvider savedBlurOutline;
  public boolean savedBlurClip;
  public ViewOutlineProvider savedHeaderOutline;
  public boolean savedHeaderClip;
  public Drawable springBackground;
  public int springBottomMargin;
  public Drawable clearAllBackground;
  public Drawable editIconBackground;
  public ViewGroup.LayoutParams editIconLayoutParams;
  public int editIconIndex;
  public ImageView.ScaleType editIconScaleType;

  /**
   * The shown code fills only the "auto_brightness" key, from the ll_brightness view when it is a
   * PanelTileView.
   */
  public final HashMap<String, PanelTileView> tileViews = new HashMap<>();
  /**
   * Two-slot arrays: slot 0 holds the brightness row and slot 1 the sound/volume row, matching the
   * ids looked up in onFinishInflate.
   */
  public final PanelSliderView[] sliderViews = new PanelSliderView[2];
  public final LinearLayout[] sliderLayouts = new LinearLayout[2];
  public final View[] sliderIcons = new View[2];
  public final Drawable[] sliderBackgrounds = new Drawable[2];
  /**
   * Saved padding per row, in the left, top, right, bottom order that savePadding writes.
   */
  public final int[][] sliderPaddings = new int[2][4];
  public final int[] sliderWidths = new int[2];
  public final float[] sliderWeights = new float[2];
  /**
   * A single instance, so the contains and remove checks on the tile's listener list match it by
   * identity across calls.
   */
  public final AuroraListener brightnessListener = new AuroraListener(this, (byte) 0);
  public final SeekBar[] seekBars = new SeekBar[2];
  public final ImageView[] sliderIconViews = new ImageView[2];
  public final int[] springPaddingValues = new int[4];
  public final int[] clearAllPaddingValues = new int[4];
  public final int[] editIconPadding = new int[4];
  public final Drawable[] seekBarProgressDrawables = new Drawable[2];
  public final Drawable[] seekBarThumbDrawables = new Drawable[2];

  public AuroraPanelFrame(Context context) {
    this(context, null);
  }

  public AuroraPanelFrame(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Gives a text button a ripple-over-glass background, white text and 16dp by 6dp padding, and
   * sets its parent's top padding to 8dp. The view must already have a parent View, since that
   * parent's padding is read and written. At density 2.75, horizontal padding is 44px and vertical
   * is round(16.5) = 17px.
   */
  public static void styleAuroraButton(TextView view, boolean selected) {
    Context context = view.getContext();
    float density = context.getResources().getDisplayMetrics().density;
    view.setBackground(DrawableUtils.createRippleDrawable(context,
        DrawableFactory.createGlassDrawable(context, selected ? 4 : 3, 15f, Float.NaN), 15f));
    view.setTextColor(Color.WHITE);
    int horizontal = Math.round(16f * density);
    int vertical = Math.round(6f * density);
    view.setPadding(horizontal, vertical, horizontal, vertical);
    View parent = (View) view.getParent();
    parent.setPadding(parent.getPaddingLeft(),
        Math.round(view.getResources().getDisplayMetrics().density * 8f),
        parent.getPaddingRight(), parent.getPaddingBottom());
  }

  /**
   * Writes into the first four slots of the array; callers pass arrays of length 4 and restore
   * them in the same order.
   */
  public static void savePadding(View view, int[] padding) {
    padding[0] = view.getPaddingLeft();
    padding[1] = view.getPaddingTop();
    padding[2] = view.getPaddingRight();
    padding[3] = view.getPaddingBottom();
  }

  /**
   * A null TextView is ignored.
   */
  public static void setBatteryText(TextView tv, int level, boolean charging) {
    if (tv == null) {
      return;
    }
    Context ctx = tv.getContext();
    tv.setText(ctx.getString(com.real.launcher.wp.ten.R.string.aurora_cp_battery_percent, level));
    // Charging overrides the level. Otherwise each threshold is exclusive: level 14 gets
    // normal_01, 40 gets normal_03 (not below 40, below 65), and 90 or more gets full.
    int res = charging ? com.real.launcher.wp.ten.R.drawable.charging
            : level < 15 ? com.real.launcher.wp.ten.R.drawable.normal_01
            : level < 40 ? com.real.launcher.wp.ten.R.drawable.normal_02
            : level < 65 ? com.real.launcher.wp.ten.R.drawable.normal_03
            : level < 90 ? com.real.launcher.wp.ten.R.drawable.normal_04 : com.real.launcher.wp.ten.R.drawable.full;
    Drawable icon = ctx.getDrawable(res);
    // Scale to a fixed height, keeping the art's aspect ratio.
    if (icon != null) {
      // At density 2 the height is 44px; an icon 60 wide and 30 tall gets width round(44*60/30) =
      // 88. A non-positive intrinsic height, as drawables without a size report, falls back to a
      // 44px square.
      int h = Math.round(tv.getResources().getDisplayMetrics().density * 22f);
      int ih = icon.getIntrinsicHeight();
      int w = ih > 0
              ? Math.round(h * (float) icon.getIntrinsicWidth() / ih) : h;
      icon.setBounds(ZERO_VALUE, ZERO_VALUE, w, h);
    }
    // Bounds were set above, which the relative-bounds setter needs. A missing drawable clears the
    // start icon.
    tv.setCompoundDrawablesRelative(icon, null, null, null);
  }

  public final void setAuroraMode(boolean aurora) {
    // Turning Aurora off while it is already off does nothing, so fields that were never saved are
    // never applied.
    if (!aurora && !auroraEnabled) {
      return;
    }
    ViewGroup.LayoutParams cardLp = getLayoutParams();
    if (cardLp != null) {
      if (aurora && !auroraEnabled) {
        // Saved only on the switch into Aurora; a later call with true keeps the original value.
        originalWidth = cardLp.width;
      }
      int targetWidth = originalWidth;
      // Only a positive pixel width is widened; MATCH_PARENT or WRAP_CONTENT stays as is. Example
      // at density 2.625 on a 1080px screen with an original width of 600: min(914, 1080-63) =
      // 914, then max(600, 914) = 914. On exit targetWidth is the saved original.
      if (aurora && targetWidth > 0) {
        int screenW = getResources().getDisplayMetrics().widthPixels;
        targetWidth = Math.max(originalWidth,
            Math.min(dpToPx(348f), screenW - dpToPx(24f)));
      }
      // Setting params only when the width differs avoids an extra layout request on repeated
      // calls.
      if ((aurora || auroraEnabled) && cardLp.width != targetWidth) {
        cardLp.width = targetWidth;
        setLayoutParams(cardLp);
      }
    }

    Drawable current = actionCenter.getBackground();
    Drawable previous = blurDrawable;
    if (aurora) {
      // Wraps again only when no wrapper exists yet or the background was replaced since the last
      // wrap. The replacement becomes the new saved original, so a wrapper is never wrapped twice.
      if (current != previous || previous == null) {
        savedBackground = current;
        blurDrawable = DrawableFactory.wrap(current, getContext(), 1, 26f);
        actionCenter.setBackground(blurDrawable);
      }
      // Outline state is saved only on the first enable; saving on later calls would capture the
      // round provider installed below.
      if (!auroraEnabled) {
        savedBlurOutline = actionCenterBlur.getOutlineProvider();
        savedBlurClip = actionCenterBlur.getClipToOutline();
        savedHeaderOutline = actionCenter.getOutlineProvider();
        savedHeaderClip = actionCenter.getClipToOutline();
      }
      // One provider instance serves both the blur layer and the card, so both clip to the same
      // rounded shape.
      RoundOutlineProvider outline = new RoundOutlineProvider(this, (byte) 0);
      actionCenterBlur.setOutlineProvider(outline);
      actionCenterBlur.setClipToOutline(true);
      actionCenter.setOutlineProvider(outline);
      actionCenter.setClipToOutline(true);
    } else {
      // Restores the saved background only while the wrapper is still installed, leaving any
      // background set meanwhile in place.
      if (current == previous && previous != null) {
        actionCenter.setBackground(savedBackground);
      }
      blurDrawable = null;
      savedBackground = null;
      actionCenterBlur.setOutlineProvider(savedBlurOutline);
      actionCenterBlur.setClipToOutline(savedBlurClip);
      actionCenter.setOutlineProvider(savedHeaderOutline);
      actionCenter.setClipToOutline(savedHeaderClip);
    }
    headerLayout.setVisibility(aurora ? VISIBLE : GONE);
    if (handleView != null) {
      handleView.setVisibility(aurora ? VISIBLE : GONE);
      if (aurora) {
        GradientDrawable bar = new GradientDrawable();
        // Partly transparent white bar with 2dp rounded corners, rebuilt on every Aurora call.
        bar.setColor(0x8CFFFFFF);
        bar.setCornerRadius(2f * getResources().getDisplayMetrics().density);
        handleView.setBackground(bar);
      }
    }
    if (aurora) {
      // The settings and close buttons get a white tint and glass ripple on each Aurora call; null
      // views are skipped.
      for (ImageView tile : new ImageView[]{settingsIcon, closeIcon}) {
        if (tile != null) {
          tile.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
          tile.setBackground(DrawableUtils.createRippleDrawable(getContext(),
              DrawableFactory.createGlassDrawable(getContext(), 3, 20f, Float.NaN), 20f));
        }
      }
    }
    // The edit icon moves into the Aurora header buttons and back to its original place.
    if (aurora && !auroraEnabled) {
      // Before moving the icon, saves its layout params, index, background, scale type and padding
      // so the exit branch can put it back. It then goes first in buttonsLayout as a 40dp square
      // with 10dp padding.
      ViewGroup editParent = (ViewGroup) editIcon.getParent();
      editIconLayoutParams = editIcon.getLayoutParams();
      editIconIndex = editParent.indexOfChild(editIcon);
      editIconBackground = editIcon.getBackground();
      editIconScaleType = editIcon.getScaleType();
      savePadding(editIcon, editIconPadding);
      editParent.removeView(editIcon);
      int size = dpToPx(40f);
      buttonsLayout.addView(editIcon, 0, new LinearLayout.LayoutParams(size, size));
      int p = dpToPx(10f);
      editIcon.setPadding(p, p, p, p);
      editIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
    } else if (!aurora && auroraEnabled) {
      buttonsLayout.removeView(editIcon);
      // The icon goes back into actionCenterTitle's parent. The index is clamped to the child
      // count, so if that parent now has fewer children, addView appends instead of throwing. For
      // example, saved index 3 with 2 children inserts at 2.
      ViewGroup origParent = (ViewGroup) actionCenterTitle.getParent();
      origParent.addView(editIcon,
          Math.min(editIconIndex, origParent.getChildCount()), editIconLayoutParams);
      editIcon.setPadding(editIconPadding[0], editIconPadding[1],
          editIconPadding[2], editIconPadding[3]);
      editIcon.setScaleType(editIconScaleType);
      editIcon.setBackground(editIconBackground);
    }

    if (aurora) {
      // Reapplied on every Aurora call. On exit the saved background was restored in the branch
      // above.
      editIcon.setBackground(DrawableUtils.createRippleDrawable(getContext(),
          DrawableFactory.createGlassDrawable(getContext(), 3, 20f, Float.NaN), 20f));
    }

    // springLayout is the parent of the spring_layout view, set in onFinishInflate. The block
    // needs margin params because it edits bottomMargin.
    if (springLayout != null
        && springLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams slp = (ViewGroup.MarginLayoutParams) springLayout.getLayoutParams();
      if (aurora && !auroraEnabled) {
        springBackground = springLayout.getBackground();
        savePadding(springLayout, springPaddingValues);
        springBottomMargin = slp.bottomMargin;
      }
      if (aurora) {
        springLayout.setBackground(DrawableFactory.createGlassDrawable(getContext(), 3, 22f, Float.NaN));
        int v = dpToPx(10f);
        // Left padding is 10dp plus 5dp, the rest 10dp. At density 2 that is 30px left and 20px on
        // the other sides.
        springLayout.setPadding(v + dpToPx(5f), v, v, v);
        slp.bottomMargin = dpToPx(10f);
      } else {
        springLayout.setBackground(springBackground);
        springLayout.setPadding(springPaddingValues[0], springPaddingValues[1],
            springPaddingValues[2], springPaddingValues[3]);
        slp.bottomMargin = springBottomMargin;
      }
      // Reassigning the params applies the changed bottom margin.
      springLayout.setLayoutParams(slp);
    }
    actionCenterTitle.setText(aurora
        ? com.real.launcher.wp.ten.R.string.aurora_cp_notifications : com.real.launcher.wp.ten.R.string.action_center);
    actionCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, aurora ? 16f : 12f);
    if (aurora && !auroraEnabled) {
      // Saved only on entering Aurora, like the other originals.
      clearAllBackground = clearAllText.getBackground();
      savePadding(clearAllText, clearAllPaddingValues);
    }
    if (aurora) {
      clearAllText.setBackground(DrawableUtils.createRippleDrawable(getContext(),
          DrawableFactory.createGlassDrawable(getContext(), 3, 14f, Float.NaN), 14f));
      clearAllText.setPadding(dpToPx(12f), dpToPx(4f), dpToPx(12f), dpToPx(4f));
    } else {
      clearAllText.setBackground(clearAllBackground);
      clearAllText.setPadding(clearAllPaddingValues[0], clearAllPaddingValues[1],
          clearAllPaddingValues[2], clearAllPaddingValues[3]);
    }

    // Aurora uses white text and icons; the classic panel uses the theme color.
    int accent = Color.WHITE;
    if (!aurora) {
      try {
        // Any exception from reading or parsing the stored color string falls back to white, so a
        // bad value does not stop the restyle.
        accent = Color.parseColor(LauncherPrefs.getResolvedTimeColor(getContext()));
      } catch (Exception e) {
        accent = Color.WHITE;
      }
    }
    actionCenterTitle.setTextColor(accent);
    clearAllText.setTextColor(accent);
    // SRC_ATOP tints the icon's opaque pixels and keeps their alpha.
    editIcon.setColorFilter(accent, PorterDuff.Mode.SRC_ATOP);
    TextView noNotiText = (TextView) findViewById(com.real.launcher.wp.ten.R.id.tv_enable_noti);
    if (noNotiText != null) {
      noNotiText.setTextColor(accent);
    }

    // Both slider icons share the accent; null slots are skipped.
    for (ImageView brightnessOrSoundImageView : sliderIconViews) {
      if (brightnessOrSoundImageView != null) {
        brightnessOrSoundImageView.setColorFilter(accent, PorterDuff.Mode.SRC_ATOP);
      }
    }

    if (noNotificationText != null) {
      // Partly transparent white in Aurora, the platform darker gray otherwise.
      noNotificationText.setTextColor(aurora
          ? 0xB3FFFFFF : getContext().getColor(android.R.color.darker_gray));
    }

    if (notificationList != null) {
      // Rows attached later reach the registered listener. Rows already attached are updated
      // directly by the loop below.
      if (!listenerAdded) {
        listenerAdded = true;
        notificationList.addOnChildAttachStateChangeListener(new LayoutChangeListener(this));
      }
      for (int i = 0; i < notificationList.getChildCount(); i++) {
        updateNotificationBackground(notificationList.getChildAt(i), aurora);
      }
    }

    // One-time offer: re-enable the extra tiles the first time the Aurora panel is used.
    if (aurora && panelGrid != null && !panelGrid.editMode && blurHelper != null) {
      // Walks base contexts until it finds an Activity, since the view's context may be a wrapper
      // around it.
      SharedPreferences sp = getContext()
          .getSharedPreferences("aurora_panel", Context.MODE_PRIVATE);
      Activity activity = null;
      Context ctx = getContext();
      while (ctx instanceof ContextWrapper) {
        if (ctx instanceof Activity) {
          activity = (Activity) ctx;
          break;
        }
        ctx = ((ContextWrapper) ctx).getBaseContext();
      }
      if (!sp.getBoolean("extras_offered", false)
          && activity instanceof ExtrasHost) {
        // The flag is stored before any tile is added. If the grid is missing or being edited, the
        // extras are not offered again on a later call.
        BitFormatter.putBoolean(sp, "extras_offered", true);
        ExtrasHost host = (ExtrasHost) activity;
        List<String> extras = Arrays.asList(QuickTileUtils.extraTileKeys);
        MainActivity main = (MainActivity) host;
        if (main.panelGrid != null && !main.editing) {
          for (String tile : extras) {
            // remove returns true only for keys that were hidden, so visible tiles are not added a
            // second time. Slider keys go to the bottom grid and the rest to the main grid, and
            // saveTiles runs once after the loop.
            if (main.hiddenApps.remove(tile)) {
              (QuickTileUtils.isSliderKey(tile) ? main.bottomPanelGrid : main.panelGrid)
                  .addItem(main.buildAppItem(tile));
            }
          }
          main.saveTiles();
        }
      }
    }

    // Runs after the header and button changes: toggles the quick-settings title, battery and
    // card, and sets glass on every PanelTileView below the card.
    applyAuroraRecursive(actionCenter, aurora);

    for (int idx = 0; idx < seekBars.length; idx++) {
      SeekBar seek = seekBars[idx];
      if (seek == null) {
        continue;
      }
      if (aurora && !auroraEnabled) {
        // Originals are saved only on the first enable, so later Aurora calls do not save the
        // replacement drawables.
        seekBarProgressDrawables[idx] = seek.getProgressDrawable();
        seekBarThumbDrawables[idx] = seek.getThumb();
      }
      if (aurora) {
        float sd = getContext().getResources().getDisplayMetrics().density;
        // The layers are tagged with the progress and secondaryProgress ids so the SeekBar can
        // find them by id. The second layer is a transparent ColorDrawable.
        LayerDrawable track = new LayerDrawable(
            new Drawable[]{
                new SliderTrackDrawable(sd),
                new ColorDrawable(0)});
        track.setId(0, android.R.id.progress);
        track.setId(1, android.R.id.secondaryProgress);
        seek.setProgressDrawable(track);
        float td = getContext().getResources().getDisplayMetrics().density;
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setColor(0xFFFFFFFF);
        // Keeps the wallpaper color's RGB and sets its alpha to 0x80. At density 3 the stroke is
        // 6px and the thumb is 60px square.
        thumb.setStroke(Math.round(2 * td),
            (WallpaperPalette.primaryColor() & 0x00FFFFFF) | 0x80000000);
        int tw = Math.round(20 * td);
        thumb.setSize(tw, tw);
        seek.setThumb(thumb);
        // Stops the track from being split around the thumb.
        seek.setSplitTrack(false);
      } else {
        seek.setProgressDrawable(seekBarProgressDrawables[idx]);
        seek.setThumb(seekBarThumbDrawables[idx]);
      }
      // Slider row: rounded-panel style shared by both rows.
      PanelSliderView sv = sliderViews[idx];
      LinearLayout row = sliderLayouts[idx];
      View sb = seekBars[idx];
      // The row is restyled only when both views exist and the seek bar's params are LinearLayout
      // params, since width and weight are edited.
      if (sv != null && row != null && sb.getLayoutParams() instanceof LinearLayout.LayoutParams) {
        LinearLayout.LayoutParams sblp =
            (LinearLayout.LayoutParams) sb.getLayoutParams();
        if (aurora && !auroraEnabled) {
          sliderBackgrounds[idx] = row.getBackground();
          savePadding(row, sliderPaddings[idx]);
          sliderWidths[idx] = sblp.width;
          sliderWeights[idx] = sblp.weight;
        }
        View icon = sliderIcons[idx];
        if (aurora) {
          int trackEnd = dpToPx(4f);
          // Changes the slider view and requests layout only when a value differs, so repeated
          // calls do not trigger relayout.
          if (!sv.fullHeight || sv.verticalMargin != trackEnd) {
            sv.fullHeight = true;
            sv.verticalMargin = trackEnd;
            sv.requestLayout();
          }
          row.setBackground(DrawableFactory.createGlassDrawable(getContext(), 3, 23f, Float.NaN));
          row.setPadding(dpToPx(14f), ZERO_VALUE, dpToPx(8f), ZERO_VALUE);
          // Zero width with weight 1 lets the seek bar take the row's free space beside the
          // trailing icon.
          sblp.width = ZERO_VALUE;
          sblp.weight = 1f;
          sb.setLayoutParams(sblp);

          // Trailing icon: auto-brightness badge for brightness, speaker for volume.
          if (icon == null) {
            // Slot 0 (brightness) gets a clickable "A" text badge. Slot 1 gets a white speaker
            // image that accessibility services skip.
            if (idx == ZERO_VALUE) {
              TextView badge = new TextView(getContext());
              icon = badge;
              badge.setText("A");
              badge.setTextColor(Color.WHITE);
              badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
              badge.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
              badge.setGravity(Gravity.CENTER);
              badge.setContentDescription(getContext()
                  .getString(com.real.launcher.wp.ten.R.string.tile_auto_brightness));
              badge.setOnClickListener(new PanelClickListener(this, (byte) 1));
              LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(
                  dpToPx(32f), dpToPx(32f));
              ilp.leftMargin = dpToPx(4f);
              icon.setLayoutParams(ilp);
            } else {
              ImageView vol = new ImageView(getContext());
              icon = vol;
              vol.setImageResource(com.real.launcher.wp.ten.R.drawable.aurora_cp_ic_volume_up);
              vol.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
              int pad = dpToPx(5f);
              vol.setPadding(pad, pad, pad, pad);
              vol.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
              LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(
                  dpToPx(32f), dpToPx(32f));
              ilp.leftMargin = dpToPx(4f);
              icon.setLayoutParams(ilp);
            }
            // Icons are built once and cached. On exit they are only removed from the row, so the
            // next enable re-adds the same view.
            sliderIcons[idx] = icon;
          }
          // Adding only when detached avoids adding a view that already has a parent, which would
          // throw.
          if (icon.getParent() == null) {
            row.addView(icon);
          }
          row.setClickable(true);
          row.setOnLongClickListener(new SliderLongClickListener(sv, (byte) 0));
        } else if (auroraEnabled) {
          if (sv.fullHeight || sv.verticalMargin != 0) {
            sv.fullHeight = false;
            sv.verticalMargin = ZERO_VALUE;
            sv.requestLayout();
          }
          row.setBackground(sliderBackgrounds[idx]);
          int[] p = sliderPaddings[idx];
          row.setPadding(p[ZERO_VALUE], p[1], p[2], p[3]);
          sblp.width = sliderWidths[idx];
          sblp.weight = sliderWeights[idx];
          sb.setLayoutParams(sblp);
          if (icon != null) {
            row.removeView(icon);
          }
          row.setOnLongClickListener(null);
          row.setLongClickable(false);
          row.setClickable(false);
        }
      }
    }

    // While in Aurora, brightnessListener sits on the tile's listener list; the list is created on
    // demand, and the contains check keeps duplicates out.
    PanelTileView auto = tileViews.get("auto_brightness");
    if (auto != null) {
      ArrayList ls = auto.backgroundListeners;
      if (aurora) {
        if (ls == null) {
          ls = new ArrayList<>();
          auto.backgroundListeners = ls;
        }
        if (!ls.contains(brightnessListener)) {
          auto.backgroundListeners.add(brightnessListener);
        }
        // Syncs the slider badge with the tile's state immediately instead of waiting for a
        // listener call.
        updateBrightnessIcon();
      } else if (ls != null) {
        ls.remove(brightnessListener);
      }
    }

    // Set last, so every "aurora && !auroraEnabled" check above compares against the mode from
    // before this call.
    auroraEnabled = aurora;
  }

  /** Applies or removes the Aurora background on a notification row. */
  public final void updateNotificationBackground(View row, boolean aurora) {
    // Only rows whose id is noti_main_bg are styled; other children are ignored.
    if (com.real.launcher.wp.ten.R.id.noti_main_bg != row.getId()) {
      return;
    }
    // A tag stored under the same id marks rows already restyled, so repeated calls do not rebuild
    // their drawables. On exit the row gets the fixed noti_item_rounded_bg drawable and the tag is
    // cleared.
    boolean applied = Boolean.TRUE.equals(row.getTag(com.real.launcher.wp.ten.R.id.noti_main_bg));
    if (aurora && !applied) {
      row.setBackground(DrawableUtils.createRippleDrawable(getContext(),
          DrawableFactory.createGlassDrawable(getContext(), 3, 16f, Float.NaN), 16f));
      row.setTag(com.real.launcher.wp.ten.R.id.noti_main_bg, Boolean.TRUE);
    } else if (!aurora && applied) {
      row.setBackground(getContext().getDrawable(com.real.launcher.wp.ten.R.drawable.noti_item_rounded_bg));
      row.setTag(com.real.launcher.wp.ten.R.id.noti_main_bg, null);
    }
  }

  public final void applyAuroraRecursive(View v, boolean aurora) {
    // The special case at the root toggles the quick-settings title, battery and card. The card's
    // glass background is set only in Aurora; outside Aurora the card is hidden.
    if (v == actionCenter) {
      qsTitle.setVisibility(aurora ? VISIBLE : GONE);
      if (batteryText != null) {
        batteryText.setVisibility(aurora ? VISIBLE : GONE);
      }
      qsCard.setVisibility(aurora ? VISIBLE : GONE);
      if (aurora) {
        qsCard.setBackground(DrawableFactory.createGlassDrawable(getContext(), 3, 22f, Float.NaN));
      }
    }
    // Depth-first walk that stops at each PanelTileView, so a tile's own children are not visited.
    if (v instanceof PanelTileView) {
      ((PanelTileView) v).setAuroraGlass(aurora);
    } else if (v instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) v;
      for (int i = 0; i < vg.getChildCount(); i++) {
        applyAuroraRecursive(vg.getChildAt(i), aurora);
      }
    }
  }

  /** Height of the visible edit bar measured at its natural size, plus a gap; 0 when hidden. */
  public final int getEditBarHeight() {
    // Measuring with UNSPECIFIED gives the bar's natural height, whatever its parent allows. At
    // density 2 a bar measuring 120px returns 20 + 120 = 140.
    if (editBar != null && editBar.getVisibility() == VISIBLE) {
      int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      editBar.measure(unspecified, unspecified);
      int measuredHeight = editBar.getMeasuredHeight();
      return dpToPx(10f) + measuredHeight;
    }
    return ZERO_VALUE;
  }

  /** Mirrors the auto-brightness tile's state on the brightness slider's icon. */
  public final void updateBrightnessIcon() {
    // Slot 0 is the brightness badge created by setAuroraMode, so this returns early until Aurora
    // has been enabled once.
    PanelTileView tile = tileViews.get("auto_brightness");
    View icon = sliderIcons[ZERO_VALUE];
    if (tile == null || icon == null) {
      return;
    }
    // The tile counts as on when its background has a visible color. That choice picks between the
    // glass variants and the selected state.
    boolean on = DrawableUtils.hasVisibleColor(tile.backgroundDrawable);
    icon.setBackground(DrawableUtils.createRippleDrawable(getContext(),
        DrawableFactory.createGlassDrawable(getContext(), on ? 4 : 3, 16f, Float.NaN), 16f));
    icon.setSelected(on);
  }

  public final int dpToPx(float dp) {
    // Example: 348dp at density 2.625 is 913.5, rounded to 914px.
    return Math.round(dp * getResources().getDisplayMetrics().density);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Unregisters through the helper when the panel leaves the window, the counterpart of
    // registration in onVisibilityChanged.
    if (blurHelper != null) {
      blurHelper.registerPowerReceiver(false);
    }
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    // Lookups may return null for ids missing from the layout. Several are null-checked later;
    // actionCenter, headerLayout, editIcon, actionCenterTitle and clearAllText are used by
    // setAuroraMode without checks.
    actionCenterBlur = findViewById(com.real.launcher.wp.ten.R.id.rl_action_center_blur);
    actionCenter = findViewById(com.real.launcher.wp.ten.R.id.rl_action_center);
    View spring = findViewById(com.real.launcher.wp.ten.R.id.spring_layout);
    // The styled spring layout is the parent of the spring_layout view, not that view itself.
    springLayout = spring != null && spring.getParent() instanceof View
        ? (View) spring.getParent() : null;
    headerLayout = findViewById(com.real.launcher.wp.ten.R.id.ll_aurora_cp_header);
    buttonsLayout = findViewById(com.real.launcher.wp.ten.R.id.fl_aurora_cp_buttons);
    qsTitle = findViewById(com.real.launcher.wp.ten.R.id.tv_aurora_cp_qs_title);
    batteryText = findViewById(com.real.launcher.wp.ten.R.id.tv_aurora_cp_battery);
    qsCard = findViewById(com.real.launcher.wp.ten.R.id.v_aurora_cp_qs_card);
    actionCenterTitle = findViewById(com.real.launcher.wp.ten.R.id.tv_action_center);
    clearAllText = findViewById(com.real.launcher.wp.ten.R.id.tv_clearAll);
    editIcon = findViewById(com.real.launcher.wp.ten.R.id.iv_action_center_edit);
    noNotificationText = findViewById(com.real.launcher.wp.ten.R.id.tv_noNotification);
    notificationList = findViewById(com.real.launcher.wp.ten.R.id.rv_notifications);
    seekBars[0] = findViewById(com.real.launcher.wp.ten.R.id.sb_brightness);
    seekBars[1] = findViewById(com.real.launcher.wp.ten.R.id.sb_sound);
    sliderIconViews[0] = findViewById(com.real.launcher.wp.ten.R.id.iv_sound);
    sliderIconViews[1] = findViewById(com.real.launcher.wp.ten.R.id.iv_brightness);
    handleView = findViewById(com.real.launcher.wp.ten.R.id.v_aurora_cp_handle);
    settingsIcon = findViewById(com.real.launcher.wp.ten.R.id.iv_aurora_cp_settings);
    closeIcon = findViewById(com.real.launcher.wp.ten.R.id.iv_aurora_cp_close);

    // Short screens: wrap the panel in a scroll view.
    if (LauncherPrefs.isAuroraGlass(getContext())
        && getResources().getConfiguration().screenHeightDp < 520
        && actionCenter != null && actionCenterBlur != null
        && actionCenter.getParent() == this && actionCenterBlur.getParent() == this) {
      ViewGroup.LayoutParams blurLp = actionCenterBlur.getLayoutParams();
      ViewGroup.LayoutParams cardLp = actionCenter.getLayoutParams();
      removeView(actionCenterBlur);
      removeView(actionCenter);
      RelativeLayout inner = new RelativeLayout(getContext());
      // The blur view is added before the card so the card draws above it, and each keeps its
      // original layout params.
      inner.addView(actionCenterBlur, blurLp);
      inner.addView(actionCenter, cardLp);
      ScrollView scroll = new ScrollView(getContext());
      this.scrollView = scroll;
      scroll.setVerticalScrollBarEnabled(false);
      scroll.setOverScrollMode(OVER_SCROLL_NEVER);
      scroll.addView(inner, new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
      // After wrapping, findViewById below still finds views inside the scroll view because it
      // searches the whole subtree.
      addView(scroll, new LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    }

    panelGrid = findViewById(com.real.launcher.wp.ten.R.id.panel_grid);
    editBar = findViewById(com.real.launcher.wp.ten.R.id.ll_panel_edit_bar);
    tilesLayout = findViewById(com.real.launcher.wp.ten.R.id.fl_panel_tiles);
    shortcutsView = findViewById(com.real.launcher.wp.ten.R.id.ll_shortcuts);
    sliderViews[0] = findViewById(com.real.launcher.wp.ten.R.id.fl_brightness_slider);
    sliderViews[1] = findViewById(com.real.launcher.wp.ten.R.id.fl_volume_slider);
    sliderLayouts[0] = findViewById(com.real.launcher.wp.ten.R.id.ll_brightness_seekbar);
    sliderLayouts[1] = findViewById(com.real.launcher.wp.ten.R.id.ll_sound_seekbar);

    View brightnessTileView = findViewById(com.real.launcher.wp.ten.R.id.ll_brightness);
    if (brightnessTileView instanceof PanelTileView) {
      tileViews.put("auto_brightness", (PanelTileView) brightnessTileView);
    }
    View systemSettingsView = findViewById(com.real.launcher.wp.ten.R.id.ll_system_settings);
    View settingsView = settingsIcon;
    if (settingsView != null) {
      // The settings button's listener is built with the ll_system_settings view, which may be
      // null if absent.
      settingsView.setOnClickListener(new SettingsClickListener(systemSettingsView, (byte) 0));
    }
    View closeView = closeIcon;
    if (closeView != null) {
      closeView.setOnClickListener(new PanelClickListener(this, (byte) 0));
    }

    Activity host = null;
    // Same context walk as in setAuroraMode; without an Activity the helper is not created.
    for (Context ctx = getContext(); ctx instanceof ContextWrapper;
        ctx = ((ContextWrapper) ctx).getBaseContext()) {
      if (ctx instanceof Activity) {
        host = (Activity) ctx;
        break;
      }
    }
    if (host != null && tilesLayout != null) {
      blurHelper = new MultiStateHolder(host, tilesLayout, new AuroraListener(this, (byte) 1));
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    PanelScrollView sv = shortcutsView;
    int qsH = 0;
    // Applies only when the scroll wrapper exists and Aurora is on. The card's height is raised so
    // the scroll view has content to scroll.
    if (scrollView != null && sv != null && actionCenter != null && auroraEnabled) {
      sv.setMaxHeight(0);
      float density = getResources().getDisplayMetrics().density;
      int contentW = MeasureSpec.getSize(widthMeasureSpec)
          - getPaddingLeft() - getPaddingRight()
          - actionCenter.getPaddingLeft() - actionCenter.getPaddingRight();
      if (sv.getChildCount() > 0) {
        View grid = sv.getChildAt(0);
        // The first child is measured at the content width with unbounded height to get its full
        // height.
        grid.measure(
            MeasureSpec.makeMeasureSpec(Math.max(0, contentW), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        qsH = grid.getMeasuredHeight();
      }
      int allowed = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
      int preferred = Math.round(density * 380f) + qsH;
      // Example at density 2: allowed 1000, qsH 500, no edit bar gives preferred 760 + 500 = 1260,
      // so the card is 1260px tall and scrolls. The card is never made shorter than the available
      // height.
      int target = Math.max(allowed, getEditBarHeight() + preferred);
      ViewGroup.LayoutParams lp = actionCenter.getLayoutParams();
      if (lp.height != target) {
        // Editing the params without setLayoutParams avoids a layout request during measure; the
        // super.onMeasure call below uses the new height.
        lp.height = target;
      }
    } else if (sv != null) {
      // Cap the shortcut panel; leave less room when notifications are shown.
      int parentH = MeasureSpec.getSize(heightMeasureSpec);
      float frac = 0.62f;
      View rv = findViewById(com.real.launcher.wp.ten.R.id.rv_notifications);
      if (rv instanceof RecyclerView
          && rv.getVisibility() == VISIBLE) {
        RecyclerView.Adapter adapter = ((RecyclerView) rv).getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
          frac = 0.47f;
        }
      }
      float density = getResources().getDisplayMetrics().density;
      // Example at density 2 with parentH 2000 and notifications present: min(940, 2000-760) =
      // 940, minus a zero edit bar, then max with 320 gives 940. With no notifications, 0.62 gives
      // min(1240, 1240) = 1240.
      int notifMin = Math.round(380f * density);
      int shortcutsMax = Math.max(Math.round(160f * density),
          Math.min(Math.round(parentH * frac), parentH - notifMin) - getEditBarHeight());
      // The computed cap is used only in Aurora with a bounded height spec. Otherwise qsH, still 0
      // on this path, is passed.
      sv.setMaxHeight(auroraEnabled && MeasureSpec.getMode(heightMeasureSpec)
          != MeasureSpec.UNSPECIFIED ? shortcutsMax : qsH);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // isShown also requires every ancestor to be visible and the view to be attached, so a hidden
    // parent counts as not shown.
    boolean shown = visibility == VISIBLE && isShown();
    if (blurHelper != null) {
      // Registered while shown and unregistered when hidden; tiles are refreshed only on showing.
      blurHelper.registerPowerReceiver(shown);
      if (shown) {
        blurHelper.refreshTiles();
      }
    }
    if (shown && scrollView != null) {
      // Reopened panel: start at the top.
      scrollView.scrollTo(0, ZERO_VALUE);
    }
    if (shown && batteryText instanceof TextView) {
      // Registering a null receiver returns the last sticky battery broadcast without registering
      // anything. Missing extras default to 0, and a full battery also counts as charging, which
      // selects the charging icon.
      Intent batt = getContext().registerReceiver(null,
          new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
      if (batt != null) {
        int status = batt.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, 0);
        setBatteryText((TextView) batteryText,
            batt.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, 0),
            status == android.os.BatteryManager.BATTERY_STATUS_CHARGING
                || status == android.os.BatteryManager.BATTERY_STATUS_FULL);
      }
    }
    // Restyling mutates live view trees; a failure must not crash the launcher.
    if (shown) {
      try {
        // Reapplied on every show, so a preference change takes effect the next time the panel
        // opens.
        setAuroraMode(LauncherPrefs.isAuroraGlass(getContext()));
      } catch (Exception e) {
        Logger.logException("AuroraPanelFrame", e);
      }
    }
  }
}
