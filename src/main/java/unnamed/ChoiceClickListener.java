/*
 * Routes a chip tap to its tool by kind. The trivia kinds set a field from the string key, save
 * and re-render. The QR kinds write the index to the tool's preferences, rebuild the affected chip
 * rows or input fields and schedule a refresh. The constructor used decides which of key and index
 * is set; the other stays null or -1.
 */
package unnamed;

import android.view.View;

/**
 * A chip choice, kept in the tool's preferences. Trivia: 0 category (key), 1 level (key).
 * QR maker: 3 Wi-Fi security, 4 content type, 5 error correction (index); each rebuilds its
 * chips and re-encodes the code.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    /**
     * Cast by kind in onClick, so its class must match the kind it is paired with.
     */
    public final Object owner;
    public final String key;
    public final int index;
    public final byte kind;

    public ChoiceClickListener(Object owner, String key, byte kind) {
        this.owner = owner;
        this.key = key;
        this.index = -1;
        this.kind = kind;
    }

    public ChoiceClickListener(Object owner, int index, byte kind) {
        this.owner = owner;
        this.key = null;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0, 1, 3 and 4 falls to the default branch and is handled as the
        // error-correction choice.
        switch (kind) {
            case 0:
            case 1: {
                TriviaView trivia = (TriviaView) owner;
                if (kind == 0) trivia.category = key;
                else trivia.level = key;
                trivia.save();
                trivia.render();
                return;
            }
            case 3: {
                QrMakerView qr = (QrMakerView) owner;
                // This kind sets no field on the view; the choice lives only in the preference,
                // written before the fields are rebuilt.
                qr.prefs.edit().putInt("wifisec", index).apply();
                qr.buildInputFields();
                qr.scheduleRefresh();
                return;
            }
            case 4: {
                QrMakerView qr = (QrMakerView) owner;
                qr.typeIndex = index;
                qr.prefs.edit().putInt("type", index).apply();
                // A type change rebuilds the type chips as well as the input fields.
                qr.buildTypeOptions();
                qr.buildInputFields();
                qr.scheduleRefresh();
                return;
            }
            default: {
                QrMakerView qr = (QrMakerView) owner;
                qr.eccIndex = index;
                qr.prefs.edit().putInt("ecc", index).apply();
                qr.buildEccOptions();
                qr.scheduleRefresh();
                return;
            }
        }
    }
}
