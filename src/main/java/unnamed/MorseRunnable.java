package unnamed;

/**
 * The morse tool's timers. Kind 0 ends the keyed letter, kind 1 the keyed word (one space),
 * kind 2 is the end of playback.
 */
public final class MorseRunnable implements Runnable {
    public final MorseTool tool;
    public final byte kind;

    public MorseRunnable(MorseTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MorseTool tool = this.tool;
        switch (kind) {
            case 0:
                tool.commitLetter();
                return;
            case 1:
                tool.commitLetter();
                int length = tool.textBuffer.length();
                if (length > 0 && tool.textBuffer.charAt(length - 1) != ' ') {
                    tool.textBuffer.append(' ');
                    tool.refreshDisplays();
                }
                return;
            default:
                tool.stopPlayback();
                return;
        }
    }
}
