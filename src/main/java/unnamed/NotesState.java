package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * State of the notes tool: the notes (kept as JSON under "notes"), the open one (its id under
 * "open"; current and openNote both name it) and the search query (under "query"). onChange
 * redraws the screen that shows them.
 */
public final class NotesState {
    public final Context context;
    public final SharedPreferences prefs;
    public final ArrayList items = new ArrayList();
    public NoteItem current;
    public NoteItem openNote;
    public String query;
    public Runnable onChange;

    public NotesState(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
        this.query = prefs.getString("query", "");
    }

    public final void refresh() {
        openNote = current;
        notifyChanged();
    }

    public final void notifyChanged() {
        current = openNote;
        if (onChange != null) {
            onChange.run();
        }
    }

    public final void persist() {
        JSONArray array = new JSONArray();
        try {
            for (Object item : items) {
                NoteItem note = (NoteItem) item;
                array.put(new JSONObject().put("id", note.id).put("title", note.title).put("body", note.body).put("color", note.color));
            }
        } catch (org.json.JSONException e) {
            Logger.log("NotesState", e);
        }
        prefs.edit().putString("notes", array.toString()).apply();
    }

    public final void saveNote(NoteItem note) {
        if (!items.contains(note)) {
            items.add(0, note);
        }
        persist();
        notifyChanged();
    }

    /** A rounded card in the note's colour. */
    public final GradientDrawable colorBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(8.0f * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    /** Lists the notes whose title or body contains the query, each opening the note on click. */
    public final void showResults(LinearLayout list) {
        list.removeAllViews();
        String needle = query == null ? "" : query.trim().toLowerCase();
        for (Object item : items) {
            NoteItem note = (NoteItem) item;
            if (!needle.isEmpty() && !(note.title + "\n" + note.body).toLowerCase().contains(needle)) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(note.title.trim().isEmpty() ? note.body : note.title);
            row.setBackground(colorBackground(note.color));
            row.setOnClickListener(new ActionClickListener5(this, note, (byte) 7));
            list.addView(row);
        }
    }
}
