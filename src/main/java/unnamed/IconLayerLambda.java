/*
 * Composable text lambda that renders one of two strings from LabelTexts, chosen by variant: 0
 * shows primary and any other value shows secondary. Each call resolves the text through the
 * composer and passes it to TextRenderer, or skips the rest of the group when the composer reports
 * no work is needed.
 */
package unnamed;

public final class IconLayerLambda implements BiLambda {
    public final byte variant;
    public final LabelTexts texts;

    public IconLayerLambda(LabelTexts texts, byte variant) {
        this.variant = variant;
        this.texts = texts;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        boolean alwaysRender = false;
        LabelTexts texts = this.texts;
        switch (variant) {
            case 0:
                {
                    ComposerScope composer = (ComposerScope) composerArg;
                    int changed = (Integer) changedArg;
                    // The low two bits of changed carry the change state. When they equal 2,
                    // rendering depends on alwaysRender, which is always false here, so
                    // shouldRender decides from the other argument alone.
                    if (composer.shouldRender(changed & 1, (changed & 3) != 2 ? true : alwaysRender)) {
                        TextRenderer.render(TextResolver.resolve(texts.primary, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipRest();
                    }
                    return unit;
                }
            // Any variant other than 0 lands here, not only 1.
            default:
                {
                    ComposerScope composer = (ComposerScope) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldRender(changed & 1, (changed & 3) != 2 ? true : alwaysRender)) {
                        TextRenderer.render(TextResolver.resolve(texts.secondary, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipRest();
                    }
                    return unit;
                }
        }
    }
}
