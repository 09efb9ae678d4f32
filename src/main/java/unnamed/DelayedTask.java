package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A piece of work run later or elsewhere, by kind. 16: the text tools store the typed text once
 * typing pauses and count it again. 19: after the right/wrong feedback the times tables move to
 * the next question, or close the round after the last one. 21: the trivia error card's retry.
 * 25 (background): the watermark logo is decoded and handed to the panel on the main thread.
 * As a click listener (the retry button) it runs at once.
 */
public final class DelayedTask implements Runnable, View.OnClickListener {
    public final Object owner;
    public final byte kind;

    public DelayedTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        run();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16: {
                TextToolPanel panel = (TextToolPanel) owner;
                panel.prefs.edit().putString("text", panel.inputText.getText().toString()).apply();
                panel.updateCounts();
                return;
            }
            case 19: {
                TimesTablesPage page = (TimesTablesPage) owner;
                if (page.finished) {
                    return;
                }
                page.feedbackState = 0;
                page.typed = "";
                page.index++;
                if (page.index >= page.questions.size()) {
                    page.finishRound();
                    return;
                }
                page.saveState();
                page.updateQuestionView();
                return;
            }
            case 21:
                ((TriviaView) owner).startGame();
                return;
            default: {
                ToolPanelView panel = (ToolPanelView) owner;
                Bitmap logo = AppUtils.decodeBitmap(1024, panel.logoFile());
                AppUtils.runOnUi(() -> {
                    panel.soundClips = logo;
                    panel.container.invalidate();
                });
                return;
            }
        }
    }
}
