// Stand-in for the Play "HSDP" shim activity (library not served here): only the activity type and the two fields
// that the shim callbacks merged into the app's dispatch classes set; nothing starts it here.
package com.google.android.play.core.hsdp.service;

import android.app.Activity;

public class HsdpShimActivity extends Activity {
    // The shim session, dropped when the activity finishes.
    public Object z;
    // Whether the service UI has been shown.
    public boolean A;
}
