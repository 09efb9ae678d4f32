/*
 * Checks that the note editor loads the note stored for the "page_no" extra and, on Done, writes
 * the edited text back and finishes with RESULT_OK. The second half also passes a "widget_id"
 * extra, and the test expects the note to be read and written under that widget id plus the page
 * instead. The two notes share page 2 but are kept apart. Both editors work on the application's
 * preferences through LauncherPrefs, so whatever is saved before an editor is built is what that
 * editor shows.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LauncherPrefs;

/** Job 20: the notes editor opens with the page's saved note and "Done" saves the edit where the notes widget reads it. */
@RunWith(RobolectricTestRunner.class)
public class EditTextTaskActivityTest {

    @Test
    public void doneSavesNoteForWidgetPage() {
        Context context = RuntimeEnvironment.getApplication();
        // This is seeded before the editor is built because setup() runs the activity through its
        // start. The field's text is checked right after, so the note has to be stored already.
        LauncherPrefs.saveNotesWidgetPage(context, "2", "buy milk");

        // The task widget (100012) on page 2, as DesktopUtils opens it.
        EditTextTaskActivity editor = Robolectric.buildActivity(EditTextTaskActivity.class,
                new Intent(context, EditTextTaskActivity.class).putExtra("page_no", 2)).setup().get();
        EditText note = editor.findViewById(R.id.et_note);
        assertEquals("buy milk", note.getText().toString());
        note.setText("call the plumber");
        editor.findViewById(R.id.tv_done).performClick();
        // Done both stores the note and sets the activity result. This assertion covers the result
        // half.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("call the plumber", LauncherPrefs.getNotesWidgetPage(context, "2"));

        // The material notes widget (100017) keeps its own note per page.
        Intent material = new Intent(context, EditTextTaskActivity.class).putExtra("page_no", 2).putExtra("widget_id", "100017");
        EditTextTaskActivity materialEditor = Robolectric.buildActivity(EditTextTaskActivity.class, material).setup().get();
        // Page 2 already holds "call the plumber" under the plain page key, yet this editor starts
        // empty. That shows the widget-id store is read separately from the page store.
        assertEquals("", ((EditText) materialEditor.findViewById(R.id.et_note)).getText().toString());
        ((EditText) materialEditor.findViewById(R.id.et_note)).setText("gym at 6");
        materialEditor.findViewById(R.id.tv_done).performClick();
        assertEquals("gym at 6", LauncherPrefs.getMaterialNotesWidget(context, "100017", "2"));
        // After the second save, the plain page-2 note is unchanged.
        assertEquals("call the plumber", LauncherPrefs.getNotesWidgetPage(context, "2"));
    }
}
