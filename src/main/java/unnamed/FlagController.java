/*
 * Writes boolean options into the FlagState held in instance. Each setter calls prepareWrite
 * before it forwards its value, so a write never reaches the state without that step. Callers can
 * set any subset of the options in any order.
 */
package unnamed;

public final class FlagController extends TaskBase {
    public final void setOption1(boolean z) {
        prepareWrite();
        ((FlagState) this.instance).setOption1(z);
    }

    public final void setOption2(boolean z) {
        prepareWrite();
        ((FlagState) this.instance).setOption2(z);
    }

    public final void setOption3(boolean z) {
        prepareWrite();
        ((FlagState) this.instance).setOption3(z);
    }

    public final void setOption4(boolean z) {
        prepareWrite();
        ((FlagState) this.instance).setOption4(z);
    }

    public final void setOption5(boolean z) {
        prepareWrite();
        ((FlagState) this.instance).setOption5(z);
    }

    public final void setOption6(boolean z) {
        prepareWrite();
        ((FlagState) this.instance).setOption6(z);
    }

    public final void setOption7(boolean z) {
        prepareWrite();
        ((FlagState) this.instance).setOption7(z);
    }

    /**
     * The scheduler is passed on to the TaskBase constructor.
     */
    public FlagController(Scheduler scheduler) {
        super(scheduler);
    }
}
