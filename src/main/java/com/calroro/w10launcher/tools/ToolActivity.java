package com.calroro.w10launcher.tools;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseToolView;
import unnamed.BatteryToolPage;
import unnamed.BreathingTool;
import unnamed.CountdownView;
import unnamed.CurrencyState;
import unnamed.DateRefresher;
import unnamed.DrumMachineView;
import unnamed.ElectronicsToolView;
import unnamed.FlagQuiz;
import unnamed.HijriCalendarView;
import unnamed.ImageResizePanel;
import unnamed.JsonListHolder;
import unnamed.LevelToolView;
import unnamed.MagnifierTool;
import unnamed.MorseTool;
import unnamed.NotesState;
import unnamed.NumbersTool;
import unnamed.PdfViewerTool;
import unnamed.PhotoEditorView;
import unnamed.PianoRecorderView;
import unnamed.PrayerTimesView;
import unnamed.QrMakerView;
import unnamed.RandomToolView;
import unnamed.ReminderType;
import unnamed.ScientificCalculatorView;
import unnamed.SearchView;
import unnamed.SevenMinuteWorkout;
import unnamed.SoundMeterTool;
import unnamed.StatsView;
import unnamed.TextToolPanel;
import unnamed.TimesTablesPage;
import unnamed.ToolHost;
import unnamed.ToolPageView;
import unnamed.ToolPanelView;
import unnamed.TriviaView;
import unnamed.TunerTool;
import unnamed.TypingLessonView;
import unnamed.UnitConverterTool;
import unnamed.VoiceRecorderScreen;
import unnamed.WarrantyUtils;
import unnamed.WorkoutTimerTool;

/**
 * Hosts one tool chosen by the "tool" extra (a ReminderType name). It forwards the activity's
 * resume, pause and destroy to the tool view, and runs the permission, picker and document
 * requests the tools make, handing picker results back to the view.
 */
public final class ToolActivity extends ToolHost {
    public ReminderType tool;
    public BaseToolView toolView;
    // Runs once the permission answer arrives; runAnyway also runs it after a denial.
    public Runnable pendingGrant;
    public boolean runAnyway;
    public final ActivityResultLauncher<String> permissionLauncher =
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            Runnable action = this.pendingGrant;
            this.pendingGrant = null;
            if (action != null && (granted || this.runAnyway)) action.run();
        });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // String.valueOf turns a missing extra into "null", which valueOf rejects like any
            // other unknown name.
            this.tool = ReminderType.valueOf(String.valueOf(getIntent().getStringExtra("tool")));
        } catch (IllegalArgumentException ex) {
            finish();
            return;
        }
        this.toolView = createToolView(this.tool);
        if (this.toolView == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));
        TextView title = new TextView(this);
        title.setText(this.tool.titleRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0F);
        title.setTextColor(getColor(R.color.tg_text_primary));
        title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad / 2);
        root.addView(title);
        root.addView(this.toolView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /**
     * Returns null for a tool that has no screen here (the scanner is launched, not hosted; quotes
     * and word of the day have none in this tree).
     */
    public final BaseToolView createToolView(ReminderType tool) {
        switch (tool) {
            case CALCULATOR:
                return new ScientificCalculatorView(this);
            case UNIT_CONVERTER:
                return new UnitConverterTool(this);
            case QR_MAKER:
                return new QrMakerView(this);
            case TEXT_TOOLS:
                return new TextToolPanel(this);
            case RANDOM:
                return new RandomToolView(this);
            case MORSE:
                return new MorseTool(this);
            case MAGNIFIER:
                return new MagnifierTool(this);
            case LEVEL:
                return new LevelToolView(this);
            case SOUND_METER:
                return new SoundMeterTool(this);
            case BATTERY:
                return new BatteryToolPage(this);
            case ELECTRONICS:
                return new ElectronicsToolView(this);
            case GEOMETRY:
                return new SearchView(this);
            case NUMBERS:
                return new NumbersTool(this);
            case TIMES_TABLES:
                return new TimesTablesPage(this);
            case TYPING:
                return new TypingLessonView(this);
            case TRIVIA:
                return new TriviaView(this);
            case FLAGS:
                return new FlagQuiz(this);
            case ABC:
                return new ToolPanelView(this, (byte) 0);
            case PHRASEBOOK:
                return new ToolPageView(this, (byte) 2);
            case TUNER:
                return new TunerTool(this);
            case DRUMS:
                return new DrumMachineView(this);
            case PIANO:
                return new PianoRecorderView(this);
            case SEVEN_MINUTE:
                return new SevenMinuteWorkout(this);
            case WORKOUT_TIMER:
                return new WorkoutTimerTool(this);
            case BREATHING:
                return new BreathingTool(this);
            case WATER:
                return new ToolPageView(this, (byte) 1);
            case IMAGE_RESIZE:
                return new ImageResizePanel(this);
            case PHOTO_TEXT:
                return new ToolPageView(this, (byte) 0);
            case WATERMARK:
                return new ToolPanelView(this, (byte) 1);
            case HIJRI:
                return new HijriCalendarView(this);
            case TODO:
                return hosting(new DateRefresher(this));
            case EXPENSES:
                return new CurrencyState(this, (byte) 1);
            case RECORDER:
                return hosting(new VoiceRecorderScreen(this));
            case COUNTDOWN:
                return new CountdownView(this);
            case CARDS:
                return new JsonListHolder(this);
            case STATISTICS:
                return new StatsView(this);
            case PRAYER:
                return new PrayerTimesView(this);
            case WARRANTY:
                return new WarrantyUtils(this);
            case NOTES:
                return new NotesState(this);
            case PHOTO_EDITOR:
                return new PhotoEditorView(this);
            case PDF_VIEWER:
                return new PdfViewerTool(this);
            default:
                return null;
        }
    }

    /** A tool screen that is a plain view (the to-do list, the recorder), in a tool frame. */
    public final BaseToolView hosting(View screen) {
        BaseToolView frame = new BaseToolView(this) {
        };
        frame.addView(screen);
        return frame;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.toolView != null) this.toolView.onResume();
    }

    @Override
    public final void onPause() {
        if (this.toolView != null) this.toolView.onPause();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (this.toolView != null) this.toolView.onDestroy();
        super.onDestroy();
    }

    /**
     * Keeps the screen on while a tool's timer or session runs.
     */
    public final void setActive(boolean active) {
        if (active) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Runs the action at once when the permission is held; otherwise asks and runs it only if
     * granted.
     */
    public final void requestPermission(Runnable action, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            action.run();
            return;
        }
        this.pendingGrant = action;
        this.runAnyway = false;
        this.permissionLauncher.launch(permission);
    }

    /**
     * The action (saving a reminder) runs whatever the answer; a denial only means its
     * notification will not show. Before Android 13 there is nothing to ask.
     */
    public final void runWithNotificationPermission(Runnable action) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            action.run();
            return;
        }
        this.pendingGrant = action;
        this.runAnyway = true;
        this.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * A reminder due time was picked: it is saved through the notification permission request.
     */
    public final void queueAction(Runnable action) {
        runWithNotificationPermission(action);
    }

    /**
     * Opens the image picker; the picked uris come back to the tool view's onPicked with this
     * request code.
     */
    public final void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the document picker for a file of the type; the picked uri comes back to the tool
     * view's onPicked.
     */
    public final void openDocument(String mimeType, int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType), requestCode);
    }

    /**
     * Asks where to save a new file; the chosen uri comes back to the tool view's onPicked.
     */
    public final void createDocument(String name, int requestCode, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType).putExtra(Intent.EXTRA_TITLE, name);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled request hands over an empty list, which every tool ignores.
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (this.toolView != null) this.toolView.onPicked(requestCode, uris);
    }

    /**
     * The authority must match the FileProvider declared for this package.
     */
    public final Uri getShareUri(File file) {
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }
}
