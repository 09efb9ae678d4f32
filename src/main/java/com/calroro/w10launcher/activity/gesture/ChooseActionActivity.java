/*
 * Builds the screen for choosing an action for a gesture. It inflates a layout and looks up four
 * required child views in a fixed order; if all exist, it wires them into a binding and sets up
 * the screen, otherwise it reports the first missing id. Setup reveals the root from an
 * intent-supplied point, registers a back callback, then shows or hides a banner ad, reads the
 * gesture name and starts a background thread. The banner, created only when ads are allowed, is
 * paused, resumed and destroyed with the activity.
 */
package com.calroro.w10launcher.activity.gesture;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.util.ViewPagerFixed;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;
import com.real.launcher.wp.ten.R;

import unnamed.ActionAdListener;
import unnamed.ActionClickListener;
import unnamed.ActionRunnable;
import unnamed.AppearanceUtils;
import unnamed.ChooseActionViews;
import unnamed.ClassLoaderCheck;
import androidx.activity.EdgeToEdge;
import unnamed.ErrorReporter;
import unnamed.GestureDao;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import com.google.android.gms.ads.AdView;
import unnamed.ToolHost;

/**
 * ChooseActionActivity
 * <p>
 * Allows the user to choose an action for a gesture.
 */
public class ChooseActionActivity extends ToolHost {
    /**
     * Taken from the "gesture_name" extra; null when the intent has no such extra.
     */
    public String gestureName;
    public GestureDao gestureHandler;
    /**
     * Stays null when ads are suppressed, which is why the lifecycle methods check it before use.
     */
    public AdView adView;
    public ChooseActionViews binding;
    public ChooseActionActivity activity;
    /**
     * posX and posY are the reveal origin from the "x" and "y" extras, defaulting to 50 and 1400
     * when absent.
     */
    public int posX;
    public int posY;

    /**
     * Created at field initialisation with this activity; it only takes effect once onCreate
     * registers it with the back dispatcher.
     */
    public final ClassLoaderCheck backCallback = new ClassLoaderCheck((byte) 3, this, false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Bind the layout's views, remembering the id of the first one that is missing
        View view = getLayoutInflater().inflate(R.layout.choose_action_activity, null, false);
        // missingId is moved forward before each lookup, so on failure it names the view that
        // returned null; for example, if adContainer and iv_back are found but pager is not, it
        // holds R.id.pager.
        int missingId = R.id.adContainer;
        LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            missingId = R.id.iv_back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (backButton != null) {
                missingId = R.id.pager;
                ViewPagerFixed pager = (ViewPagerFixed) ViewBindings.findChildViewById(view, R.id.pager);
                if (pager != null) {
                    missingId = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
                    if (tabLayout != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new ChooseActionViews(root, adContainer, backButton, pager, tabLayout, (byte) 4);
                        setContentView(root);
                        // Lets the window draw its own system bar backgrounds; the insets call
                        // below then pads the content view and fills it with the page colour.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        LauncherUtils.setViewInsets(findViewById(android.R.id.content), getColor(R.color.w11s_page), true, true);
                        AppearanceUtils.applyStatusBarStyle(this);

                        activity = this;
                        posX = getIntent().getIntExtra("x", 50);
                        posY = getIntent().getIntExtra("y", 1400);
                        // The circular reveal is centred on the point read from the intent.
                        LauncherUtils.openWithCircularReveal((RelativeLayout) binding.root, posX, posY);

                        // Registered with this activity as lifecycle owner, so the dispatcher
                        // drops the callback when the activity is destroyed.
                        getOnBackPressedDispatcher().addCallback(this, backCallback);

                        // Load ads
                        if (MainActivity.adsRemoved || MainActivity.actionCenterOpen || !LauncherPrefs.shouldShowAds(this)) {
                            ((LinearLayout) binding.adContainer).setVisibility(View.GONE);
                            ((LinearLayout) binding.adContainer).removeAllViews(); // Clean any existing views
                        } else {
                            // Ads allowed -> initialize and load banner ad
                            ((LinearLayout) binding.adContainer).setVisibility(View.VISIBLE);
                            // The ad view is created and attached to the container before the
                            // request is built and passed to loadBanner.
                            adView = new AdView(this);
                            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                            ((LinearLayout) binding.adContainer).addView(adView);
                            AdRequest.Builder builder = new AdRequest.Builder();
                            LauncherUtils.loadBanner(adView, builder.build(), this);

                            adView.setAdListener(new ActionAdListener(this, (byte) 0));
                        }

                        // Set before the thread below is started, so the value is already visible
                        // to that thread.
                        gestureName = getIntent().getStringExtra("gesture_name");

                        new Thread(new ActionRunnable(this, (byte) 14)).start();

                        ((ImageView) binding.backButton).setOnClickListener(new ActionClickListener(this, (byte) 5));
                        // Returning here skips the failure report at the end of the method.
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the resource name is the full
        // package:type/entry form of missingId.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null check covers the case where ads were hidden and no banner exists.
        if (adView != null) adView.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }
}
