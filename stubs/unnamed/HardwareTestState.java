// Stand-in: which hardware test a row of the hardware test tool starts. The tool screen itself is not in this tree; only branches that no
// code constructs name it.
package unnamed;

public class HardwareTestState {
    public int mode;
    public HardwareTestView view;
}
