/*
 * Adapts a content renderer to a two-argument composable call whose behaviour depends on the
 * constructor used: the four-argument one sets mode 1, which always renders, and the
 * three-argument one sets mode 0, which may skip the body.
 */
package unnamed;

public final class ComposeLambdaAdapter implements ComposeFunction {
    public final byte mode;
    public final ContentRenderer content;
    public final ComposeState state;
    public final OverlayBuilder args;

    public ComposeLambdaAdapter(ContentRenderer content, ComposeState state, OverlayBuilder args, int _unused) {
        this.mode    = 1;
        this.content = content;
        this.state   = state;
        this.args    = args;
    }

    public ComposeLambdaAdapter(ComposeState state, ContentRenderer content, OverlayBuilder args) {
        this.mode    = 0;
        this.state   = state;
        this.content = content;
        this.args    = args;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 1: {
                Composer composer = (Composer) composerArg;
                Integer changed   = (Integer) changedArg;
                // The caller's changed bits are not forwarded; the renderer gets
                // updateChangedFlags(1) instead.
                content.render(state, args, composer, ComposeFlags.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                Integer i     = (Integer) changedArg;
                int changed   = i & 1;
                // The low bit of the flags, and whether the low two bits differ from 2, go to the
                // composer to decide whether the body runs; otherwise the whole group is skipped.
                if (composer.changed(changed, (i & 3) != 2)) {
                    composer.startGroup(866651995);
                    ComposeContent.render(state, content.body, args, composer, 0);
                    composer.endGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
