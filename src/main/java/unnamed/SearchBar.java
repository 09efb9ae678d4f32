/*
 * Builds a horizontal row on a rounded background, holding a single-line text field that takes the
 * spare width and a fixed-size clear icon. The bar watches its own field and, after each edit,
 * hands the text to a kind-27 dispatcher together with the clear button and the listener. The
 * clear button empties the field, which runs that same path. matchesQuery is a static test for
 * filtering games by the typed text.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.real.launcher.wp.ten.R;

import java.util.Locale;

/**
 * The games hub's search field: a rounded text box with a clear button that shows only while
 * there is text. Every change goes to the listener (ActionDispatcher kind 27 toggles the button).
 */
public final class SearchBar extends LinearLayout implements TextWatcher {
    public final EditText field;
    public final ImageView clearButton;
    public final QueryListener listener;

    public SearchBar(Context context, int hintRes, QueryListener listener) {
        super(context);
        this.listener = listener;
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = ProgressTrack.dpToPx(12f, context);
        setPadding(pad, 0, pad / 2, 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ProgressTrack.dpToPx(20f, context));
        background.setColor(context.getColor(R.color.tg_sheet_group));
        setBackground(background);
        field = new EditText(context);
        field.setHint(hintRes);
        field.setSingleLine(true);
        // With the field's own background removed, only the bar's rounded background shows.
        field.setBackground(null);
        field.setTextColor(context.getColor(R.color.tg_text_primary));
        field.addTextChangedListener(this);
        // Width 0 with weight 1 lets the field take all width left after the 36 dp button.
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new ImageView(context);
        clearButton.setImageResource(R.drawable.ic_close);
        clearButton.setColorFilter(context.getColor(R.color.tg_text_secondary));
        // Hidden at first because the field starts empty.
        clearButton.setVisibility(GONE);
        // Setting empty text fires afterTextChanged, so the listener also learns of the cleared
        // query.
        clearButton.setOnClickListener(v -> field.setText(""));
        int size = ProgressTrack.dpToPx(36f, context);
        addView(clearButton, new LayoutParams(size, size));
    }

    /** True when the query (case-insensitive) is part of the game's name or of its category. */
    public static boolean matchesQuery(String query, String name, String category) {
        // Trimming and lowercasing with the root locale keep matching the same on any device
        // language; a blank query matches every game, since contains("") is true.
        String q = query.trim().toLowerCase(Locale.ROOT);
        return name.toLowerCase(Locale.ROOT).contains(q) || category.toLowerCase(Locale.ROOT).contains(q);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A new dispatcher is made on each change and gets the whole current text, not just the
        // changed range.
        new ActionDispatcher(clearButton, listener, (byte) 27).onQueryChanged(s.toString());
    }
}
