/*
 * Binds a layout to typed fields for its seven child views. inflate builds the view from
 * LayoutResources2.launcher_settings_layout, adds it to the parent only when asked, and then hands
 * it to bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent. It reports that id's resource name through ErrorReporter and returns null. On success it
 * wraps the root, cast to RelativeLayout, together with the found views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

public final class LauncherSettingsBinding implements ViewBinding {
    public final AutoCompleteTextView acTvSearchSettings;
    public final LinearLayout adContainer;
    public final FrameLayout flSubsection;
    public final ImageView ivBack;
    public final ImageView ivRateUs;
    public final ImageView ivShare;
    public final ListView lvQuickAccess;
    private final RelativeLayout rootView;

    private LauncherSettingsBinding(RelativeLayout relativeLayout, AutoCompleteTextView autoCompleteTextView, LinearLayout linearLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ListView listView) {
        this.rootView = relativeLayout;
        this.acTvSearchSettings = autoCompleteTextView;
        this.adContainer = linearLayout;
        this.flSubsection = frameLayout;
        this.ivBack = imageView;
        this.ivRateUs = imageView2;
        this.ivShare = imageView3;
        this.lvQuickAccess = listView;
    }

    public static LauncherSettingsBinding bind(View view) {
        // i always holds the id of the lookup in progress. For example, if iv_back is missing, the
        // three earlier views were found, and the report names iv_back.
        int i = ViewIds.ac_tv_search_settings;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, i);
        if (autoCompleteTextView != null) {
            i = ViewIds.adContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = ViewIds.fl_subsection;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = ViewIds.iv_back;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = ViewIds.iv_rate_us;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = ViewIds.iv_share;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView3 != null) {
                                i = ViewIds.lv_quick_access;
                                ListView listView = (ListView) ViewBindings.findChildViewById(view, i);
                                if (listView != null) {
                                    // The root view itself is cast, so bind throws
                                    // ClassCastException when it is given a view that is not a
                                    // RelativeLayout.
                                    return new LauncherSettingsBinding((RelativeLayout) view, autoCompleteTextView, linearLayout, frameLayout, imageView, imageView2, imageView3, listView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName throws
        // Resources.NotFoundException for an id the resources do not know. When report returns,
        // callers get null and must check for it.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static LauncherSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets the parent supply layout params without
        // adding the view. Because the view is added here instead when z is true, z true needs a
        // non-null viewGroup.
        View viewInflate = layoutInflater.inflate(LayoutResources2.launcher_settings_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // unnamed.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LauncherSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
