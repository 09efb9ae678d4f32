// Stand-in: level update posted to the voice recorder tool. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class AmplitudeUpdate implements Runnable {
    public AmplitudeUpdate(VoiceRecorder recorder, float level, byte kind) {
    }

    @Override
    public void run() {
    }
}
