/*
 * Hosts three MarketFragment pages in a ViewPager, with a bottom navigation bar kept in sync in
 * both directions. Tapping an item moves the pager, and a page change checks the matching item and
 * swaps the icons between active and normal. The activity opens and closes with a circular reveal
 * centered on the "x"/"y" extras, and the "tab_pos" extra chooses the first page. Page indices 0,
 * 1 and 2 must line up with both the order of fragments in setupViewPager and the order of the
 * items in the navigation menu.
 */
package com.welrovan.win11.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.welrovan.win11.adapters.theme.ViewPagerAdapter;
import com.welrovan.win11.fragment.MarketFragment;
import com.welrovan.win11.util.Utils;
import com.real.launcher.wp.ten.R;
import com.real.launcher.wp.ten.databinding.ActivityThemesBinding;

public class ThemesActivity extends AppCompatActivity {

    private Menu menu;
    private BottomNavigationView navigation;
    private ViewPager viewPager;
    /**
     * Null until the first page change. After that it holds the item checked last, so only that
     * item needs unchecking.
     */
    private MenuItem prevMenuItem;
    private Activity mContext;
    /**
     * Center of the reveal and conceal animations. The same values are reused when closing, so the
     * activity shrinks back to where it opened.
     */
    private int cx, cy;
    private ActivityThemesBinding binding;

    /**
     * Maps each menu id to a fixed page index. Returning false for an unknown id leaves the
     * navigation selection unchanged.
     */
    private final NavigationBarView.OnItemSelectedListener mOnNavigationItemSelectedListener = new NavigationBarView.OnItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            final int id = item.getItemId();

            if (id == R.id.theme_menu) {
                viewPager.setCurrentItem(0);
                return true;
            } else if (id == R.id.lock_screen_menu) {
                viewPager.setCurrentItem(1);
                return true;
            } else if (id == R.id.app_menu) {
                viewPager.setCurrentItem(2);
                return true;
            }
            return false;
        }
    };

    /**
     * Adds the fragments in the order theme, lock screen, apps, and that order fixes the page
     * indices used by both listeners. The adapter is attached before setCurrentItem, because the
     * pager cannot move to a page without one.
     */
    private void setupViewPager(ViewPager viewPager, int pos) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle args;
        Fragment fragment;

        fragment = new MarketFragment();
        args = new Bundle();
        // All three pages receive the same "url" value. Only "screen" tells them apart.
        args.putString("url", "appMarket3_v1");
        args.putString("screen", "themeMarket");
        fragment.setArguments(args);
        adapter.addFragment(fragment);

        fragment = new MarketFragment();
        args = new Bundle();
        args.putString("url", "appMarket3_v1");
        args.putString("screen", "lockMarket");
        fragment.setArguments(args);
        adapter.addFragment(fragment);

        fragment = new MarketFragment();
        args = new Bundle();
        args.putString("url", "appMarket3_v1");
        args.putString("screen", "appsMarket");
        fragment.setArguments(args);
        adapter.addFragment(fragment);
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(pos);
    }

    @Override
    public void onBackPressed() {
        // Back runs the conceal animation through Utils instead of finishing at once, the same as
        // the back icon.
        Utils.closeWithCircularConceal(mContext, binding.getRoot(), cx, cy);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = ActivityThemesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Draws a white status bar. From API 23 on, the light-status-bar flag makes the status
        // icons dark so they show against the white; earlier versions lack that flag.
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        mContext = this;

        // When the caller gives no origin, the animation is centered at (50, 1400).
        cx = getIntent().getIntExtra("x", 50);
        cy = getIntent().getIntExtra("y", 1400);
        Utils.openWithCircularReveal(binding.getRoot(), cx, cy);

        final int tab_pos = getIntent().getIntExtra("tab_pos", 0);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeWithCircularConceal(mContext, binding.getRoot(), cx, cy);
            }
        });

        viewPager = findViewById(R.id.pager);
        navigation = findViewById(R.id.navigation);
        // A null tint list lets each drawable show its own colors instead of a uniform tint.
        navigation.setItemIconTintList(null);
        menu = navigation.getMenu();
        // These starting icons match page 0. For another tab_pos, the page-change listener
        // corrects them.
        menu.findItem(R.id.theme_menu).setIcon(R.drawable.theme_active);
        menu.findItem(R.id.lock_screen_menu).setIcon(R.drawable.lock_normal);
        menu.findItem(R.id.app_menu).setIcon(R.drawable.apps_normal);

        navigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener);

        // The listener is registered before setupViewPager, so any selection event from the
        // initial setCurrentItem already reaches it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the first change, item 0 is unchecked, since that is the item the bar starts
                // with checked.
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);
                } else {
                    navigation.getMenu().getItem(0).setChecked(false);
                }
                // This looks up the item by position, which relies on the menu order matching the
                // page order.
                navigation.getMenu().getItem(position).setChecked(true);

                prevMenuItem = navigation.getMenu().getItem(position);
                // Exactly one icon is set active each time and the other two are reset to normal.
                // Positions outside 0 to 2 leave the icons unchanged.
                switch (position) {
                    case 0:
                        menu.findItem(R.id.theme_menu).setIcon(R.drawable.theme_active);
                        menu.findItem(R.id.app_menu).setIcon(R.drawable.apps_normal);
                        menu.findItem(R.id.lock_screen_menu).setIcon(R.drawable.lock_normal);
                        break;
                    case 1:
                        menu.findItem(R.id.lock_screen_menu).setIcon(R.drawable.lock_active);
                        menu.findItem(R.id.app_menu).setIcon(R.drawable.apps_normal);
                        menu.findItem(R.id.theme_menu).setIcon(R.drawable.theme_normal);
                        break;
                    case 2:
                        menu.findItem(R.id.app_menu).setIcon(R.drawable.apps_active);
                        menu.findItem(R.id.theme_menu).setIcon(R.drawable.theme_normal);
                        menu.findItem(R.id.lock_screen_menu).setIcon(R.drawable.lock_normal);
                        break;
                }
            }
        });
        setupViewPager(viewPager, tab_pos);
    }
}
