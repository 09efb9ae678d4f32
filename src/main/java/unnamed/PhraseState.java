package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The phrasebook's speech (ToolPageView): the text-to-speech engine while the page is resumed,
 * and the speak buttons shown with the language each one speaks; a button shows only while the
 * engine is ready and has its language.
 */
public final class PhraseState implements TextToSpeech.OnInitListener {
    public final Context context;
    public TextToSpeech tts;
    public boolean ready;
    public final ArrayList<View> speakViews = new ArrayList<>();
    public final ArrayList<String> speakLanguages = new ArrayList<>();

    public PhraseState(Context context) {
        this.context = context;
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        updateButtons();
    }

    public boolean canSpeak(String language) {
        return ready && tts != null && tts.isLanguageAvailable(new Locale(language)) >= TextToSpeech.LANG_AVAILABLE;
    }

    public void speak(String text, String language) {
        if (!canSpeak(language)) return;
        tts.setLanguage(new Locale(language));
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "phrase");
    }

    /** The form ClickDispatcher kind 4 calls (a branch no code constructs): speaks text in language. */
    public void update(String text, String language) {
        speak(text, language);
    }

    /** Hides the speak buttons once the engine is gone. */
    public void release() {
        updateButtons();
    }

    public void updateButtons() {
        for (int i = 0; i < speakViews.size(); i++) {
            speakViews.get(i).setVisibility(canSpeak(speakLanguages.get(i)) ? View.VISIBLE : View.GONE);
        }
    }
}
