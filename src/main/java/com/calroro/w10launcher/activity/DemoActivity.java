/*
 * Runs an introductory walkthrough whose pages come from a JSON string in Firebase Remote Config.
 * onCreate wires the navigation buttons and, only when the device is online, starts a fetch. The
 * fetch callback parses the JSON with Gson into demoList and only then attaches the pager adapter,
 * so no pages exist until a fetch succeeds. The navigation buttons move the pager by an offset
 * from its current page, and the page-change listener shows or hides the buttons depending on
 * whether the first, last or a middle page is selected.
 */
package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.R;
import com.calroro.w10launcher.adapters.DemoViewPagerAdapter;
import com.calroro.w10launcher.model.AppIcon;
import com.calroro.w10launcher.model.DemoObj;
import com.calroro.w10launcher.util.Util;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.ArrayList;

/*
 * Showing brief description of App, Data of demo is fetched from Firebase Remote Config as JSON
 * */
public class DemoActivity extends Activity {

    /**
     * The same list instance is handed to the adapter in setViewPager, and the fetch callback
     * refills it in place.
     */
    private ArrayList<AppIcon> demoList = new ArrayList<>();
    TextView skip, done,nxt, prev;
    ViewPager demo_view_pager;
    Button start_button;

    /*
    * Initialized view,onclicklistner,Initialize firebase and Introdocing in differnt slides according to fetched
    * data from server
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_screen);
        demo_view_pager = (ViewPager) findViewById(R.id.demo_view_pager);
        nxt = (TextView) findViewById(R.id.nxt);
        prev = (TextView) findViewById(R.id.prev);
        done = (TextView) findViewById(R.id.done);
        skip = (TextView) findViewById(R.id.skip);
        start_button = (Button) findViewById(R.id.start_button);

        // The start button and nxt both advance one page, and the page listener swaps which of
        // them is visible.
        start_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                demo_view_pager.setCurrentItem(getItem(+1), true);
            }
        });
        // Skip and done both just close the activity, because there is no other state to save.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                demo_view_pager.setCurrentItem(getItem(+1), true);
            }
        });
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                demo_view_pager.setCurrentItem(getItem(-1), true);
            }
        });

        // The instance must exist before fetchResponse runs, because that method and its callback
        // read this field.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // set in-app defaults from res/xml/remote_config_defaults
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // When offline, only a toast is shown, no fetch is made and the pager is left without an
        // adapter.
        if (Util.isOnline(this)) {
            fetchResponse();
        } else {
            Toast.makeText(this, "Internet is unavailable", Toast.LENGTH_LONG).show();
        }
    }
    /*
    * index of the page at the given offset from the current page
   * */
    private int getItem(int i) {
        // The offset is added to the current page with no range check, so the ViewPager handles
        // out-of-range targets; for example, current page 2 with i = -1 gives page 1.
        return demo_view_pager.getCurrentItem() + i;
    }

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /*
    * initialize pager adapter and showing data fetched from server on views pager,
    * */
    private void setViewPager() {
        final DemoViewPagerAdapter viewPagerAdapter = new DemoViewPagerAdapter(this, demoList);
        // Keeps one page on each side of the current page built, so a neighbouring slide is ready
        // before it is swiped in.
        demo_view_pager.setOffscreenPageLimit(1);
        demo_view_pager.setAdapter(viewPagerAdapter);

        demo_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the first page, skip and start are shown and prev and nxt are hidden; on the
                // last page, done and prev are shown; middle pages show prev and nxt and hide
                // done.
                if (position == 0) {
                    prev.setVisibility(View.GONE);
                    skip.setVisibility(View.VISIBLE);
                    nxt.setVisibility(View.GONE);
                    start_button.setVisibility(View.VISIBLE);
                } else {
                    if (position == viewPagerAdapter.getCount() - 1) {
                        done.setVisibility(View.VISIBLE);
                        nxt.setVisibility(View.GONE);
                        skip.setVisibility(View.GONE);
                        prev.setVisibility(View.VISIBLE);
                        start_button.setVisibility(View.GONE);
                    } else {
                        prev.setVisibility(View.VISIBLE);
                        skip.setVisibility(View.GONE);
                        start_button.setVisibility(View.GONE);
                        nxt.setVisibility(View.VISIBLE);
                        done.setVisibility(View.GONE);

                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /*
    * fetching the "AppHelpLite" JSON from Remote Config and parsing it with Gson
    * */
    private void fetchResponse() {
        // Fetched values younger than this many seconds are served from the cache instead of the
        // server.
        long cacheExpiration = 3600; // 1 hour in seconds

        // If developer mode is enabled reduce cacheExpiration to 0 so that each fetch goes to the
        // server.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // The listener is tied to this activity, so the Tasks API removes it when the activity
        // stops and it never touches views after that.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // A failed fetch is ignored: no toast is shown and no pager is set up.
                        if (task.isSuccessful()) {
                            // Activation makes the fetched values visible to getString, which
                            // otherwise returns the previously active value or the in-app default.
                            mFirebaseRemoteConfig.activateFetched();
                            String jsonObject = mFirebaseRemoteConfig.getString("AppHelpLite");
                            DemoObj demoObj = new Gson().fromJson(jsonObject, DemoObj.class);
                            // Clearing first keeps the list from holding the entries of an earlier
                            // fetch as well as the new ones.
                            demoList.clear();
                            if (demoObj != null && demoObj.AppHelp != null) {
                                demoList.addAll(demoObj.AppHelp);
                                // The adapter is created only after the list is filled, so it
                                // never starts out empty.
                                setViewPager();
                            } else {
                                Toast.makeText(DemoActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


}
