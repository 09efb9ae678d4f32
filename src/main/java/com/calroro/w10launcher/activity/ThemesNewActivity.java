/*
 * Hosts a six-tab store in a ViewPager: four StoreFragments keyed as "Theme", "Wallpapers",
 * "Ringtone" and "Fonts", then a StickersFragment and a ProfileFragment. onCreate sets up the
 * reveal, back handling, result launcher, cutout mode and tab bar wiring. With "single_section" it
 * also hides the bar and turns off swiping. Categories are shown at once from a JSON copy kept in
 * SharedPreferences, and a request is then queued on the app's shared request queue.
 * applyCategories sends each category list to its page by fixed index. onPremiumPurchaseRequested
 * returns purchase details to the caller through setResult and finishes.
 */
package com.calroro.w10launcher.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.CategoriesData;
import com.calroro.w10launcher.model.CategoriesResponse;
import com.calroro.w10launcher.util.LiquidGlassTabBar;
import com.calroro.w10launcher.util.ViewPagerFixed;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.real.launcher.wp.ten.R;

import unnamed.ApiRequest;
import unnamed.AppearanceUtils;
import unnamed.BaseFragment;
import unnamed.ClassLoaderCheck;
import unnamed.DataTransportFactory;
import androidx.activity.EdgeToEdge;
import unnamed.FragmentTabsAdapter;
import unnamed.LauncherUtils;
import unnamed.Logger;
import unnamed.MiscUtils;
import unnamed.ProfileFragment;
import unnamed.RequestErrorHandler;
import unnamed.StickersFragment;
import unnamed.StoreCallback;
import unnamed.StoreClickListener;
import unnamed.StoreFragment;
import unnamed.TabBarLayoutListener;
import unnamed.TabBarPageListener;
import unnamed.ToolHost;

public class ThemesNewActivity extends ToolHost {

    /**
     * Assigned in onCreate; applyCategories reads its adapter, so it depends on onCreate having
     * run.
     */
    public ViewPager pager;
    public DataTransportFactory binding;
    public static final int DEFAULT_TAB = 0;
    /**
     * Index i matches page i of the adapter and entry i of the titles array.
     */
    public View[] navItems;

    public int startX;
    public int startY;
    public ThemesNewActivity activity;

    /**
     * Registered in onCreate with StoreCallback as the result handler.
     */
    public ActivityResultLauncher resultLauncher;

    /**
     * Registered with the back dispatcher in onCreate, and the back arrow also goes through that
     * dispatcher.
     */
    public final ClassLoaderCheck backCallback = new ClassLoaderCheck((byte) 25, this, false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // On an inflation failure the user sees a toast and the activity finishes, but the lines
        // below still run.
        try {
            binding = DataTransportFactory.inflate(getLayoutInflater());
            LinearLayout root = (LinearLayout) binding.root;
            setContentView(root);
        } catch (Exception ignored) {
            MiscUtils.makeToast(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            finish();
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        LauncherUtils.setViewInsets(this.findViewById(android.R.id.content),
                                    getColor(R.color.w11s_page), true, true);
        AppearanceUtils.applyStatusBarStyle(this);

        activity = this;

        // The reveal starts at the tap point given by the "x"/"y" extras, or at (50, 1400) when
        // they are missing.
        startX = getIntent().getIntExtra("x", 50);
        startY = getIntent().getIntExtra("y", 1400);

        LauncherUtils.openWithCircularReveal((LinearLayout) binding.root, startX, startY);

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // AndroidX needs registerForActivityResult to be called before the activity reaches
        // STARTED, so this has to stay in onCreate.
        resultLauncher = (ActivityResultLauncher) registerForActivityResult(contract, new StoreCallback(this));

        // Must be 0 to 5, because it indexes the titles array and the nav items.
        int startTab = getIntent().getIntExtra("tab_pos", DEFAULT_TAB);

        findViewById(R.id.iv_back).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        ((MaterialButton) binding.actionButton).setOnClickListener(new StoreClickListener(this, (byte) 1));

        // Let the window extend into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and above use ALWAYS, API 28–29 use SHORT_EDGES, and older versions leave the
            // setting alone, since the field only exists from API 28.
            window.getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        pager = findViewById(R.id.pager);

        // Connect nav items
        navItems = new View[] {
                findViewById(R.id.nav_themes), findViewById(R.id.nav_wallpapers),
                findViewById(R.id.nav_ringtones), findViewById(R.id.nav_fonts),
                findViewById(R.id.nav_stickers), findViewById(R.id.nav_profile)
        };
        for (int i = 0; i < navItems.length; i++) {
            final int index = i;
            // The lambda captures the final copy index and not i, which is what makes each item
            // open its own page.
            navItems[index].setOnClickListener(v -> pager.setCurrentItem(index, true));
        }

        // Connect liquid glass tab bar to the pager
        LiquidGlassTabBar tabBar = findViewById(R.id.navigation);
        tabBar.setSource(pager);
        // Unlike in ThemesActivity, the tab bar is a local here, so it is passed into both
        // listeners.
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new TabBarLayoutListener((byte) 1, this, tabBar));

        pager.addOnPageChangeListener(new TabBarPageListener(this, tabBar));

        if (!LauncherUtils.isOnline(this)) {
            MiscUtils.makeToast(this, R.string.internet_is_unavailable, Toast.LENGTH_LONG).show();
        }

        ViewPager finalMPager = pager;
        FragmentTabsAdapter tabsAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        // Adding order gives pages 0 Theme, 1 Wallpapers, 2 Ringtone, 3 Fonts, 4 stickers, 5
        // profile; applyCategories relies on indices 0 to 3.
        BaseFragment storeFragment = new StoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("screen", "Theme");
        storeFragment.setArguments(bundle);
        tabsAdapter.addFragment(storeFragment);
        BaseFragment storeFragment2 = new StoreFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("screen", "Wallpapers");
        storeFragment2.setArguments(bundle2);
        tabsAdapter.addFragment(storeFragment2);
        BaseFragment storeFragment3 = new StoreFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("screen", "Ringtone");
        storeFragment3.setArguments(bundle3);
        tabsAdapter.addFragment(storeFragment3);
        BaseFragment storeFragment4 = new StoreFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("screen", "Fonts");
        storeFragment4.setArguments(bundle4);
        tabsAdapter.addFragment(storeFragment4);
        tabsAdapter.addFragment(new StickersFragment());
        BaseFragment profileFragment = new ProfileFragment();
        tabsAdapter.addFragment(profileFragment);

        finalMPager.setAdapter(tabsAdapter);
        // Set only after setAdapter, because the pager needs the adapter's page count to move.
        finalMPager.setCurrentItem(startTab);

        // Mark the start tab as selected
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());
        // Marks only the start tab's item; the page listener added earlier handles later changes.
        for (int i = 0; i < navItems.length; i++) {
            navItems[i].setSelected(i == startTab);
        }
        // False places the pill at once, with no slide animation on open.
        tabBar.setSelectedTab(startTab, false);

        // Check if we're in single-section mode
        boolean singleSection = getIntent().getBooleanExtra("single_section", false);
        // Swiping is turned off only when the pager is a ViewPagerFixed; any other ViewPager keeps
        // its swipe gesture.
        if (singleSection) {
            // Hide the navigation bar
            tabBar.setVisibility(View.GONE);

            // Disable swipe gestures on the ViewPager to prevent navigation to other sections
            if (pager instanceof ViewPagerFixed) {
                ((ViewPagerFixed) pager).setSwipeEnabled(false);
            }
        }

        // Set title text for current tab
        String[] titles = {
                activity.getString(R.string.themes), activity.getString(R.string.wallpapers),
                activity.getString(R.string.ringtones),
                activity.getString(R.string.fonts),
                activity.getString(R.string.stickers),
                activity.getString(R.string.profile)
        };
        ((TextView) binding.tvPageTitle).setText(titles[startTab]);

        // Example: tab 5 shows the button labelled "more apps", tabs 0 and 3 show "set default",
        // and tabs 1, 2 and 4 leave it as the layout sets it.
        if (startTab == 0 || startTab == 3 || startTab == 5) {
            ((MaterialButton) binding.actionButton).setVisibility(View.VISIBLE);
            ((MaterialButton) binding.actionButton)
                    .setText(activity.getString(startTab == 5 ? R.string.more_apps : R.string.set_default));
        }

        // Instant load from the cached categories
        String cachedJson = getSharedPreferences("categories_prefs", MODE_PRIVATE).getString("categories_data", null);
        // Null means nothing has been cached yet, so the tabs wait for the network response.
        if (cachedJson != null) {
            try {
                CategoriesResponse cachedResponse = new Gson()
                        .fromJson(cachedJson, TypeToken.get(CategoriesResponse.class));
                // A cached copy is used only if it parsed, reports success and has data, so a
                // stored failure response is ignored.
                if (cachedResponse != null && cachedResponse.success && cachedResponse.data != null) {
                    applyCategories(cachedResponse.data);
                }
            } catch (Exception e) {
                // A cached copy that fails to parse is only logged; the network request below
                // still goes out.
                Logger.logException("ThemesNewActivity", e);
            }
        }

        // Background fetch for live updates
        ApiRequest request = new ApiRequest(
                0,
                "https://api.storefront.example/categories-api",
                new StoreCallback(this),
                new RequestErrorHandler((byte) 26),
                (byte) 5
        );

        // The request is queued whether or not the cache was applied, so the network is always
        // asked for current categories.
        FileExplorerApp.getInstance().getRequestQueue().add(request);
    }

    /** The ads SDK loads no interstitial on this screen, so there is none to show. */
    public final void showInterstitial() {
    }

    /**
     * Sends each category list to its page by fixed index: 0 themes, 1 wallpapers, 2 ringtones, 3
     * fonts.
     */
    public final void applyCategories(CategoriesData data) {
        ViewPager finalMPager = pager;

        FragmentTabsAdapter adapter = (FragmentTabsAdapter) finalMPager.getAdapter();
        // Does nothing if the pager has no adapter yet.
        if (adapter == null) {
            return;
        }

        // Update tabs
        if (adapter.getFragment(0) instanceof StoreFragment) {
            StoreFragment fragment = (StoreFragment) adapter.getFragment(0);
            fragment.applyCategories(data.themes);
        }

        if (adapter.getFragment(1) instanceof StoreFragment) {
            StoreFragment fragment = (StoreFragment) adapter.getFragment(1);
            fragment.applyCategories(data.wallpapers);
        }

        if (adapter.getFragment(2) instanceof StoreFragment) {
            StoreFragment fragment = (StoreFragment) adapter.getFragment(2);
            fragment.applyCategories(data.ringtones);
        }

        if (adapter.getFragment(3) instanceof StoreFragment) {
            StoreFragment fragment = (StoreFragment) adapter.getFragment(3);
            fragment.applyCategories(data.fonts);
        }
    }

    /**
     * Adds bottom padding to all scrollable components below the given view, so their content
     * can scroll clear of the bottom navigation bar
     *
     * @param v         The View whose scrollable children get the padding
     * @param bottomNav Bottom NavigationView
     */
    public static void applyBottomInset(View v, View bottomNav) {
        // Stops at once if v has no children or the bar is not measured yet (height 0).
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
                // Scrollables with wrap_content height get no padding.
                if (innerV.getLayoutParams() != null && innerV.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    continue;
                }
                // An existing tag means this view was padded on an earlier call, so it is skipped
                // to keep the inset from being added twice.
                if (innerV.getTag(R.id.navigation) != null) {
                    continue;
                }

                ViewGroup.MarginLayoutParams bottomNavLayoutParams = (ViewGroup.MarginLayoutParams) bottomNav.getLayoutParams();
                innerV.setTag(R.id.navigation, true);
                // Apply bottomInset as padding to allow scrolling 'behind' the bottom bar
                int paddingLeft = innerV.getPaddingLeft();
                int paddingTop = innerV.getPaddingTop();
                int paddingRight = innerV.getPaddingRight();

                // Inset equals bar height plus its bottom margin, for example 140 + 20 = 160,
                // added on top of the view's current bottom padding.
                int bottomInset = bottomNav.getHeight() + bottomNavLayoutParams.bottomMargin;
                int paddingBottom = innerV.getPaddingBottom() + bottomInset;

                innerV.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                ((ViewGroup) innerV).setClipToPadding(false);
                continue;
            }
            // Searches deeper only through non-scrollable containers.
            applyBottomInset(innerV, bottomNav);
        }
    }

    /** The premium dialog's "Pay now" for a store item: the purchase request goes up to the launcher screen. */
    public final void onPremiumPurchaseRequested(String sku, String price, String currency, String id, String title) {
        Intent resultIntent = new Intent();
        // The item type is always "Theme", whichever tab the purchase came from.
        resultIntent.putExtra("isRemoveAds", true);
        resultIntent.putExtra("skuToUse", sku);
        resultIntent.putExtra("purchase_item_type", "Theme");
        resultIntent.putExtra("purchase_item_id", id);
        resultIntent.putExtra("purchase_item_name", title);
        resultIntent.putExtra("purchase_price", price);
        resultIntent.putExtra("purchase_currency", currency);
        // The result is set before finish() so the caller receives RESULT_OK with these extras.
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
