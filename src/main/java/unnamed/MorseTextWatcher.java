package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.real.launcher.wp.ten.R;

import java.util.LinkedHashSet;

/**
 * Kind 0: keeps the morse tool's two fields in step. An edit of the text (fromText) rewrites the
 * code: letters apart by a space, words by " / ". An edit of the code rewrites the text, with
 * "?" for an unknown pattern. Characters without a code are listed under the fields.
 */
public final class MorseTextWatcher implements TextWatcher {
    public final MorseTool tool;
    public final boolean fromText;
    public final byte kind;

    public MorseTextWatcher(MorseTool tool, boolean fromText, byte kind) {
        this.tool = tool;
        this.fromText = fromText;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        MorseTool tool = this.tool;
        // The update below edits the other field, whose watcher must not answer back.
        if (tool.updating) return;
        tool.updating = true;
        LinkedHashSet<Character> unknown = new LinkedHashSet<>();
        String text;
        if (fromText) {
            text = s.toString();
            tool.morseInput.setText(encode(text, unknown));
        } else {
            text = decode(s.toString());
            tool.textInput.setText(text);
        }
        tool.prefs.edit().putString("text", text).apply();
        if (unknown.isEmpty()) {
            tool.errorView.setVisibility(MorseTool.GONE);
        } else {
            StringBuilder list = new StringBuilder();
            for (Character c : unknown) list.append(c);
            tool.errorView.setText(tool.getContext().getString(R.string.tl_morse_unknown, list));
            tool.errorView.setVisibility(MorseTool.VISIBLE);
        }
        tool.updating = false;
    }

    public static String encode(String text, LinkedHashSet<Character> unknown) {
        StringBuilder code = new StringBuilder();
        for (String word : text.trim().toUpperCase().split("\\s+")) {
            if (word.isEmpty()) continue;
            if (code.length() > 0) code.append(" / ");
            boolean first = true;
            for (char c : word.toCharArray()) {
                String symbol = (String) MorseTool.MORSE_BY_CHAR.get(c);
                if (symbol == null) {
                    unknown.add(c);
                    continue;
                }
                if (!first) code.append(' ');
                code.append(symbol);
                first = false;
            }
        }
        return code.toString();
    }

    /**
     * Accepts the usual look-alikes of dot and dash (·, •, _, −, –, —).
     */
    public static String decode(String code) {
        String normal = code.replaceAll("[\u00b7\u2022]", ".").replaceAll("[_\u2212\u2013\u2014]", "-");
        StringBuilder text = new StringBuilder();
        for (String word : normal.trim().split("\\s*/\\s*|\\s{3,}")) {
            if (word.isEmpty()) continue;
            if (text.length() > 0) text.append(' ');
            for (String letter : word.trim().split("\\s+")) {
                if (letter.isEmpty()) continue;
                Character c = (Character) MorseTool.CHAR_BY_MORSE.get(letter);
                text.append(c != null ? c.charValue() : '?');
            }
        }
        return text.toString();
    }
}
