// Stand-in for the widget gallery screen of the maker's separate launcher-widgets library, which is
// not available: it finishes at once with RESULT_CANCELED, so the launcher goes on as if nothing was picked.
package com.game.studio.launcherwidgets.ui;

import android.app.Activity;
import android.os.Bundle;

public class WidgetGalleryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
