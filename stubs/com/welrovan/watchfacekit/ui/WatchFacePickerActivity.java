// Stand-in for the watch-face picker screen of the maker's separate watch-face library, which is
// not available: it finishes at once with RESULT_CANCELED, so the launcher goes on as if nothing was picked.
package com.welrovan.watchfacekit.ui;

import android.app.Activity;
import android.os.Bundle;

public class WatchFacePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
