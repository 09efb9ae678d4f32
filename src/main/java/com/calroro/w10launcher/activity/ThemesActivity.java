/*
 * Hosts a four-tab store screen in a ViewPager, where each tab is a ThemeFragment told by its
 * arguments which endpoint to load and which screen key it stands for. onCreate inflates the
 * layout and plays a circular reveal from the "x"/"y" extras. It then wires the nav items and the
 * LiquidGlassTabBar to the pager, builds the adapter and opens the tab named by "tab_pos".
 * onNewIntent reuses that pager to switch tabs and hands highlight extras to the "appsMarket"
 * fragment. selectTab keeps the nav items and the tab bar's pill in step, and applyBottomInset
 * pads scrollable descendants so their content clears the bottom bar.
 */
package com.calroro.w10launcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.util.LiquidGlassTabBar;
import com.google.android.material.button.MaterialButton;
import com.real.launcher.wp.ten.R;

import unnamed.AppearanceUtils;
import unnamed.BaseFragment;
import unnamed.ClassLoaderCheck;
import androidx.activity.EdgeToEdge;
import unnamed.FragmentTabsAdapter;
import unnamed.LauncherDefaultHelper;
import unnamed.LauncherUtils;
import unnamed.MiscUtils;
import unnamed.PageSelectionListener;
import unnamed.PagerLayoutListener;
import unnamed.ThemeFragment;
import unnamed.ThemesBinding;
import unnamed.ToolHost;

public class ThemesActivity extends ToolHost {

    /**
     * Assigned in onCreate and null before that, which is why onNewIntent checks it before use.
     */
    public ViewPager pager;
    public ThemesBinding binding;
    public static final int DEFAULT_TAB = 0;
    /**
     * Index i here is page i of the adapter and entry i of the titles array, so all three lists
     * must keep the same order.
     */
    public View[] navItems;
    public LiquidGlassTabBar tabBar;

    /**
     * Origin of the circular reveal, read from the "x" extra with a default of 50; startY reads
     * "y" with a default of 1400.
     */
    public int startX;
    public int startY;
    /**
     * Always the same object as this; the click lambdas use it to build the helper dialog and to
     * fetch strings.
     */
    public ThemesActivity activity;

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see these extras and not the ones
        // that first started the activity.
        setIntent(intent);

        int tabPos = intent.getIntExtra("tab_pos", 0);
        if (pager != null) {
            pager.setCurrentItem(tabPos);
        }

        String highlightAdId = intent.getStringExtra("highlight_ad_id");
        String highlightAdPkg = intent.getStringExtra("highlight_ad_pkg");

        // Either extra alone is enough, and both fields are overwritten, so an extra that is
        // absent stores null over any earlier value.
        if (highlightAdId != null || highlightAdPkg != null) {
            if (pager != null && pager.getAdapter() != null) {
                FragmentTabsAdapter tabsAdapter = (FragmentTabsAdapter) pager.getAdapter();
                for (int i = 0; i < tabsAdapter.fragments.size(); i++) {
                    BaseFragment fragment = tabsAdapter.getFragment(i);
                    if (fragment instanceof ThemeFragment) {
                        ThemeFragment tf = (ThemeFragment) fragment;
                        if ("appsMarket".equals(tf.screenName)) {
                            tf.highlightAdId = highlightAdId;
                            tf.highlightAdPackage = highlightAdPkg;
                            // If the fragment's adapter is still null, the ids are only stored and
                            // no scroll happens here.
                            if (tf.adapter != null) {
                                tf.scrollToHighlight();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered with the back dispatcher in onCreate; the toolbar back arrow also goes through
     * the dispatcher, so both paths reach the same callbacks.
     */
    public final ClassLoaderCheck backCallback = new ClassLoaderCheck((byte) 24, this, false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // If inflation throws, the user sees a toast and the activity finishes, but the rest of
        // onCreate still runs after finish().
        try {
            binding = ThemesBinding.inflate(getLayoutInflater());
            LinearLayout root = (LinearLayout) binding.root;
            setContentView(root);
        } catch (Exception ignored) {
            MiscUtils.makeToast(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            finish();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        LauncherUtils.setViewInsets(this.findViewById(android.R.id.content),
                                    getColor(com.real.launcher.wp.ten.R.color.w11s_window), true, true);
        AppearanceUtils.applyStatusBarStyle(this);

        activity = this;

        // These defaults apply when the caller gives no tap position, so the reveal still has an
        // origin.
        startX = getIntent().getIntExtra("x", 50);
        startY = getIntent().getIntExtra("y", 1400);

        LauncherUtils.openWithCircularReveal((LinearLayout) binding.root, startX, startY);

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // Must be 0 to 3, because it indexes the titles array and the nav items below.
        int startTab = getIntent().getIntExtra("tab_pos", DEFAULT_TAB);

        findViewById(R.id.iv_back).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        pager = findViewById(com.real.launcher.wp.ten.R.id.pager);

        // Connect nav items
        navItems = new View[] {
                findViewById(R.id.nav_store_themes), findViewById(R.id.nav_store_lock),
                findViewById(R.id.nav_store_apps), findViewById(R.id.nav_store_cc)
        };
        for (int i = 0; i < navItems.length; i++) {
            // Copies the loop counter into a final local, because the click lambda can only
            // capture an effectively final variable.
            final int index = i;
            navItems[index].setOnClickListener(v -> {
                pager.setCurrentItem(index, true);
            });
        }

        // Connect liquid glass tab bar to the pager
        tabBar = findViewById(R.id.navigation);
        tabBar.setSource(pager);
        // The layout listener is added before the adapter exists, so it fires on a later layout
        // pass, once the pager has been measured.
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new PagerLayoutListener(this, (byte) 0));

        ((MaterialButton) binding.setDefaultTheme).setOnClickListener(view -> {
            new LauncherDefaultHelper(activity).launchHomeOrClearDefaultsDialog();
        });

        pager.addOnPageChangeListener(new PageSelectionListener(this, (byte) 3));

        // Going offline only shows a toast; all four tabs are still built and attached.
        if (!LauncherUtils.isOnline(this)) {
            MiscUtils.makeToast(this, R.string.internet_is_unavailable, Toast.LENGTH_LONG).show();
        }

        ViewPager finalMPager = pager;
        // The order of the addFragment calls sets the page indices: 0 themes, 1 lock screens, 2
        // apps, 3 control centers.
        FragmentTabsAdapter tabsAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        BaseFragment themeFragment = new ThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://api.storefront.example/store-themes-api");
        bundle.putString("screen", "themeMarket");
        themeFragment.setArguments(bundle);
        tabsAdapter.addFragment(themeFragment);
        BaseFragment lockFragment = new ThemeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("url", "https://api.storefront.example/lock-screens-api");
        bundle2.putString("screen", "lockMarket");
        lockFragment.setArguments(bundle2);
        tabsAdapter.addFragment(lockFragment);
        BaseFragment appsFragment = new ThemeFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("url", "https://api.storefront.example/apps-api");
        // onNewIntent looks for this "appsMarket" key to find the fragment that receives highlight
        // extras.
        bundle3.putString("screen", "appsMarket");
        appsFragment.setArguments(bundle3);
        tabsAdapter.addFragment(appsFragment);
        BaseFragment ccFragment = new ThemeFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("url", "https://api.storefront.example/control-centers-api");
        bundle4.putString("screen", "controlsMarket");
        ccFragment.setArguments(bundle4);
        tabsAdapter.addFragment(ccFragment);

        // The adapter is set before setCurrentItem, because the pager can only move to a page that
        // its adapter provides.
        finalMPager.setAdapter(tabsAdapter);
        finalMPager.setCurrentItem(startTab);

        // Sync the liquid pill with the starting tab
        String[] titles = {
                activity.getString(R.string.themes),
                activity.getString(R.string.lock_screens),
                activity.getString(R.string.apps),
                activity.getString(R.string.control_center)
        };
        ((TextView) binding.tvPageTitle).setText(titles[startTab]);
        // Passes false so the pill is placed on the start tab at once instead of sliding there
        // when the screen opens.
        selectTab(startTab, false);
        // At startup the set-default button is shown only when the first tab (themes) opens.
        if (startTab == 0) ((MaterialButton) binding.setDefaultTheme).setVisibility(View.VISIBLE);
    }

    /**
     * Visually selects the nav item at the given position and moves the tab bar to it.
     */
    public final void selectTab(int position, boolean animate) {
        // Returns quietly if onCreate has not yet built the nav items and tab bar.
        if (navItems == null || tabBar == null) return;
        for (int i = 0; i < navItems.length; i++) {
            // Exactly one item is marked selected when position is from 0 to 3; any other value
            // clears all four.
            navItems[i].setSelected(i == position);
        }
        tabBar.setSelectedTab(position, animate);
    }

    /**
     * Adds bottom padding to all scrollable components below the given view, so their content
     * can scroll clear of the bottom navigation bar
     *
     * @param v         The View whose scrollable children get the padding
     * @param bottomNav Bottom NavigationView
     */
    public static void applyBottomInset(View v, View bottomNav) {
        // A height of 0 means the bar has not been measured yet, so nothing is padded; call this
        // after layout.
        if (!(v instanceof ViewGroup) || bottomNav.getHeight() == 0) {
            return;
        }
        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View innerV = vg.getChildAt(i);
            // Apply bottom inset to any view that supports internal scrolling/expansion
            boolean isScrollable = innerV instanceof androidx.recyclerview.widget.RecyclerView ||
                    innerV instanceof androidx.core.widget.NestedScrollView ||
                    innerV instanceof android.widget.ScrollView ||
                    innerV instanceof android.widget.AbsListView;

            if (isScrollable) {
                // Scrollable views that wrap their content are left unpadded.
                if (innerV.getLayoutParams() != null && innerV.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    continue;
                }
                // The tag marks views that were already padded, so repeated calls (for example on
                // every layout pass) do not stack the inset again.
                if (innerV.getTag(R.id.navigation) != null) {
                    continue;
                }

                // Assumes the bar's layout params are MarginLayoutParams; the cast throws
                // otherwise.
                ViewGroup.MarginLayoutParams bottomNavLayoutParams = (ViewGroup.MarginLayoutParams) bottomNav.getLayoutParams();
                innerV.setTag(R.id.navigation, true);
                // Apply bottomInset as padding to allow scrolling 'behind' the bottom bar
                int paddingLeft = innerV.getPaddingLeft();
                int paddingTop = innerV.getPaddingTop();
                int paddingRight = innerV.getPaddingRight();

                // Example: bar height 160 and bottom margin 24 give an inset of 184, so a list
                // with 16 bottom padding ends up with 200.
                int bottomInset = bottomNav.getHeight() + bottomNavLayoutParams.bottomMargin;
                int paddingBottom = innerV.getPaddingBottom() + bottomInset;

                innerV.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                ((ViewGroup) innerV).setClipToPadding(false);
                continue;
            }
            // Only non-scrollable views are searched further; a scrollable view's children are
            // never visited.
            applyBottomInset(innerV, bottomNav);
        }
    }
}
