// Stand-in: the voice recorder tool's recording screen. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import java.io.File;

public final class VoiceRecorder {
    public boolean recording;
    public Handler uiHandler;
    public File outputFile;
    public SharedPreferences prefs;
    public View recordButton;
    public short[] samples;
    public int sampleRate;
    public int rateKhz;
    public float rateFraction;
}
