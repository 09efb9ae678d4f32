/*
 * Plays the held view's sound effect with code 0 each time playClickSound is called.
 */
package unnamed;

import android.view.View;

public final class PlaySoundClickListener implements ClickSoundPlayer {
    public final View view;

    public PlaySoundClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void playClickSound() {
        this.view.playSoundEffect(0);
    }
}
