/*
 * Opens a challenge from a deep link. onCreate checks the link and closes at once when it is not a
 * valid challenge link; otherwise it shows a centered card holding only a spinner. It then posts
 * to MainThreadBus a ChallengeLoader built with the application context and the checked id, paired
 * with a ToolCallback bound to this activity.
 */
package com.calroro.w10launcher.games;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.real.launcher.wp.ten.R;

import unnamed.ToolHost;
import unnamed.ToolCallback;
import unnamed.ProgressTrack;
import unnamed.ContextWrapperUtils;
import unnamed.ChallengeLoader;
import unnamed.MainThreadBus;
import unnamed.EventBus;

/**
 * Handles gameschallenge://challenge/&lt;id&gt; links: shows a spinner
 * while the challenge is loaded in the background.
 */
public final class ChallengeActivity extends ToolHost {

    public static final int NONE = 0;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the spinner card and is set only when the link is valid.
     */
    public LinearLayout loadingContainer;

    public final int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(ContextWrapperUtils.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing intent and a missing data URI both count as invalid.
        String challengeId = validateChallengeId(getIntent() == null
                ? null
                : getIntent().getData());
        if (challengeId == null) {
            // Returning right after finish keeps the layout from being built and the loader from
            // starting.
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));
        root.setPadding(dpToPx(24), dpToPx(24), dpToPx(24), dpToPx(24));

        loadingContainer = new LinearLayout(this);
        loadingContainer.setOrientation(LinearLayout.VERTICAL);
        loadingContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        loadingContainer.setPadding(dpToPx(24), dpToPx(28), dpToPx(24), dpToPx(24));
        loadingContainer.setBackground(ProgressTrack.createLoadingBackground(this));

        ProgressBar spinner = new ProgressBar(this);
        loadingContainer.addView(spinner);
        root.addView(loadingContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        EventBus.log("games_challenge_open");
        MainThreadBus.post(
                new ToolCallback(this, (byte) 4),
                new ChallengeLoader(getApplicationContext(), challengeId, (byte) 3));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ContextWrapperUtils.onPostCreate(this);
    }

    private static String validateChallengeId(Uri uri) {
        if (uri == null || !"gameschallenge".equals(uri.getScheme())
                || !"challenge".equals(uri.getHost())) {
            return null;
        }
        String id = uri.getLastPathSegment();
        if (id == null || !id.matches("[A-Za-z0-9_-]{1,64}")) {
            return null;
        }
        return id;
    }
}
