package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The notes tool's page and state: the notes (kept as JSON under "notes" in the "notes"
 * preferences), the open one (its id under "open"; current and openNote both name it) and the
 * search query (under "query"). onChange redraws the page: the open note's editor, or the search
 * field over the matching notes.
 */
public final class NotesState extends ReminderCardView {
    public final Context context;
    public final ArrayList items = new ArrayList();
    public NoteItem current;
    public NoteItem openNote;
    public String query;
    public Runnable onChange;
    public final LinearLayout page;

    public NotesState(ToolActivity activity) {
        super(activity, "notes");
        this.context = activity;
        this.query = prefs.getString("query", "");
        try {
            JSONArray stored = new JSONArray(prefs.getString("notes", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject o = stored.getJSONObject(i);
                NoteItem note = new NoteItem();
                note.id = o.getLong("id");
                note.title = o.optString("title");
                note.body = o.optString("body");
                note.color = o.optInt("color");
                items.add(note);
                if (note.id == prefs.getLong("open", -1)) openNote = note;
            }
        } catch (org.json.JSONException e) {
            Logger.log("NotesState", e);
        }
        ScrollView scroll = new ScrollView(activity);
        page = UiHelper2.column(activity);
        int pad = dp(12);
        page.setPadding(pad, 0, pad, pad);
        scroll.addView(page);
        addView(scroll);
        onChange = this::show;
        notifyChanged();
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
            note.text = note.title.trim().isEmpty() ? note.body : note.title;
            row.setText(note.text);
            row.setBackground(colorBackground(note.color));
            row.setOnClickListener(new ActionClickListener5(this, note, (byte) 7));
            // A long press offers edit and delete (MultiClickListener kind 13).
            row.setOnLongClickListener(v -> {
                new MultiClickListener(this, note, (byte) 13).onClick(v);
                return true;
            });
            list.addView(row);
        }
    }

    /**
     * Without an open note: a new-note button and the search field over the matching notes. With
     * one: its title and text, Done (keeps it and goes back to the list), share and delete.
     */
    public final void show() {
        page.removeAllViews();
        LinearLayout bar = ButtonFactory.createBar(context);
        page.addView(bar);
        NoteItem note = current;
        if (note == null) {
            NoteItem fresh = new NoteItem();
            fresh.id = System.currentTimeMillis();
            ButtonFactory.addBarButton(bar, 6, R.string.ap_notes_new, new ActionClickListener5(this, fresh, (byte) 7));
            LinearLayout list = UiHelper2.column(context);
            SearchBar search = new SearchBar(context, R.string.search, new ActionDispatcher(this, list, (byte) 29));
            page.addView(search);
            page.addView(list);
            // Setting the stored query lists the notes that match it (ActionDispatcher, default kind).
            search.field.setText(query);
            return;
        }
        EditText title = new EditText(context);
        title.setHint(R.string.tl_text_title);
        title.setText(note.title);
        EditText body = new EditText(context);
        body.setText(note.body);
        body.setMinLines(6);
        ViewUtils2.readable(title);
        ViewUtils2.readable(body);
        ButtonFactory.addBarButton(bar, 2, R.string.done, v -> {
            note.title = title.getText().toString();
            note.body = body.getText().toString();
            openNote = null;
            prefs.edit().remove("open").apply();
            saveNote(note);
        });
        ButtonFactory.addBarButton(bar, 3, R.string.share, new ActionClickListener5(note, context, (byte) 8));
        ButtonFactory.addBarButton(bar, 4, R.string.ap_notes_delete, new ClickDispatcher(this, context, note, (byte) 15));
        page.addView(title);
        page.addView(body);
    }
}
