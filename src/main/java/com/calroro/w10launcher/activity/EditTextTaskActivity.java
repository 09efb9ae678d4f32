/*
 * Opens a full-screen editor for one page of a notes widget, revealed with a circular animation
 * from a point passed in the intent. Extras choose the storage: with a widget_id the text goes
 * through the material-notes preferences, and without one through the plain notes-page
 * preferences, with page_no as the key in both cases. Done saves the text and returns RESULT_OK,
 * back only closes, and both close with the circular conceal animation back to the same point.
 */
package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import unnamed.ClassLoaderCheck;
import androidx.activity.EdgeToEdge;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.Logger3;
import unnamed.ToolHost;

public class EditTextTaskActivity extends ToolHost implements View.OnClickListener {
    public LinearLayout binding;
    public EditTextTaskActivity activity;
    public int pageNo;
    public EditText noteEditText;
    public String widgetId;
    /**
     * x and y are the reveal centre read from the intent, with defaults of 50 and 1400, and they
     * are reused as the conceal centre when closing.
     */
    public int y;
    public int x;
    /**
     * Back-press handler, registered in onCreate.
     */
    public final ClassLoaderCheck backPressedCallback = new ClassLoaderCheck((byte) 6, this, false);


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        View inflate = getLayoutInflater().inflate(R.layout.edittext_notes_activity, null, false);
        // i follows the id being checked, so the log names the first missing view.
        int i = R.id.et_note;
        EditText editText = (EditText) inflate.findViewById(R.id.et_note);
        if (editText != null) {
            i = R.id.iv_back;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_back);
            if (imageView != null) {
                i = R.id.tv_done;
                TextView textView = (TextView) inflate.findViewById(R.id.tv_done);
                if (textView != null) {
                    this.binding = (LinearLayout) inflate;
                    setContentView((LinearLayout) inflate);


                    Window window = getWindow();
                    // Integer.MIN_VALUE is the top flag bit, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    // which lets the window paint the system bar backgrounds.
                    window.addFlags(Integer.MIN_VALUE);
                    View findViewById = findViewById(android.R.id.content);
                    LauncherUtils.setViewInsets(findViewById, Color.WHITE, true, true);

                    View decorView = window.getDecorView();
                    // Dark status-bar icons, to match the white inset colour.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    this.activity = this;
                    this.x = getIntent().getIntExtra("x", 50);
                    this.y = getIntent().getIntExtra("y", 1400);
                    LauncherUtils.openWithCircularReveal(this.binding, this.x, this.y);
                    getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
                    // Without extras, noteEditText is never assigned and no saved text is loaded.
                    if (getIntent().getExtras() != null) {
                        this.pageNo = getIntent().getExtras().getInt("page_no");
                        this.widgetId = getIntent().getExtras().getString("widget_id");
                        this.noteEditText = findViewById(R.id.et_note);
                        if (this.widgetId != null) {
                            // The page number is turned into a string key, so page 2 is stored and
                            // read under "2".
                            this.noteEditText.setText(LauncherPrefs.getMaterialNotesWidget(this, this.widgetId, String.valueOf(this.pageNo)));
                        } else {
                            this.noteEditText.setText(LauncherPrefs.getNotesWidgetPage(this, String.valueOf(this.pageNo)));
                        }
                    }
                    findViewById(R.id.iv_back).setOnClickListener(this);
                    findViewById(R.id.tv_done).setOnClickListener(this);
                    return;
                }
            }
        }
        Logger3.logError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            LauncherUtils.closeWithCircularConceal(this.activity, binding, this.x, this.y);
        } else if (id == R.id.tv_done) {
            if (this.noteEditText.getText() != null) {
                if (this.widgetId != null) {
                    LauncherPrefs.saveMaterialNotesWidget(this.activity, this.widgetId, String.valueOf(this.pageNo), this.noteEditText.getText().toString());
                } else {
                    LauncherPrefs.saveNotesWidgetPage(this.activity, String.valueOf(this.pageNo), this.noteEditText.getText().toString());
                }
            }
            // RESULT_OK is set even when the text was null and nothing was saved.
            setResult(Activity.RESULT_OK);
            LauncherUtils.closeWithCircularConceal(this.activity, binding, this.x, this.y);
        }
    }
}
