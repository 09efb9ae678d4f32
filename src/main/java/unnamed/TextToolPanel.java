/*
 * Builds a scrolling text-tools screen with five areas: an editor with paste, copy, clear and undo
 * buttons, live counts, case and cleanup transforms, find and replace, and a password generator.
 * Settings and the editor text are kept in the "tool_texttools" preferences file, read once in the
 * constructor. The constructor must create every view before it attaches the text watcher and
 * before its closing calls to updateCounts and regeneratePassword, because both methods read those
 * views. setInputText records the replaced text in previousText, and onDestroy removes
 * debounceTask from mainHandler.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.security.SecureRandom;
import java.text.BreakIterator;
import java.text.Collator;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class TextToolPanel extends BaseToolView {

    public final EditText inputText;
    public final TextView charsCount;
    public final TextView charsNoSpaceCount;
    public final TextView wordsCount;
    public final TextView sentencesCount;
    public final TextView paragraphsCount;
    public final TextView linesCount;
    public final TextView readingTime;
    public final EditText findInput;
    public final EditText replaceInput;
    public final CheckBox matchCaseBox;
    public final TextView replaceResult;
    public final TextView passwordView;
    public final TextView strengthView;
    public final TextView lengthView;
    public final CheckBox upperCheck;
    public final CheckBox lowerCheck;
    public final CheckBox digitsCheck;
    public final CheckBox symbolsCheck;
    public final CheckBox avoidCheck;
    public final SharedPreferences prefs;
    /**
     * Main-thread handler; onDestroy removes any pending runs of debounceTask from it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DelayedTask debounceTask = new DelayedTask(this, (byte) 16);
    /**
     * Text shown before the last setInputText call that changed the editor; null until such a call
     * happens.
     */
    public String previousText;
    /**
     * Current password length; the seek bar maps progress 0..60 to lengths 4..64.
     */
    public int passwordLength;
    /**
     * Raised by one on every updateCounts call, so each count request carries a new id to
     * BackgroundTask2.
     */
    public int countSequence;
    /**
     * Used both to pick password characters and to shuffle them.
     */
    public final SecureRandom random = new SecureRandom();

    public TextToolPanel(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_texttools", Context.MODE_PRIVATE);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout body = ColumnFactory.createColumn(activity, 1);
        body.setPadding(dp(16), dp(4), dp(16), dp(24));
        scroll.addView(body);
        addView(scroll);
        LinearLayout panel = ViewFactory2.createPanel(activity);
        body.addView(panel);
        inputText = createInputField(activity, R.string.tl_text_hint);
        inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        inputText.setMinLines(5);
        inputText.setMaxLines(12);
        inputText.setGravity(Gravity.TOP | Gravity.START);
        // The saved text is restored before the watcher is attached at the end, so this setText
        // does not reach that watcher.
        inputText.setText(prefs.getString("text", ""));
        panel.addView(inputText);
        ButtonRow toolbar = new ButtonRow(activity);
        toolbar.setPadding(0, dp(4), 0, dp(8));
        // Each listener gets this panel and its own tag byte; the four toolbar buttons share one
        // listener class.
        toolbar.addView(ButtonRow.createButton(activity, activity.getString(R.string.tl_text_paste), false,
                new TextToolButtonListener(this, (byte) 0)));
        toolbar.addView(ButtonRow.createButton(activity, activity.getString(R.string.tl_text_copy), false,
                new TextToolButtonListener(this, (byte) 1)));
        toolbar.addView(ButtonRow.createButton(activity, activity.getString(R.string.tl_text_clear), false,
                new TextToolButtonListener(this, (byte) 2)));
        toolbar.addView(ButtonRow.createButton(activity, activity.getString(R.string.tl_text_undo), false,
                new TextToolButtonListener(this, (byte) 3)));
        panel.addView(toolbar);
        body.addView(ViewFactory2.createHeader(activity, activity.getString(R.string.tl_text_counts)));
        LinearLayout stats = ViewFactory2.createPanel(activity);
        body.addView(stats);
        charsCount = ViewFactory2.createCountView(stats, activity.getString(R.string.tl_text_chars));
        charsNoSpaceCount = ViewFactory2.createCountView(stats, activity.getString(R.string.tl_text_chars_nospace));
        wordsCount = ViewFactory2.createCountView(stats, activity.getString(R.string.tl_text_words));
        sentencesCount = ViewFactory2.createCountView(stats, activity.getString(R.string.tl_text_sentences));
        paragraphsCount = ViewFactory2.createCountView(stats, activity.getString(R.string.tl_text_paragraphs));
        linesCount = ViewFactory2.createCountView(stats, activity.getString(R.string.tl_text_lines));
        readingTime = ViewFactory2.createCountView(stats, activity.getString(R.string.tl_text_reading));
        body.addView(ViewFactory2.createHeader(activity, activity.getString(R.string.tl_text_case)));
        ButtonRow caseRow = new ButtonRow(activity);
        caseRow.setPadding(0, dp(6), 0, dp(6));
        body.addView(caseRow);
        // Case and cleanup buttons go through createCaseButton, which wraps each CaseClickListener
        // in an ActionClickListener5.
        caseRow.addView(createCaseButton(activity, R.string.tl_text_upper, new CaseClickListener(this, (byte) 0)));
        caseRow.addView(createCaseButton(activity, R.string.tl_text_lower, new CaseClickListener(this, (byte) 1)));
        caseRow.addView(createCaseButton(activity, R.string.tl_text_title, new CaseClickListener(this, (byte) 2)));
        caseRow.addView(createCaseButton(activity, R.string.tl_text_sentence, new CaseClickListener(this, (byte) 3)));
        caseRow.addView(createCaseButton(activity, R.string.tl_text_toggle, new CaseClickListener(this, (byte) 4)));
        body.addView(ViewFactory2.createHeader(activity, activity.getString(R.string.tl_text_cleanup)));
        ButtonRow cleanup = new ButtonRow(activity);
        cleanup.setPadding(0, dp(6), 0, dp(6));
        body.addView(cleanup);
        cleanup.addView(createCaseButton(activity, R.string.tl_text_spaces, new CaseClickListener(this, (byte) 5)));
        cleanup.addView(createCaseButton(activity, R.string.tl_text_blank_lines, new CaseClickListener(this, (byte) 6)));
        cleanup.addView(createCaseButton(activity, R.string.tl_text_sort_az, new CaseClickListener(this, (byte) 7)));
        cleanup.addView(createCaseButton(activity, R.string.tl_text_sort_za, new CaseClickListener(this, (byte) 8)));
        cleanup.addView(createCaseButton(activity, R.string.tl_text_reverse, new CaseClickListener(this, (byte) 9)));
        cleanup.addView(createCaseButton(activity, R.string.tl_text_reverse_lines, new CaseClickListener(this, (byte) 10)));
        body.addView(ViewFactory2.createHeader(activity, activity.getString(R.string.tl_text_find_replace)));
        LinearLayout replacePanel = ViewFactory2.createPanel(activity);
        body.addView(replacePanel);
        findInput = createInputField(activity, R.string.tl_text_find);
        findInput.setSingleLine(true);
        replacePanel.addView(findInput);
        replaceInput = createInputField(activity, R.string.tl_text_replace_with);
        replaceInput.setSingleLine(true);
        replacePanel.addView(replaceInput);
        matchCaseBox = new CheckBox(activity);
        matchCaseBox.setText(R.string.tl_text_match_case);
        matchCaseBox.setTextColor(activity.getColor(R.color.tg_text_primary));
        replacePanel.addView(matchCaseBox);
        LinearLayout replaceRow = new LinearLayout(activity);
        replaceRow.setGravity(Gravity.CENTER_VERTICAL);
        replaceRow.setPadding(0, dp(4), 0, dp(8));
        replaceRow.addView(ViewFactory2.createButton(activity, activity.getString(R.string.tl_text_replace_all),
                new TextToolButtonListener(this, (byte) 4)));
        replaceResult = ViewFactory2.createLabel(activity, 14f, R.color.tg_text_secondary, false);
        replaceResult.setPadding(dp(12), 0, 0, 0);
        replaceRow.addView(replaceResult, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        replacePanel.addView(replaceRow);
        body.addView(ViewFactory2.createHeader(activity, activity.getString(R.string.tl_text_password)));
        LinearLayout passPanel = ViewFactory2.createPanel(activity);
        body.addView(passPanel);
        passwordView = ViewFactory2.createLabel(activity, 22f, R.color.tg_text_primary, true);
        passwordView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        passwordView.setTextIsSelectable(true);
        passwordView.setPadding(0, dp(10), 0, dp(4));
        passPanel.addView(passwordView);
        strengthView = ViewFactory2.createLabel(activity, 14f, R.color.tg_text_secondary, true);
        strengthView.setPadding(0, 0, 0, dp(8));
        passPanel.addView(strengthView);
        lengthView = ViewFactory2.createLabel(activity, 14f, R.color.tg_text_secondary, false);
        passPanel.addView(lengthView);
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(60);
        passwordLength = PrefsUtil.getClampedInt(prefs, "passlen", 16, 64, 4);
        // Progress is stored with an offset of 4, so a length of 16 gives progress 12 and the
        // maximum of 60 gives length 64.
        seekBar.setProgress(passwordLength - 4);
        seekBar.setOnSeekBarChangeListener(new SeekListener(this, (byte) 6));
        passPanel.addView(seekBar);
        upperCheck = createOptionCheckBox(activity, passPanel, R.string.tl_text_pw_upper, "pwupper", true);
        lowerCheck = createOptionCheckBox(activity, passPanel, R.string.tl_text_pw_lower, "pwlower", true);
        digitsCheck = createOptionCheckBox(activity, passPanel, R.string.tl_text_pw_digits, "pwdigits", true);
        symbolsCheck = createOptionCheckBox(activity, passPanel, R.string.tl_text_pw_symbols, "pwsymbols", true);
        // The avoid-ambiguous option is off by default; the other four character sets are on.
        avoidCheck = createOptionCheckBox(activity, passPanel, R.string.tl_text_pw_avoid, "pwavoid", false);
        LinearLayout actionRow = Interpolation.createRow(activity, Gravity.CENTER);
        actionRow.setPadding(0, dp(8), 0, dp(8));
        LinearLayout.LayoutParams spaceLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spaceLayout.setMarginEnd(dp(12));
        actionRow.addView(ViewFactory2.createButton(activity, activity.getString(R.string.tl_text_pw_new),
                new TextToolButtonListener(this, (byte) 5)), spaceLayout);
        actionRow.addView(ViewFactory2.createButton(activity, activity.getString(R.string.tl_text_copy),
                new TextToolButtonListener(this, (byte) 6)));
        passPanel.addView(actionRow);
        body.addView(ViewFactory2.createNote(activity, activity.getString(R.string.tl_text_pw_note)));
        // Attached last so that the setText and checkbox restores above do not fire it.
        inputText.addTextChangedListener(new LogoTextWatcher(this, (byte) 15));
        // Counts and the first password are computed only once every view they read exists.
        updateCounts();
        regeneratePassword();
    }

    /**
     * Creates a full-width EditText with the theme's primary text color and secondary hint color;
     * static because it needs no panel state.
     */
    public static EditText createInputField(ToolActivity activity, int hintResId) {
        EditText text = new EditText(activity);
        text.setHint(hintResId);
        text.setTextColor(activity.getColor(R.color.tg_text_primary));
        text.setHintTextColor(activity.getColor(R.color.tg_text_secondary));
        text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    /**
     * Wraps the given operation in an ActionClickListener5 and places it on a ButtonRow button
     * with the resource text.
     */
    public final TextView createCaseButton(ToolActivity activity, int textResId, CaseClickListener operation) {
        return ButtonRow.createButton(activity, activity.getString(textResId), false,
                new ActionClickListener5(this, operation, (byte) 23));
    }

    public final void setInputText(String value) {
        String current = inputText.getText().toString();
        // Skipping equal text keeps previousText from being overwritten by a no-op change.
        if (current.equals(value)) {
            return;
        }
        previousText = current;
        inputText.setText(value);
        // Puts the cursor at the end of the new text.
        inputText.setSelection(inputText.length());
    }

    /**
     * Copies a non-empty value as plain text, labelled with the tool name; empty input and a
     * missing clipboard service both return silently.
     */
    public final void copyToClipboard(String value, boolean sensitive) {
        if (value.isEmpty()) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return;
        }
        ClipData clipData = ClipData.newPlainText(getContext().getString(R.string.tool_text), value);
        // Marking the clip sensitive lets the system hide its content in clipboard previews, which
        // suits passwords.
        if (sensitive) {
            PersistableBundle extras = new PersistableBundle();
            extras.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
            clipData.getDescription().setExtras(extras);
        }
        manager.setPrimaryClip(clipData);
        // From API 33 the system shows its own copy confirmation, so the toast appears only on
        // older versions.
        if (Build.VERSION.SDK_INT < 33) {
            Toast.makeText(getContext(), R.string.tl_text_copied, Toast.LENGTH_SHORT).show();
        }
    }

    public final void updateCounts() {
        String value = inputText.getText().toString();
        // Each call takes a new sequence id before the locale is read on this thread.
        int id = ++countSequence;
        Locale locale = Locale.getDefault();
        BackgroundTask2 task = new BackgroundTask2(this, value, locale, id, (byte) 15);
        // Long texts are counted off the main thread.
        if (value.length() < 4000) {
            showCounts(countStats(value, locale));
        } else {
            new Thread(task, "text-count").start();
        }
    }

    // Returns code points, non-space code points, words, sentences, paragraphs and lines.
    public static int[] countStats(String value, Locale locale) {
        // Surrogate pairs count as one character here and in the non-space loop below.
        int codePoints = value.codePointCount(0, value.length());
        int noSpace = 0;
        for (int index = 0; index < value.length(); ) {
            int codePoint = value.codePointAt(index);
            // Excluding both whitespace and space characters also drops no-break spaces, which
            // isWhitespace alone does not match.
            if (!Character.isWhitespace(codePoint) && !Character.isSpaceChar(codePoint)) {
                noSpace++;
            }
            index += Character.charCount(codePoint);
        }
        int words = 0;
        BreakIterator wordIterator = BreakIterator.getWordInstance(locale);
        wordIterator.setText(value);
        // A word segment counts only if it holds a letter or digit, so runs of spaces and
        // punctuation are skipped; "Hi, you!" gives 2.
        for (int start = wordIterator.first(), end = wordIterator.next(); end != BreakIterator.DONE;
             start = end, end = wordIterator.next()) {
            for (int index = start; index < end; index++) {
                if (Character.isLetterOrDigit(value.charAt(index))) {
                    words++;
                    break;
                }
            }
        }
        int sentences = 0;
        BreakIterator sentenceIterator = BreakIterator.getSentenceInstance(locale);
        sentenceIterator.setText(value);
        // Sentences are counted the same way, so a segment of only punctuation or blank lines does
        // not add one.
        for (int start = sentenceIterator.first(), end = sentenceIterator.next(); end != BreakIterator.DONE;
             start = end, end = sentenceIterator.next()) {
            for (int index = start; index < end; index++) {
                if (Character.isLetterOrDigit(value.charAt(index))) {
                    sentences++;
                    break;
                }
            }
        }
        int paragraphs = 0;
        int lines = 0;
        // Guarded because "".split gives one empty element, which would report one line for empty
        // text.
        if (!value.isEmpty()) {
            // The -1 limit keeps trailing empty elements, so "a\n" counts as 2 lines.
            String[] parts = value.split("\n", -1);
            lines = parts.length;
            boolean blankLine = false;
            for (String part : parts) {
                boolean blank = part.trim().isEmpty();
                // blankLine holds whether the previous line had text, so a paragraph is counted at
                // each non-blank line that starts the text or follows a blank one. For "Hi
                // there.\n\nBye" the parts are "Hi there.", "" and "Bye", giving 2 paragraphs and
                // 3 lines.
                if (!blank && !blankLine) {
                    paragraphs++;
                }
                blankLine = !blank;
            }
        }
        return new int[]{codePoints, noSpace, words, sentences, paragraphs, lines};
    }

    /**
     * Shows the six values from countStats, in that order, with locale digit grouping, then
     * derives reading time from the word count.
     */
    public final void showCounts(int[] values) {
        NumberFormat format = NumberFormat.getIntegerInstance();
        charsCount.setText(format.format(values[0]));
        charsNoSpaceCount.setText(format.format(values[1]));
        wordsCount.setText(format.format(values[2]));
        sentencesCount.setText(format.format(values[3]));
        paragraphsCount.setText(format.format(values[4]));
        linesCount.setText(format.format(values[5]));
        // Reading time assumes 200 words per minute.
        int seconds = (int) Math.round(values[2] * 60.0d / 200.0d);
        if (values[2] == 0) {
            readingTime.setText("–");
        } else if (seconds < 60) {
            // Math.max lifts a rounded zero to 1 so any non-empty text shows at least one second.
            readingTime.setText(getContext().getString(R.string.tl_text_reading_seconds, Math.max(1, seconds)));
        } else {
            readingTime.setText(getContext().getString(R.string.tl_text_reading_minutes, seconds / 60, seconds % 60));
        }
    }

    /**
     * Creates an option check box, restores its state from prefs, and adds it to the panel;
     * PrefsCheckListener is given the same key.
     */
    public final CheckBox createOptionCheckBox(ToolActivity activity, LinearLayout panel, int labelResId, String key, boolean defaultValue) {
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(labelResId);
        checkBox.setTextColor(activity.getColor(R.color.tg_text_primary));
        // The state is restored before the listener is attached, so restoring it does not fire the
        // listener.
        checkBox.setChecked(prefs.getBoolean(key, defaultValue));
        checkBox.setOnCheckedChangeListener(new PrefCheckListener((byte) 6, this, key));
        panel.addView(checkBox);
        return checkBox;
    }

    public final String filterAmbiguous(String value) {
        if (!avoidCheck.isChecked()) {
            return value;
        }
        StringBuilder builder = new StringBuilder();
        for (char character : value.toCharArray()) {
            if ("Il1O0o|`'\";:.,".indexOf(character) < 0) {
                builder.append(character);
            }
        }
        return builder.toString();
    }

    /**
     * Builds a password from the checked character sets and rates it; the chosen length is shown
     * even when no set is checked.
     */
    public final void regeneratePassword() {
        lengthView.setText(getContext().getString(R.string.tl_text_pw_length, passwordLength));
        List<String> pools = new ArrayList<>();
        if (upperCheck.isChecked()) {
            pools.add(filterAmbiguous("ABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        }
        if (lowerCheck.isChecked()) {
            pools.add(filterAmbiguous("abcdefghijklmnopqrstuvwxyz"));
        }
        if (digitsCheck.isChecked()) {
            pools.add(filterAmbiguous("0123456789"));
        }
        if (symbolsCheck.isChecked()) {
            pools.add(filterAmbiguous("!@#$%^&*()-_=+[]{};:,.<>/?~"));
        }
        // With no set checked, the password is cleared and a red prompt asks the user to pick a
        // set, which avoids nextInt on an empty alphabet.
        if (pools.isEmpty()) {
            passwordView.setText("");
            strengthView.setText(R.string.tl_text_pw_pick_set);
            strengthView.setTextColor(0xFFE53935);
            return;
        }
        StringBuilder all = new StringBuilder();
        for (String pool : pools) {
            all.append(pool);
        }
        // One character from each chosen set first, then fill from all sets and shuffle.
        char[] password = new char[passwordLength];
        int index = 0;
        for (String pool : pools) {
            // The bound check keeps this loop from overrunning a password shorter than the number
            // of sets.
            if (index < password.length) {
                password[index++] = pool.charAt(random.nextInt(pool.length()));
            }
        }
        while (index < password.length) {
            password[index++] = all.charAt(random.nextInt(all.length()));
        }
        // Fisher-Yates shuffle, so the guaranteed characters from each set do not always sit at
        // the front in set order.
        for (int i = password.length - 1; i > 0; i--) {
            int swap = random.nextInt(i + 1);
            char tmp = password[i];
            password[i] = password[swap];
            password[swap] = tmp;
        }
        passwordView.setText(new String(password));
        // Entropy is length times log2 of the combined alphabet size. All four unfiltered sets
        // give 26 + 26 + 10 + 27 = 89 characters, so 16 characters give about 103.6 bits, shown as
        // 104 and rated very strong; 8 lowercase letters give about 37.6 bits, rated weak.
        double entropy = passwordLength * (Math.log(all.length()) / Math.log(2));
        int labelResId;
        int color;
        if (entropy < 40) {
            labelResId = R.string.tl_text_pw_weak;
            color = 0xFFE53935;
        } else if (entropy < 60) {
            labelResId = R.string.tl_text_pw_fair;
            color = 0xFFFB8C00;
        } else if (entropy < 80) {
            labelResId = R.string.tl_text_pw_strong;
            color = 0xFF43A047;
        } else {
            labelResId = R.string.tl_text_pw_very_strong;
            color = 0xFF2E7D32;
        }
        strengthView.setText(getContext().getString(R.string.tl_text_pw_strength,
                getContext().getString(labelResId), (int) Math.round(entropy)));
        strengthView.setTextColor(color);
    }

    /**
     * Sorts lines with the default-locale collator; reverse gives Z to A by reversing the
     * ascending result.
     */
    public static String sortLines(String value, boolean reverse) {
        // The -1 limit keeps empty lines, including one after a trailing newline, and these sort
        // like any other line.
        List<String> lines = new ArrayList<>(Arrays.asList(value.split("\n", -1)));
        Collator collator = Collator.getInstance(Locale.getDefault());
        // Secondary strength ignores case but not accents, so "apple" and "Apple" compare equal;
        // List.sort is stable, so such lines keep their input order.
        collator.setStrength(Collator.SECONDARY);
        lines.sort(collator);
        if (reverse) {
            Collections.reverse(lines);
        }
        return String.join("\n", lines);
    }

    @Override
    public final void onDestroy() {
        // Removes pending runs of debounceTask so it cannot fire after the panel is torn down.
        mainHandler.removeCallbacks(debounceTask);
    }
}
