/*
 * Builds a profile screen entirely in code: an avatar with choose and remove photo buttons, a
 * hidden preset-avatar grid, a name field with a save button, a progress card and a delete link.
 * onCreate shows any cached Profile right away, then posts two LoadTask jobs through MainThreadBus
 * and sets saving to block saves until they resolve. Clicks, editor actions and results are routed
 * through small listener objects that carry this activity and a byte selector. A picked photo goes
 * through decodeAvatar, which turns it into a square JPEG and hands the bytes back on the UI
 * thread. The views stored in fields exist only after onCreate, so bindProfile and saveName depend
 * on it having run.
 */
package com.calroro.w10launcher.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.real.launcher.wp.ten.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BadgeCatalog;
import unnamed.DispatchTask2;
import unnamed.DrawerState;
import unnamed.Interpolation;
import unnamed.ContextWrapperUtils;
import unnamed.UiHelper2;
import unnamed.Profile;
import unnamed.MainThreadBus;
import unnamed.DecoderOptions;
import unnamed.ToolHost;
import unnamed.ProfileClickListener;
import unnamed.EditorHandler;
import unnamed.ProfileCallback;
import unnamed.SaveTask;
import unnamed.LoadTask;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

/**
 * The player's profile: name, avatar (preset or a user photo that is
 * cropped to a square and downscaled on-device), plus the activity
 * progress card (level, streaks, badges).
 */
public final class PlayerProfileActivity extends ToolHost {
    /** Side length used to pick a sample size for large photos. */
    private static final int DECODE_DOWNSAMPLE = 512;
    /**
     * A single worker thread, so jobs submitted here run one at a time in submission order; being
     * static, it is shared by every instance of this activity and outlives each one.
     */
    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor();

    /**
     * These view fields are null until onCreate builds the layout, so bindProfile, saveName and
     * makeButton callers need onCreate to have run first.
     */
    public EditText nameField;
    public ImageView avatarView;
    public GridLayout avatarGrid;
    public TextView removePhotoButton;
    public TextView saveButton;
    /**
     * While true, saveName returns at once; onCreate sets it before posting the loads, and
     * saveName sets it before posting SaveTask.
     */
    public boolean saving;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; GetContent returns the Uri of the chosen content to the
     * ProfileCallback.
     */
    public final ActivityResultLauncher imagePicker =
            (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.GetContent(),
                    new ProfileCallback(this, (byte) 5));

    /**
     * Downsamples huge photos at decode time and requests a software
     * bitmap instead of a hardware one.
     */
    public static void configureDecoder(ImageDecoder d, ImageDecoder.ImageInfo i) {
        // Despite its name, maxSide holds the shorter edge of the source image.
        int maxSide = Math.min(i.getSize().getWidth(), i.getSize().getHeight());
        // Subsampling starts only above 1024 px; the integer division then picks the factor, e.g.
        // 4000x3000 gives 3000 / 512 = 5, while 1000x800 decodes at full size.
        if (maxSide > DECODE_DOWNSAMPLE * 2) {
            d.setTargetSampleSize(maxSide / DECODE_DOWNSAMPLE);
        }
        // A software allocator gives a bitmap whose pixels can be read, which the crop, scale and
        // compress steps in decodeAvatar rely on.
        d.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel, e.g. 104 dp at density 2.75 is 286 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The base context is wrapped before the activity uses it, so every resource and string
        // lookup afterwards goes through the wrapped context.
        super.attachBaseContext(ContextWrapperUtils.wrap(base));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ContextWrapperUtils.onPostCreate(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // fitsSystemWindows makes the root pad itself clear of the status and navigation bars.
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));

        // Header: back arrow + title
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dpToPx(4), dpToPx(8), dpToPx(12), dpToPx(8));

        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.tg_ic_back);
        back.setContentDescription(
                getString(R.string.games_back));
        back.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
        TypedValue selectable = new TypedValue();
        // Resolves the theme's borderless ripple so the back arrow gets touch feedback that fits
        // the theme.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless,
                selectable, true);
        back.setBackgroundResource(selectable.resourceId);
        back.setColorFilter(getColor(R.color.tg_text_primary));
        back.setOnClickListener(new ProfileClickListener(this, (byte) 0));
        header.addView(back,
                new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48)));

        TextView title = createLabel(20, R.color.tg_text_primary, true);
        title.setText(R.string.lb_profile);
        title.setPadding(dpToPx(8), 0, 0, 0);
        header.addView(title);
        root.addView(header);

        ScrollView scroll = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(dpToPx(20), dpToPx(8), dpToPx(20), dpToPx(32));

        // Avatar photo
        avatarView = new ImageView(this);
        int avatarSize = dpToPx(104);
        content.addView(avatarView,
                new LinearLayout.LayoutParams(avatarSize, avatarSize));

        LinearLayout photoRow = new LinearLayout(this);
        photoRow.setGravity(Gravity.CENTER);
        TextView chooseButton = makeButton(R.string.lb_choose_photo, true);
        chooseButton.setOnClickListener(new ProfileClickListener(this, (byte) 2));
        photoRow.addView(chooseButton);
        removePhotoButton = makeButton(R.string.lb_remove_photo, false);
        removePhotoButton.setOnClickListener(new ProfileClickListener(this, (byte) 3));
        LinearLayout.LayoutParams remove = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        remove.leftMargin = dpToPx(8);
        photoRow.addView(removePhotoButton, remove);
        LinearLayout.LayoutParams photoRowParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        photoRowParams.topMargin = dpToPx(12);
        content.addView(photoRow, photoRowParams);

        // Preset avatars (hidden until shown)
        TextView pickLabel = createLabel(14, R.color.tg_text_secondary, false);
        pickLabel.setText(R.string.lb_pick_avatar);
        // The label starts GONE and the 5-column grid is added empty; nothing in onCreate fills
        // them.
        pickLabel.setVisibility(View.GONE);
        pickLabel.setPadding(0, dpToPx(20), 0, dpToPx(8));
        this.pickAvatarLabel = pickLabel;
        content.addView(pickLabel);
        avatarGrid = new GridLayout(this);
        avatarGrid.setColumnCount(5);
        content.addView(avatarGrid);

        // Name field + save
        TextView nameLabel = createLabel(14, R.color.tg_text_secondary, false);
        nameLabel.setText(R.string.lb_name);
        nameLabel.setPadding(0, dpToPx(20), 0, dpToPx(6));
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(nameLabel, labelParams);
        nameField = new EditText(this);
        nameField.setSingleLine(true);
        // Caps the name at 20 characters as typed; saveName trims spaces afterwards.
        nameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        nameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameField.setTextColor(getColor(R.color.tg_text_primary));
        nameField.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
        GradientDrawable fieldBg = new GradientDrawable();
        fieldBg.setCornerRadius(dpToPx(14));
        fieldBg.setColor(getColor(R.color.tg_sheet_group));
        nameField.setBackground(fieldBg);
        nameField.setOnEditorActionListener(
                new EditorHandler(this, (byte) 5));
        content.addView(nameField,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        saveButton = makeButton(R.string.lb_save, true);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setOnClickListener(new ProfileClickListener(this, (byte) 4));
        LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(48));
        saveParams.topMargin = dpToPx(12);
        content.addView(saveButton, saveParams);

        TextView note = createLabel(13, R.color.tg_text_secondary, false);
        note.setText(R.string.lb_public_note);
        note.setPadding(0, dpToPx(16), 0, 0);
        // The same labelParams object serves both nameLabel and this note, giving both full width.
        content.addView(note, labelParams);

        // Activity progress card (level, streaks, badges)
        DrawerState progress = new DrawerState(this);
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
        card.setBackground(UiHelper2.cardBackground(this));
        TextView level = createLabel(17, R.color.tg_text_primary, true);
        level.setText(getString(R.string.eng_level, progress.level()));
        card.addView(level);
        int streak = progress.currentStreak();
        // The best streak is read straight from the progress prefs under "best_streak", defaulting
        // to 0 when never stored.
        int bestStreak = ((SharedPreferences) progress.prefs).getInt("best_streak", 0);
        TextView streaks = createLabel(14, R.color.tg_text_secondary, false);
        // A positive streak uses the plural string, e.g. 3 gives the "3 days" form; zero or less
        // falls back to the no-streak text.
        streaks.setText(new StringBuilder()
                .append(streak > 0
                        ? getResources().getQuantityString(R.plurals.eng_streak, streak, streak)
                        : getString(R.string.eng_streak_none)).append("\n")
                .append(getResources()
                        .getQuantityString(R.plurals.eng_best_streak, bestStreak, bestStreak))
                .toString());
        streaks.setPadding(0, dpToPx(4), 0, 0);
        card.addView(streaks);
        TextView badges = createLabel(14, R.color.tg_accent, true);
        // Shows earned badges against the catalog total, e.g. 4 of 12.
        badges.setText(getString(R.string.eng_badges) + " \u00b7 "
                + getString(R.string.eng_badges_count, progress.earnedBadges().length(),
                BadgeCatalog.getBadges().size()));
        badges.setPadding(0, dpToPx(10), 0, 0);
        card.addView(badges);
        card.setOnClickListener(new ProfileClickListener(this, (byte) 1));
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.topMargin = dpToPx(20);
        card.setLayoutParams(cardParams);
        content.addView(card);

        TextView delete = createLabel(14, R.color.tg_text_secondary, true);
        delete.setText(R.string.lb_delete);
        delete.setPadding(0, dpToPx(24), 0, dpToPx(8));
        delete.setOnClickListener(new ProfileClickListener(this, (byte) 5));
        content.addView(delete);

        scroll.addView(content);
        // Height 0 with weight 1 lets the scroll view take all height left under the header.
        root.addView(scroll,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);

        Profile cached = MainThreadBus.getProfile(this);
        // A cached profile is shown at once; otherwise loadAvatar gets a null URL at the same 104
        // size as the avatar view.
        if (cached != null) {
            bindProfile(cached);
        } else {
            LeaderboardActivity.loadAvatar(avatarView, null, 104);
        }
        saving = true; // block saving while the profile loads
        // The application context is given to the tasks so the background work does not hold the
        // activity itself.
        MainThreadBus.post(new ProfileCallback(this, (byte) 3), new LoadTask(this.getApplicationContext(), (byte) 8));
        MainThreadBus.post(new ProfileCallback(this, (byte) 4), new LoadTask(this.getApplicationContext(), (byte) 7));
    }

    public TextView pickAvatarLabel;

    public final void decodeAvatar(Uri uri) {
        // jpeg stays null if decoding returns null or throws, and null is still sent to the UI
        // thread.
        byte[] jpeg = null;
        try {
            Bitmap bmp;
            // API 28+ decodes through ImageDecoder with the DecoderOptions hook; older devices
            // read the stream with BitmapFactory at full size.
            if (Build.VERSION.SDK_INT >= 28) {
                ImageDecoder.Source src =
                        ImageDecoder.createSource(getContentResolver(), uri);
                bmp = ImageDecoder.decodeBitmap(src,
                        new DecoderOptions((byte) 1));
            } else {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bmp = BitmapFactory.decodeStream(in);
                }
            }
            if (bmp != null) {
                // Centre-crops to a square on the shorter side, e.g. 4000x3000 gives side 3000
                // with a left offset of 500 and top 0.
                int side = Math.min(bmp.getWidth(), bmp.getHeight());
                Bitmap crop = Bitmap.createBitmap(bmp,
                        (bmp.getWidth() - side) / 2,
                        (bmp.getHeight() - side) / 2, side, side);
                // Every result is 256x256 px, compressed as JPEG at quality 85.
                crop = Bitmap.createScaledBitmap(crop, 256, 256, true);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                crop.compress(Bitmap.CompressFormat.JPEG, 85, out);
                jpeg = out.toByteArray();
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }
        // runOnUiThread carries the result back to the main thread, so decodeAvatar can run on a
        // worker thread such as executor.
        runOnUiThread(new DispatchTask2(this, jpeg, (byte) 9));
    }

    public final TextView makeButton(int textRes, boolean filled) {
        // Filled buttons use accent fill with on-accent text; unfilled ones use the sheet-group
        // fill with primary text.
        TextView button = createLabel(14, filled ? R.color.tg_on_accent : R.color.tg_text_primary, true);
        button.setText(textRes);
        GradientDrawable bg = Interpolation.pillBackground(button,
                dpToPx(18), dpToPx(10), dpToPx(18), dpToPx(10));
        // A 24 dp radius on the 48 dp save button rounds both ends fully into a pill.
        bg.setCornerRadius(dpToPx(24));
        bg.setColor(getColor(filled ? R.color.tg_accent : R.color.tg_sheet_group));
        button.setBackground(bg);
        return button;
    }

    public final void saveName() {
        if (saving) return;
        // Trims before any check, so a field holding only spaces counts as empty.
        String name = nameField.getText().toString().trim();
        Profile profile = MainThreadBus.getProfile(this);
        // The locked or unchanged test runs before the empty check, so a locked name is accepted
        // whatever the field holds and no network save is posted.
        if (profile != null && (profile.nameLocked || name.equals(profile.name))) {
            MainThreadBus.prefs(this)
                    .edit().putBoolean("named", true).apply();
            // With the "before_submit" extra the screen closes with RESULT_OK; otherwise it stays
            // open and shows the saved toast.
            if (getIntent().getBooleanExtra("before_submit", false)) {
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(getString(R.string.lb_saved));
            }
            return;
        }
        if (name.isEmpty()) {
            showToast(getString(R.string.lb_name_invalid));
            return;
        }
        saving = true;
        // Half alpha shows the save is in progress; saving blocks repeat taps until it is cleared.
        saveButton.setAlpha(0.5f);
        MainThreadBus.post(new ProfileCallback(this, (byte) 1), new SaveTask(this.getApplicationContext(), name, (byte) 4));
    }

    public final void bindProfile(Profile profile) {
        LeaderboardActivity.loadAvatar(avatarView, profile.avatarUrl, 104);
        // Only an exact "none" hides the remove button; a null photoMode leaves it visible.
        removePhotoButton.setVisibility("none".equals(profile.photoMode)
                ? View.GONE : View.VISIBLE);
        // A focused field is not overwritten, so a late profile load does not wipe what the user
        // is typing.
        if (!nameField.hasFocus()) nameField.setText(profile.name);
        // A locked name disables editing, matching the nameLocked shortcut in saveName.
        nameField.setEnabled(!profile.nameLocked);
    }

    public final TextView createLabel(float sp, int colorRes, boolean bold) {
        TextView label = new TextView(this);
        // Size is in sp, so labels follow the user's font-scale setting.
        label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, sp);
        label.setTextColor(getColor(colorRes));
        // Emphasis uses the medium sans-serif family at normal style, not a synthetic bold.
        if (bold) label.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        return label;
    }

    public final void showToast(String msg) {
        // Every message uses LENGTH_LONG.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
