package com.calroro.w10launcher.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.net.URLEncoder;

/**
 * Opens a Google web search for the tapped suggestion, then clears the search UI after a delay.
 */
public class CortanaItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity mainActivity;
    final byte kind;

    public CortanaItemClickListener(MainActivity activity, byte kind) {
        this.mainActivity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Launch a Google search for the selected suggestion
        if (!mainActivity.cortanaResults.isEmpty()) {
            try {
                // position is used as an index into cortanaResults, so the adapter must show the list
                // in the same order.
                String searchQuery = (String) mainActivity.cortanaResults.get(position);
                // Encoded as UTF-8 so spaces and symbols survive in the q parameter. For example,
                // "a b&c" becomes "a+b%26c".
                String encodedQuery = URLEncoder.encode(searchQuery, "UTF-8");
                Uri searchUri = Uri.parse("https://www.google.com/search?q=" + encodedQuery);
                Intent searchIntent = new Intent(Intent.ACTION_VIEW, searchUri);
                mainActivity.startActivity(searchIntent);
                // Clear UI elements with delay
                mainActivity.viewPagerLayout.postDelayed(new ClearCortanaSearchRunnable(this), 1000L); // 1 second delay
            } catch (Exception e) {
                // Any failure, including no app to handle the intent, is only logged, and the
                // search UI is left as it is.
                e.printStackTrace();
            }
        }
    }
}
