// Stand-in: opens the QR code scanner (camera with code decoding, ML Kit) from the quick panel's scan tile and the tools hub. The scanner screen and its decoding library are not in this tree; the callers are live (ActionClickListener5 kinds 9 and 28), so this does nothing until they are.
package unnamed;

import android.app.Activity;

public final class ScannerLauncher {
    public static void launchScanner(Activity activity) {
    }
}
