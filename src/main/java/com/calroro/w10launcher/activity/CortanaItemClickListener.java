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

    public CortanaItemClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Launch a Google search for the selected suggestion
        if (!mainActivity.cortanaList.isEmpty()) {
            try {
                // position is used as an index into cortanaList, so the adapter must show the list
                // in the same order.
                String searchQuery = (String) mainActivity.cortanaList.get(position);
                // Encoded as UTF-8 so spaces and symbols survive in the q parameter. For example,
                // "a b&c" becomes "a+b%26c".
                String encodedQuery = URLEncoder.encode(searchQuery, "UTF-8");
                Uri searchUri = Uri.parse("https://www.google.com/search?q=" + encodedQuery);
                Intent searchIntent = new Intent(Intent.ACTION_VIEW, searchUri);
                mainActivity.startActivity(searchIntent);
                // Clear UI elements with delay
                mainActivity.rl_viewpager.postDelayed(new ClearCortanaSearchRunnable(this), 1000L); // 1 second delay
            } catch (Exception e) {
                // Any failure, including no app to handle the intent, is only logged, and the
                // search UI is left as it is.
                e.printStackTrace();
            }
        }
    }
}
