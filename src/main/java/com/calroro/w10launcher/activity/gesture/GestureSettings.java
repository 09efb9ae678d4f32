/*
 * Shows the gesture settings screen, where gestures are listed and actions assigned. onCreate
 * inflates a layout, requires four views and binds three of them, then reveals the screen from an
 * intent-supplied point, registers a back callback and starts a background GestureLoader.
 * gestureList holds AppDetailItem entries, and buildGestureMap copies each entry's key and value
 * into gestureMap. When a result arrives for request code 50, the list is cleared and a second
 * loader variant is started.
 */
package com.calroro.w10launcher.activity.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActionClickListener;
import unnamed.AppDetailItem;
import unnamed.AppearanceUtils;
import unnamed.ClassLoaderCheck;
import unnamed.ChooseActionViews;
import androidx.activity.EdgeToEdge;
import unnamed.ErrorReporter;
import unnamed.GestureHandler;
import unnamed.GestureLoader;
import unnamed.MediaNotificationHolder;
import unnamed.LauncherUtils;
import com.google.android.gms.ads.AdView;
import unnamed.ToolHost;

/**
 * GestureSettings
 * Allows the user to configure gestures and assign actions.
 */
public class GestureSettings extends ToolHost {
    public GestureSettings activity;
    public ChooseActionViews binding;
    public MediaNotificationHolder adapter;
    /**
     * Raw list whose elements are cast to AppDetailItem in buildGestureMap; emptied before each
     * reload.
     */
    public List gestureList = new ArrayList<>();
    /**
     * Keyed by each item's key; if two items share a key, the later one in the list wins, e.g.
     * keys A, B, A keep the value of the third item.
     */
    public final HashMap gestureMap = new HashMap<>();
    /**
     * Lifecycle methods guard it with null checks.
     */
    public AdView adView;

    public int posX;
    public int posY;
    public GestureHandler gestureHandler;
    public static final int DEFAULT_OFFSET;


    public final ClassLoaderCheck backCallback = new ClassLoaderCheck((byte) 10, this, false);

    static {
        DEFAULT_OFFSET = 0;
    }

    /**
     * Rebuilds the map from scratch, so keys whose items have left gestureList do not linger; an
     * empty list leaves an empty map.
     */
    public final void buildGestureMap() {
        if (!gestureMap.isEmpty()) gestureMap.clear();
        for (int i = 0; i < gestureList.size(); i++) {
            gestureMap.put(((AppDetailItem) gestureList.get(i)).key, ((AppDetailItem) gestureList.get(i)).value);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 50 is handled; other results fall through with no action.
        switch (requestCode) {
            case 50:
                // Cleared before the loader starts so that it begins from an empty list.
                gestureList.clear();
                new Thread(new GestureLoader(this, (byte) 1)).start();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Bind the layout's views, remembering the id of the first one that is missing
        View view = getLayoutInflater().inflate(R.layout.gesture_settings_layout, null, false);
        // missingId tracks the lookup in progress, so the failure report names the first view that
        // was not found.
        int missingId = R.id.adContainer;
        LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            missingId = R.id.iv_back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (backButton != null) {
                RelativeLayout root = (RelativeLayout) view;
                missingId = R.id.rl_title;
                // The title bar must exist but is not stored in the binding.
                if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_title) != null) {
                    missingId = R.id.rv_gestures;
                    RecyclerView gestureRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_gestures);
                    if (gestureRecycler != null) {
                        // The binding keeps the root, ad container, back button and gesture list.
                        binding = new ChooseActionViews(root, adContainer, backButton, gestureRecycler, (byte) 4);
                        setContentView(root);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        LauncherUtils.setViewInsets(findViewById(android.R.id.content), getColor(R.color.w11s_page), true, true);
                        AppearanceUtils.applyStatusBarStyle(this);

                        activity = this;
                        posX = getIntent().getIntExtra("x", 50);
                        posY = getIntent().getIntExtra("y", 1400);
                        LauncherUtils.openWithCircularReveal((RelativeLayout) binding.root, posX, posY);

                        getOnBackPressedDispatcher().addCallback(this, backCallback);

                        // The initial load passes (byte) 0, while the reload after a result passes
                        // (byte) 1.
                        new Thread(new GestureLoader(this, (byte) 0)).start();

                        ((ImageView) binding.backButton).setOnClickListener(new ActionClickListener(this, (byte) 4));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four required views is missing.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skipped when no banner was ever created.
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
