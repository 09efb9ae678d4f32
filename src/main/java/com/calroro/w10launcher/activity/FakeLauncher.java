package com.calroro.w10launcher.activity;

import android.app.Activity;

/**
 * A second HOME activity that stays disabled in the manifest. LauncherDefaultHelper enables it,
 * fires HOME and disables it again, so the system sees a new HOME candidate and offers the
 * launcher chooser. It is never meant to be shown.
 */
public class FakeLauncher extends Activity {
}
