/*
 * Shows a colour picker for the start-menu text, with black and white cards, a grid adapter over
 * the colors string array and a default-colour option. onCreate binds every required view into a
 * ConnectivityTask holder and opens with a circular reveal from the x/y extras. onClick writes
 * black or white into both the start-menu text colour and the time colour, and moves the tick.
 * finishWithResult reports any change to the caller and plays the matching conceal from the same
 * point.
 */
package com.calroro.w10launcher.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.real.launcher.wp.ten.R;

import unnamed.BaseActivity;
import unnamed.AppPrefs;
import unnamed.AppActionHolder;
import unnamed.ClassLoaderCheck;
import unnamed.ConnectivityTask;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.Logger3;
import unnamed.ColorsHolder;

public class ColorsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the bound views; it is set only when every required view is found.
     */
    public ConnectivityTask views;
    public ColorsActivity hostActivity;
    /**
     * The centre of the reveal and conceal animations, read from the intent's x and y extras.
     */
    public int anchorX, anchorY;
    /**
     * Set by either colour card; finishWithResult reads it to decide whether to report a result.
     */
    public boolean colorChanged;
    /**
     * Registered with the back dispatcher in onCreate.
     */
    public final ClassLoaderCheck tapListener = new ClassLoaderCheck((byte) 4, this, false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView runs below.
        requestWindowFeature(1);
        View rootView = getLayoutInflater().inflate(R.layout.colors_activity_layout, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.cardViewBlack;
        CardView blackCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardViewBlack);
        if (blackCard != null) {
            missingId = R.id.cardViewWhite;
            CardView whiteCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardViewWhite);
            if (whiteCard != null) {
                missingId = R.id.gv_colors;
                GridView colorsGrid = (GridView) ViewBindings.findChildViewById(rootView, R.id.gv_colors);
                if (colorsGrid != null) {
                    missingId = R.id.iv_back;
                    ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
                    if (backButton != null) {
                        missingId = R.id.iv_black_selected;
                        ImageView blackSelected = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_black_selected);
                        if (blackSelected != null) {
                            missingId = R.id.iv_pro_chip;
                            ImageView proChip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_pro_chip);
                            if (proChip != null) {
                                missingId = R.id.iv_white_selected;
                                ImageView whiteSelected = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_white_selected);
                                if (whiteSelected != null) {
                                    missingId = R.id.tv_default_color;
                                    TextView defaultColorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_default_color);
                                    if (defaultColorText != null) {
                                        // Every lookup succeeded, so the root is bound and shown;
                                        // if any lookup fails, all of this is skipped and the
                                        // method ends at the report below.
                                        LinearLayout layout = (LinearLayout) rootView;
                                        views = new ConnectivityTask(layout, blackCard, whiteCard, colorsGrid,
                                                backButton, blackSelected, proChip, whiteSelected, defaultColorText);
                                        setContentView(layout);
                                        hostActivity = this;
                                        // The defaults 50 and 1400 apply when the caller gives no
                                        // position.
                                        anchorX = getIntent().getIntExtra("x", 50);
                                        anchorY = getIntent().getIntExtra("y", 1400);
                                        LauncherUtils.openWithCircularReveal((LinearLayout) views.root, anchorX, anchorY);

                                        getOnBackPressedDispatcher().addCallback(this, tapListener);

                                        // The editor goes to the default-colour listener and is
                                        // not committed here.
                                        SharedPreferences.Editor editor = AppPrefs.getPrefs(this).edit();
                                        ((ImageView) views.backButton).setOnClickListener(this);
                                        ((CardView) views.blackCard).setOnClickListener(this);
                                        ((CardView) views.whiteCard).setOnClickListener(this);
                                        ((TextView) views.defaultColorText).setOnClickListener(
                                                new AppActionHolder(this, editor, (byte) 2));

                                        String textColor = LauncherPrefs.getStartMenuTextColor(this);
                                        // Only an exact "#000000" ticks black; any other stored
                                        // value ticks white.
                                        if (textColor.equals("#000000")) {
                                            ((ImageView) views.blackSelected).setVisibility(View.VISIBLE);
                                        } else {
                                            ((ImageView) views.whiteSelected).setVisibility(View.VISIBLE);
                                        }

                                        String[] colors = getResources().getStringArray(R.array.colors);
                                        // The grid adapter gets every entry of the colors array.
                                        ColorsHolder adapter = new ColorsHolder(this, colors);
                                        ((GridView) views.colorsGrid).setAdapter(adapter);
                                        ((ImageView) views.proChip).setVisibility(LauncherPrefs.isPremium(this) ? View.GONE : View.VISIBLE);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed: getResourceName turns the first missing id into its
        // name, and no content view has been set.
        Logger3.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // The back icon exits through finishWithResult so that a changed colour is reported.
            finishWithResult();
        } else if (id == R.id.cardViewBlack) {
            // Each card writes one value to both the text and time colour keys and swaps the two
            // ticks, so exactly one tick stays visible.
            colorChanged = true;
            String blackColor = "#000000";
            LauncherPrefs.setStartMenuTextColor(this, blackColor);
            LauncherPrefs.setTimeColor(this, blackColor);
            ((ImageView) views.blackSelected).setVisibility(View.VISIBLE);
            ((ImageView) views.whiteSelected).setVisibility(View.GONE);
        } else if (id == R.id.cardViewWhite) {
            colorChanged = true;
            String whiteColor = "#FFFFFF";
            LauncherPrefs.setStartMenuTextColor(this, whiteColor);
            LauncherPrefs.setTimeColor(this, whiteColor);
            ((ImageView) views.blackSelected).setVisibility(View.GONE);
            ((ImageView) views.whiteSelected).setVisibility(View.VISIBLE);
        }
    }

    public final void finishWithResult() {
        Intent result = new Intent();
        // With no change, setResult is never called, so the caller gets the activity's default
        // result.
        if (colorChanged) {
            result.putExtra("isTextColorChanged", true);
            setResult(RESULT_OK, result);
        }
        // Conceals toward the same anchor the reveal opened from.
        LauncherUtils.closeWithCircularConceal(hostActivity, (LinearLayout) views.root, anchorX, anchorY);
    }
}
