package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Glue that installs the AuroraSearchPanel into the main activity, plus helpers
 * for rounded clipping, the storage permission check, speech results, web search
 * and querying recent media files.
 */
public abstract class SearchPanelHelper {

    /** Shared background executor. */
    public static final java.util.concurrent.ThreadPoolExecutor executor = BackgroundExecutor.createExecutor(1, null);

    /**
     * Finds the {@code ll_cortana_panel} / {@code expandable_layout_cortana} pair that
     * the Activity hosts, moves the results list and internet notice into a hidden
     * container, then adds a {@link SearchPanel} to the panel body.  The clip to
     * a rounded rect is applied last.
     */
    public static void setupCortanaPanel(MainActivity act) {
        // The whole setup applies only in the aurora glass style.
        if (!LauncherPrefs.isAuroraGlass(act)) {
            return;
        }

        View panelRoot = act.findViewById(com.real.launcher.wp.ten.R.id.ll_cortana_panel);
        View expandable  = act.findViewById(com.real.launcher.wp.ten.R.id.expandable_layout_cortana);
        LinearLayout panelBody = act.findViewById(com.real.launcher.wp.ten.R.id.ll_cortana_main);
        AutoCompleteTextView cortanaEt =
                act.findViewById(com.real.launcher.wp.ten.R.id.ac_tv_search_cortana);
        android.widget.ListView cortanaList =
                act.findViewById(com.real.launcher.wp.ten.R.id.cortana_list);
        View cortanaInternet =
                act.findViewById(com.real.launcher.wp.ten.R.id.tv_internet_available);

        // Every required view is checked before anything moves, so a missing one leaves the layout
        // untouched.
        if (panelRoot == null || expandable == null || panelBody == null
                || cortanaEt == null || cortanaList == null || cortanaInternet == null) {
            return;
        }
        // Already injected – nothing to do.
        if (panelBody.findViewWithTag("aurora_search_panel") != null) return;

        float density = act.getResources().getDisplayMetrics().density;
        int    screenWidthDp = act.getResources().getConfiguration().screenWidthDp;
        // 600dp is the phone/tablet split used for both widths below.
        boolean isTablet     = screenWidthDp >= 600;

        // ── 1. Detach the moving children ───────────────────────────────────
        panelBody.removeView(cortanaEt);
        // A view that still has a parent cannot be added to another one. These removals must come
        // before the addView calls.
        panelBody.removeView(cortanaList);
        panelBody.removeView(cortanaInternet);

        // ── 2. Park the list and internet notice in a hidden FrameLayout ────
        FrameLayout hiddenHost = new FrameLayout(act);
        // GONE and a 0×0 size keep the list and notice in the hierarchy without showing them or
        // taking space.
        hiddenHost.setVisibility(View.GONE);
        hiddenHost.addView(cortanaList);
        hiddenHost.addView(cortanaInternet);
        panelBody.addView(hiddenHost,
                new LinearLayout.LayoutParams(0, 0));

        // ── 3. Build the panel ──────────────────────────────────────────────
        SearchPanel panel = new SearchPanel(act, cortanaEt, cortanaList,
                isTablet, density);
        // This tag is what the injection check above and onSpeechResult look for. Changing it
        // breaks both.
        panel.setTag("aurora_search_panel");
        panelBody.addView(panel,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        // ── 4. Panel width: full-bleed on phone, wrapped on tablet ──────────
        ViewGroup.LayoutParams panelLp = panelRoot.getLayoutParams();
        panelLp.width = isTablet ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ViewGroup.LayoutParams.MATCH_PARENT;
        panelRoot.setLayoutParams(panelLp);

        // ── 5. Explicit ExpandableLayout width on tablet, capped at 920dp ───
        ViewGroup.LayoutParams secLp = expandable.getLayoutParams();
        // Screen width minus 10dp, capped at 920dp, then converted to px. At 800dp and density 2
        // this gives 790 × 2 = 1580 px.
        int secWidth = isTablet
                ? Math.round(Math.min(screenWidthDp - 10, 920) * density)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        secLp.width = secWidth;
        expandable.setLayoutParams(secLp);

        expandable.setBackground(null);

        // ── 6. Re-apply the panel layout whenever the parent lays out ───────
        if (panelRoot.getParent() instanceof View) {
            ((View) panelRoot.getParent()).addOnLayoutChangeListener(
                    new CortanaPanelLayoutListener(act, density, isTablet, expandable));
        }

        // ── 7. Scrim view ───────────────────────────────────────────────────
        // The scrim sits in the parent RelativeLayout above the bottom layer and is
        // inserted just before the panel root.
        if (panelRoot.getParent() instanceof RelativeLayout
                && expandable instanceof ExpandableLayout) {
            RelativeLayout parentRl = (RelativeLayout) panelRoot.getParent();
            View scrim = new View(act);
            scrim.setTag("aurora_search_scrim");
            scrim.setVisibility(View.GONE);
            scrim.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            scrim.setOnTouchListener(new ScrimTouchListener(
                    (ExpandableLayout) expandable, act, (byte) 0));
            RelativeLayout.LayoutParams scrimLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            scrimLp.addRule(RelativeLayout.ABOVE, com.real.launcher.wp.ten.R.id.bottom_layer);
            // Inserting at the panel root's index places the scrim just below the panel root in
            // drawing order, but above earlier siblings.
            int auroraIdx = parentRl.indexOfChild(panelRoot);
            parentRl.addView(scrim, auroraIdx, scrimLp);
        }

        // ── 8. Rounded corners on the panel body ────────────────────────────
        View blurView   = act.findViewById(com.real.launcher.wp.ten.R.id.ll_cortana_blur);
        applyRoundedBlurClip(panelBody, blurView);

        // ── 9. Initial refresh ──────────────────────────────────────────────
        panel.refreshResults();
    }

    /**
     * Does nothing unless both views exist and aurora glass is on. Background and outline share a
     * 24dp radius: 72 px at density 3.
     */
    public static void applyRoundedBlurClip(View content, View blurSier) {
        if (content == null || blurSier == null) return;
        if (!LauncherPrefs.isAuroraGlass(content.getContext())) return;

        content.setBackground(AuroraDialogUtils.createCardBackground(24f, content.getContext()));
        float radiusPx = content.getResources().getDisplayMetrics().density * 24f;
        blurSier.setOutlineProvider(new OutlineProvider(radiusPx, (byte) 1));
        blurSier.setClipToOutline(true);
    }

    // -------------------------------------------------------------------------
    // Permission check (API 30+: MANAGE_EXTERNAL_STORAGE; older: READ_EXTERNAL_STORAGE)
    // -------------------------------------------------------------------------

    public static boolean hasStoragePermission(Context ctx) {
        // On API 30 and later this checks all-files access; earlier versions check
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return android.os.Environment.isExternalStorageManager();
        }
        return PermissionUtil.checkSelfPermission(ctx,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    // -------------------------------------------------------------------------
    // Speech input handler
    // -------------------------------------------------------------------------

    /**
     * Puts the recognised speech into the panel's search field when the panel is
     * expanded; otherwise runs a web search for it.
     */
    public static void onSpeechResult(int resultCode, Intent data, MainActivity act) {
        if (resultCode != Activity.RESULT_OK || data == null) return;
        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Only the first recognised result is used.
        if (matches == null || matches.isEmpty() || TextUtils.isEmpty(matches.get(0))) return;

        String spoken = matches.get(0);

        // Try to find the AuroraSearchPanel.
        View panelRoot = act.findViewById(com.real.launcher.wp.ten.R.id.ll_cortana_main);
        SearchPanel panel = null;
        if (panelRoot != null) {
            View tagged = panelRoot.findViewWithTag("aurora_search_panel");
            if (tagged instanceof SearchPanel) {
                panel = (SearchPanel) tagged;
            }
        }

        View expand  = act.findViewById(com.real.launcher.wp.ten.R.id.expandable_layout_cortana);
        // If the panel exists but is collapsed, control falls through to the web search.
        if (panel != null) {
            AutoCompleteTextView et = panel.input;
            // Panel is open – push text into the panel's search field.
            if (expand instanceof ExpandableLayout
                    && ((ExpandableLayout) expand).isExpanded()) {
                et.setText(spoken);
                et.setSelection(spoken.length());
                return;
            }
        }

        // Panel closed or missing – search the web instead.
        searchWeb(act, spoken);
    }

    /** Opens a Google search for the query, or the Google home page when it is empty. */
    public static void searchWeb(Activity act, String query) {
        // The query is URL-encoded as UTF-8. Any failure, including having no app to open the URL,
        // is logged and shown as a toast.
        try {
            String url = TextUtils.isEmpty(query)
                    ? "https://www.google.com"
                    : "https://www.google.com/search?q=" + java.net.URLEncoder.encode(query, "UTF-8");
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ex) {
            Logger.error("AuroraSearchPanel", ex);
            MiscUtils.makeToast(act,
                    com.real.launcher.wp.ten.R.string.something_went_wrong,
                    android.widget.Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns up to {@code limit} recently modified files from MediaStore, skipping
     * hidden and Android/ paths, optionally filtered by display name.
     */
    public static java.util.ArrayList<FileEntry> queryMediaFiles(
            Context ctx, String query, int limit) {

        java.util.ArrayList<FileEntry> results =
                new java.util.ArrayList<>();

        // Build WHERE clause
        java.util.List<String> argsList = new java.util.ArrayList<>();
        // These values fill the two NOT LIKE placeholders in order. A name filter adds the third;
        // arguments must stay in placeholder order.
        argsList.add("%/.%");          // exclude dot-dirs
        argsList.add("%/Android/%");   // exclude system trees

        String sel = MediaStore.Files.FileColumns.MIME_TYPE
                + " IS NOT NULL AND "
                + MediaStore.Files.FileColumns.DATA + " NOT LIKE ? AND "
                + MediaStore.Files.FileColumns.DATA + " NOT LIKE ?";

        if (query != null) {
            // Backslash is escaped first so the escapes added for % and _ are not doubled. "50%_a"
            // becomes "50\%\_a". A null query adds no name filter.
            String escaped = query.replace("\\", "\\\\")
                    .replace("%", "\\%")
                    .replace("_", "\\_");
            argsList.add("%" + escaped + "%");
            sel += " AND " + MediaStore.Files.FileColumns.DISPLAY_NAME
                    + " LIKE ? ESCAPE '\\'";
        }

        Bundle b = new Bundle();
        b.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, sel);
        b.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                argsList.toArray(new String[0]));
        b.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        // The loop below also stops at limit, so the cap holds whether or not the provider honours
        // this argument.
        b.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);

        try (Cursor c = ctx.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                new String[]{
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.DATE_MODIFIED,
                        MediaStore.Files.FileColumns.MIME_TYPE
                },
                b, null))
        {
            if (c != null) {
                while (c.moveToNext() && results.size() < limit) {
                    String path = c.getString(0);
                    // Rows without a path are skipped. A missing display name falls back to the
                    // file name taken from the path.
                    if (path == null) continue;
                    String name = c.getString(1) != null
                            ? c.getString(1) : new java.io.File(path).getName();
                    results.add(new FileEntry(
                            c.getLong(2) * 1000L,   // MediaStore stores seconds;
                            path,                    // FileEntry expects millis
                            name,
                            c.getString(3)));
                }
            }
        } catch (RuntimeException ex) {
            // Provider errors, including a SecurityException, are logged. The files collected so
            // far are still returned.
            Logger.error("AuroraSearchPanel", ex);
        }
        return results;
    }

    }
