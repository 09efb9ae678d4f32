/*
 * Builds an AlertDialog around a color picker with optional alpha and brightness sliders, inflated
 * from a layout whose children are bound by hand. The constructor looks up each required child,
 * attaches both sliders to the picker, installs a default color listener and sets the scroll view
 * as the dialog content. alphaEnabled, brightnessEnabled and spaceHeight may change between
 * construction and create(). create() moves the picker and enabled sliders into their frames,
 * empties the frame of a disabled slider and hides the bottom space when both are off. Most
 * setters return this so calls can be chained.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.real.launcher.wp.ten.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

public final class ColorPickerDialogBuilder extends AlertDialog.Builder {
    /**
     * Read only in create(); when false, the alpha frame is emptied there.
     */
    public boolean alphaEnabled = true;
    public final ColorPickerView colorPickerView;
    public boolean brightnessEnabled = true;
    public final ColorPickerDialogViews viewHolder;
    /**
     * Height in pixels of the bottom spacer, 10 dp converted with the builder's context; applied
     * only when at least one slider is shown.
     */
    public int spaceHeight = DisplayUtils.dpToPx(10, getContext());

    public ColorPickerDialogBuilder(Context context) {
        super(context);

        // Inflated without a parent, so the root ScrollView can be handed to the dialog directly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.colorpickerview_dialog_colorpicker, null, false);

        // i always holds the id of the lookup in progress, so when one returns null the failure
        // message names exactly that missing view.
        int i = R.id.alphaSlideBar;
        AlphaSlideBar alphaSlideBar = (AlphaSlideBar) ViewBindings.findChildViewById(view, R.id.alphaSlideBar);
        if (alphaSlideBar != null) {
            i = R.id.alphaSlideBarFrame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.alphaSlideBarFrame);
            if (frameLayout != null) {
                i = R.id.brightnessSlideBar;
                BrightnessSlideBar brightnessSlideBar = (BrightnessSlideBar) ViewBindings.findChildViewById(view, R.id.brightnessSlideBar);
                if (brightnessSlideBar != null) {
                    i = R.id.brightnessSlideBarFrame;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.brightnessSlideBarFrame);
                    if (frameLayout2 != null) {
                        i = R.id.colorPickerView;
                        ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(view, R.id.colorPickerView);
                        if (colorPickerView != null) {
                            i = R.id.colorPickerViewFrame;
                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.colorPickerViewFrame);
                            if (frameLayout3 != null) {
                                i = R.id.space_bottom;
                                Space space = (Space) ViewBindings.findChildViewById(view, R.id.space_bottom);
                                if (space != null) {
                                    // The layout root is itself the ScrollView, so it needs no
                                    // lookup.
                                    ScrollView scrollView = (ScrollView) view;
                                    ColorPickerDialogViews views = new ColorPickerDialogViews();
                                    views.root = scrollView;
                                    views.alphaFrame = frameLayout;
                                    views.brightnessBar = brightnessSlideBar;
                                    views.brightnessFrame = frameLayout2;
                                    views.colorPickerFrame = frameLayout3;
                                    views.bottomSpace = space;
                                    this.viewHolder = views;
                                    this.colorPickerView = colorPickerView;

                                    // Sliders are attached here, and create() attaches them again
                                    // after moving them into their frames.
                                    colorPickerView.attachAlphaSlider(alphaSlideBar);
                                    ColorPickerView colorPickerView2 = colorPickerView;
                                    BrightnessSlideBar brightnessSlideBar2 = (BrightnessSlideBar) this.viewHolder.brightnessBar;
                                    colorPickerView2.attachBrightnessSlider(brightnessSlideBar2);

                                    ColorPickerView colorPickerView3 = colorPickerView;
                                    DefaultColorListener colorListener = new DefaultColorListener();
                                    colorPickerView3.setColorListener(colorListener);

                                    ScrollView scrollView2 = (ScrollView) this.viewHolder.root;
                                    setView(scrollView2);

                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the resource name of id i goes into the
        // failure message.
        String resourceName = view.getResources().getResourceName(i);
        Logger3.fail("Missing required view with ID: ".concat(resourceName));
        throw null;
    }

    /**
     * Returns this so the call can be chained like the other setters here.
     */
    public final AlertDialog.Builder setNotCancelable() {
        setCancelable(false);
        return this;
    }

    public final AlertDialog.Builder setMessage(String str) {
        super.setMessage(str);
        return this;
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        throw null;
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        super.setPositiveButton(charSequence, onClickListener);
        return this;
    }

    @Override
    public final AlertDialog.Builder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        throw null;
    }

    @Override
    public final AlertDialog.Builder setNegativeButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        super.setNegativeButton(charSequence, onClickListener);
        return this;
    }

    public final AlertDialog.Builder setTitle(String str) {
        super.setTitle(str);
        return this;
    }

    /**
     * Unlike the setters above, returns nothing, so it cannot be chained.
     */
    public final void addPositiveButton(String text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
    }

    /**
     * The button receives a MultiDialogClickListener built from this builder and the callback, not
     * the callback itself.
     */
    public final void addNegativeButton(String text, ColorSelectionCallback callback) {
        super.setNegativeButton(text, new MultiDialogClickListener(this, callback, (byte) 0));
    }

    @Override
    public final AlertDialog create() {
        ColorPickerView colorPickerView = this.colorPickerView;
        if (colorPickerView != null) {
            ((FrameLayout) this.viewHolder.colorPickerFrame).removeAllViews();
            ((FrameLayout) this.viewHolder.colorPickerFrame).addView(colorPickerView);
            AlphaSlideBar alphaSlideBar = colorPickerView.getAlphaSlideBar();
            if (this.alphaEnabled && alphaSlideBar != null) {
                ((FrameLayout) this.viewHolder.alphaFrame).removeAllViews();
                ((FrameLayout) this.viewHolder.alphaFrame).addView(alphaSlideBar);
                colorPickerView.attachAlphaSlider(alphaSlideBar);
            } else if (!this.alphaEnabled) {
                ((FrameLayout) this.viewHolder.alphaFrame).removeAllViews();
            }
            BrightnessSlideBar brightnessSlideBar = colorPickerView.getBrightnessSlider();
            if (this.brightnessEnabled && brightnessSlideBar != null) {
                ((FrameLayout) this.viewHolder.brightnessFrame).removeAllViews();
                ((FrameLayout) this.viewHolder.brightnessFrame).addView(brightnessSlideBar);
                colorPickerView.attachBrightnessSlider(brightnessSlideBar);
            } else if (!this.brightnessEnabled) {
                ((FrameLayout) this.viewHolder.brightnessFrame).removeAllViews();
            }
            if (!this.alphaEnabled && !this.brightnessEnabled) {
                ((Space) this.viewHolder.bottomSpace).setVisibility(8);
            } else {
                ((Space) this.viewHolder.bottomSpace).setVisibility(0);
                ((Space) this.viewHolder.bottomSpace).getLayoutParams().height = this.spaceHeight;
            }
        }

        ScrollView scrollView = (ScrollView) this.viewHolder.root;
        setView(scrollView);

        return super.create();
    }
}
