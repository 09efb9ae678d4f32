/*
 * Lists wallpaper categories in a grid and opens WallpapersActivity for the one the user picks.
 * onCreate inflates the binding, plays a circular reveal from the x/y extras and sizes the grid.
 * It then sends a Volley JSON request through the app-wide queue; getAllImages parses the reply
 * with Gson into photosList and binds a CategoryAdapter. A second, separate request loads other
 * wallpaper apps into wallpaperApps, and the "more" view that opens WallpaperAppsDialog is made
 * visible only when that list is not empty. Back press and toolbar Up both run the circular
 * conceal toward the same cx, cy point, and fall back to finish on error.
 */
package com.calroro.w10launcher.background;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.dialogs.WallpaperAppsDialog;
import com.calroro.w10launcher.model.WallpaperApp;
import com.calroro.w10launcher.model.WallpaperAppsResponse;
import com.calroro.w10launcher.util.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import m1.c_2;

import o1.WallpapersCategoryBinding;

import org.json.JSONObject;

public class WallpapersCategoryActivity extends AppCompatActivity  {

    private Activity mContext;
    private WallpaperHelper utils;
    private WallpapersCategoryBinding binding;

    /**
     * The adapter gets this same list, and item clicks index into it, so positions in the grid
     * match positions here.
     */
    private ArrayList<Album> photosList = new ArrayList<>();

    /**
     * Set by InitializeGridLayout and passed to the adapter when the category response arrives.
     */
    private int columnWidth; // Gridview image width
    /**
     * cx and cy are the centre of the reveal and conceal animations, kept so closing shrinks back
     * to the point where opening started.
     */
    private int cx;
    private int cy;
    ArrayList<WallpaperApp> wallpaperApps =new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        
        // Wrap binding and setContentView in try-catch
        try {
            binding = WallpapersCategoryBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (InflateException e) {
            Log.e("WallpapersCategoryActivity", "InflateException - layout inflation failed", e);
            Toast.makeText(this, "Failed to load wallpapers. Please try again.", Toast.LENGTH_SHORT).show();
            // Returning right after finish keeps the rest of onCreate from using a binding that
            // was never set.
            finish();
            return;
        } catch (Exception e) {
            Log.e("WallpapersCategoryActivity", "Error inflating layout", e);
            Toast.makeText(this, "An error occurred. Please try again.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mContext = this;

        // The defaults 50 and 1400 are used when the starting intent has no x or y extra.
        cx = getIntent().getIntExtra("x", 50);
        cy = getIntent().getIntExtra("y", 1400);
        
        // Wrap openWithCircularReveal in try-catch
        try {
            // A failed reveal is only logged; the screen still loads without the animation.
            AppUtils.openWithCircularReveal(binding.getRoot(), cx, cy);
        } catch (Exception e) {
            Log.e("WallpapersCategoryActivity", "Error with circular reveal", e);
        }

        AppUtils.updateSystemBars(findViewById(android.R.id.content), Color.WHITE, true, true, true, true);


        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(mContext, c_2.app_txt_colr));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        utils = new WallpaperHelper(mContext);
        photosList = new ArrayList<Album>();
        // The grid stays hidden behind the loader until getAllImages fills it. On a network error
        // only the loader is hidden.
        binding.gridView.setVisibility(View.GONE);
        InitializeGridLayout();
        binding.pbLoader.setVisibility(View.VISIBLE);
        try {
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                    "https://wallpapers-api.example/wallpaper/getCatagory.php", null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    getAllImages(response);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    binding.pbLoader.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Try Again in Few minutes", Toast.LENGTH_LONG).show();
                }
            });

            // A 10000 ms timeout with 2 retries and the default backoff multiplier of 1 gives up
            // to three attempts, with timeouts of 10 s, 20 s and 40 s.
            jsonReq.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    2,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Caching is off, so each visit fetches a fresh category list.
            jsonReq.setShouldCache(false);
            // The request is queued only when the application instance exists.
            if (FileExplorerApp.getInstance() != null) {
                // Adding request to request queue
                FileExplorerApp.getInstance().addToRequestQueue(jsonReq);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * Click event for single gridview item
         */
        binding.gridView.setOnItemClickListener((parent, v, position, id) -> {
            // open the wallpapers of the selected category

            Intent i = new Intent(mContext, WallpapersActivity.class);
            // The id is trimmed of surrounding whitespace before it is passed as "album_id".
            i.putExtra("album_id", photosList.get(position).getId().trim());
            startActivity(i);
        });

        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WallpaperAppsDialog(mContext, wallpaperApps).showDialog();

            }
        });

        //get more  wallpaper apps
        getMoreWallpaperApps();
    }


    /**
     * Enabled from the start, so every back press goes through the conceal animation. finish is
     * called directly when binding is missing or the animation throws.
     */
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            try {
                if (binding != null) {
                    AppUtils.closeWithCircularConceal(mContext, binding.getRoot(), cx, cy);
                } else {
                    finish();
                }
            } catch (Exception e) {
                Log.e("WallpapersCategoryActivity", "Error closing with circular conceal", e);
                finish();
            }
        }
    };

    /**
     * Method to configure the Grid View
     */

    private void InitializeGridLayout() {
        Resources r = getResources();
        // Example: with 3 columns, 4dp = 8px at density 2 and a 1080px screen, columnWidth = (1080
        // - 4*8) / 3 = 349. The four gaps are the left and right padding plus two column spacings,
        // matching the padding and spacing set below.
        int NUM_OF_COLUMNS = r.getInteger(m1.g_2.no_of_columns);
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());
        columnWidth = (int) ((utils.getScreenWidth() - ((NUM_OF_COLUMNS + 1) * padding)) / NUM_OF_COLUMNS);

        binding.gridView.setNumColumns(NUM_OF_COLUMNS);
        binding.gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps columns at exactly columnWidth; in the example, 1048 - 3*349 = 1 pixel
        // is left unused.
        binding.gridView.setStretchMode(GridView.NO_STRETCH);
        binding.gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        binding.gridView.setHorizontalSpacing((int) padding);
        binding.gridView.setVerticalSpacing((int) padding);
    }

    private void getMoreWallpaperApps() {
        try {
            String url = "https://api.example/api/ANewWallpaper/getNewWallpaper.php";

            // A private queue is made for this one request and stopped in both listeners once that
            // request ends.
            RequestQueue queue = Volley.newRequestQueue(mContext);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            queue.stop();
                            parseWallpaperApps(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    queue.stop();
                    // errors are ignored; the "more" button stays hidden
                }
            });

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    2,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            stringRequest.setShouldCache(false);

            // Add the request to the RequestQueue.
            queue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void parseWallpaperApps(String response) {
        try {
            Gson gson = new Gson();
            // An empty body makes Gson return null; the resulting exception is caught and the
            // "more" view is left as it was.
            WallpaperAppsResponse wallpaperAppsResponse = gson.fromJson(response, WallpaperAppsResponse.class);
            wallpaperApps.clear();

            // The list is cleared first, so a second response replaces the apps instead of adding
            // to them.
            wallpaperApps.addAll(wallpaperAppsResponse.getWallpaperList());

            if (wallpaperApps != null && !wallpaperApps.isEmpty()) {
                binding.tvMore.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * fetching all the images
     * */

    public void getAllImages(JSONObject jsonObject) {
        try {

            Gson gson = new Gson();
            // The JSONObject is turned back into text so Gson can map it onto CategoryResponse.
            CategoryResponse categoryResponse = gson.fromJson(jsonObject.toString(), CategoryResponse.class);
            // Clearing before addAll keeps a repeated response from duplicating categories.
            photosList.clear();
            binding.pbLoader.setVisibility(View.GONE);
            binding.gridView.setVisibility(View.VISIBLE);

            photosList.addAll(categoryResponse.getCategory());

            // A new adapter is created for each response, bound to photosList and the precomputed
            // columnWidth.
            CategoryAdapter adapter = new CategoryAdapter(mContext, photosList, columnWidth);
            binding.gridView.setAdapter(adapter);

            adapter.notifyDataSetChanged();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        try {
            if (binding != null) {
                AppUtils.closeWithCircularConceal(mContext, binding.getRoot(), cx, cy);
            } else {
                finish();
            }
        } catch (Exception e) {
            Log.e("WallpapersCategoryActivity", "Error closing with circular conceal", e);
            finish();
        }
        // Returning true reports that Up was handled here, so no parent activity navigation
        // follows.
        return true;
    }
}
