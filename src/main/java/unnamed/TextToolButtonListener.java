/*
 * Runs the text tool panel's button actions by kind: clipboard, find-and-replace and password.
 * Every change to the main text goes through panel.setInputText.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.real.launcher.wp.ten.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The text tools' buttons: 0 paste, 1 copy, 2 clear, 3 undo the last change of the text;
 * 4 replace every match of the find text (case-sensitive when checked) and show the count;
 * 5 a new password, 6 copy it (marked sensitive).
 */
public final class TextToolButtonListener implements View.OnClickListener {
    public final TextToolPanel panel;
    public final byte kind;

    public TextToolButtonListener(TextToolPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TextToolPanel panel = this.panel;
        switch (kind) {
            case 0: {
                // A missing clipboard service, no clip or an empty clip leaves the text unchanged;
                // only the first item is pasted, coerced to text so non-text clips still yield a
                // string.
                ClipboardManager manager = (ClipboardManager) panel.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = manager == null ? null : manager.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    CharSequence text = clip.getItemAt(0).coerceToText(panel.getContext());
                    if (text != null) panel.setInputText(text.toString());
                }
                return;
            }
            case 1:
                panel.copyToClipboard(panel.inputText.getText().toString(), false);
                return;
            case 2:
                panel.setInputText("");
                return;
            case 3:
                // Undo restores a single kept previous text and does nothing if none is kept.
                if (panel.previousText != null) panel.setInputText(panel.previousText);
                return;
            case 4: {
                String find = panel.findInput.getText().toString();
                if (find.isEmpty()) return;
                String text = panel.inputText.getText().toString();
                // With the box unchecked, matching ignores case, and UNICODE_CASE makes that
                // folding apply to non-ASCII letters as well.
                int flags = panel.matchCaseBox.isChecked() ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
                // Pattern.quote makes the find text match literally, so characters such as "." or
                // "(" are not read as regex syntax.
                Matcher matcher = Pattern.compile(Pattern.quote(find), flags).matcher(text);
                int count = 0;
                while (matcher.find()) count++;
                panel.replaceResult.setText(String.valueOf(count));
                if (count > 0) {
                    // replaceAll resets the matcher before replacing, so the counting loop above
                    // does not use up matches; quoteReplacement keeps "$" and "\" in the
                    // replacement literal.
                    panel.setInputText(matcher.replaceAll(Matcher.quoteReplacement(panel.replaceInput.getText().toString())));
                }
                return;
            }
            case 5:
                panel.regeneratePassword();
                return;
            default:
                // Every kind from 6 up copies the password; the true argument marks the clip as
                // sensitive.
                panel.copyToClipboard(panel.passwordView.getText().toString(), true);
                return;
        }
    }
}
