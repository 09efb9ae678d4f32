package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Supplier;

import org.json.JSONObject;

/**
 * The photo-text tool's output (ToolPageView, layers as JSON): get() renders the photo with the
 * layers at full size (kind 0, saved by AppUtils.importImage); kind 1 (run, in the background)
 * writes it to the cache and opens the share sheet.
 */
public final class LogoImportTask implements Runnable, Supplier<Bitmap> {
    public final ToolPageView page;
    public final String layers;
    public final byte kind;
    // The follow-ups built with four objects and a kind (kinds 11, 13 and 17 are run here).
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public LogoImportTask(ToolPageView page, String layers, byte kind) {
        this.page = page;
        this.layers = layers;
        this.kind = kind;
    }

    public LogoImportTask(Object first, Object second, Object third, Object fourth, byte kind) {
        this((ToolPageView) null, null, kind);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** Kind 2: the electronics tool's series/parallel totals (tool, value fields, series and parallel outputs). */
    public LogoImportTask(Object first, Object second, Object third, Object fourth) {
        this(first, second, third, fourth, (byte) 2);
    }

    /**
     * 2: the series sum and the parallel value of the fields holding a positive resistance ("–" for none).
     * 11 (ImageResizePanel, names, uris, context; main thread): the picked photos, copied to
     * "in0", "in1", ..., become the panel's list under its own cache names and the saved "names".
     * 26 (ToolPanelView, context, uris, temp file; background): the watermark's logo is imported.
     * 13 (MainActivity, package, resources, parsed appfilter entries; UI thread): the entries
     * become cachedIcons2 and the icon pack is loaded. 17 (WheelDialog, advertising id, mode,
     * context; UI thread): the daily-rewards server is asked for the device's spin ("check": may it
     * spin today, "spin": the spin is claimed); its answer becomes SpinHelper's spin state, shown
     * on the dialog if it is still the active one.
     */
    public final void runFollowUp() {
        switch (kind) {
            case 2: {
                double series = 0, inverse = 0;
                for (Object edit : (ArrayList) second) {
                    double r = ElectronicsToolView.readPositive((android.widget.EditText) edit);
                    if (Double.isNaN(r)) continue;
                    series += r;
                    inverse += 1 / r;
                }
                ((android.widget.TextView) third).setText(inverse == 0 ? "\u2013" : ToolForms.format(series, "\u03a9"));
                ((android.widget.TextView) fourth).setText(inverse == 0 ? "\u2013" : ToolForms.format(1 / inverse, "\u03a9"));
                return;
            }
            case 11: {
                ImageResizePanel panel = (ImageResizePanel) first;
                ArrayList names = (ArrayList) second;
                for (int i = 0; i < names.size(); i++) {
                    File target = panel.cacheFile(i);
                    target.delete();
                    new File(panel.cacheDir, "in" + i).renameTo(target);
                }
                panel.prefs.edit().putString("names", new org.json.JSONArray(names).toString()).apply();
                panel.loadImages();
                panel.refreshEmptyState();
                return;
            }
            case 26: {
                // (ToolPanelView, app context, picked uris, "logo.new"; background): the picked
                // image becomes the watermark's logo once it reads as an image.
                ToolPanelView panel = (ToolPanelView) first;
                File temp = (File) fourth;
                Bitmap logo = AppUtils.copyUriToFile((android.content.Context) second, (Uri) ((java.util.List) third).get(0), temp)
                        ? AppUtils.decodeBitmap(1024, temp) : null;
                boolean kept = logo != null && (!panel.logoFile().exists() || panel.logoFile().delete()) && temp.renameTo(panel.logoFile());
                AppUtils.runOnUi(() -> {
                    if (!kept) {
                        AppUtils.showError(panel.getContext(), R.string.ap_photokit_open_failed);
                        return;
                    }
                    panel.soundClips = logo;
                    ((WatermarkSettings) panel.settings).useLogo = true;
                    panel.saveSettings();
                    panel.buildWatermarkControls();
                    panel.container.invalidate();
                });
                return;
            }
            case 13: {
                com.calroro.w10launcher.activity.MainActivity activity = (com.calroro.w10launcher.activity.MainActivity) first;
                activity.cachedIcons2.clear();
                activity.cachedIcons2.addAll((ArrayList) fourth);
                activity.loadIconPack();
                return;
            }
            case 17: {
                WheelDialog dialog = (WheelDialog) first;
                Context ctx = (Context) fourth;
                JSONObject body = new JSONObject(Map.of("advertising_id", second, "action", third));
                FileExplorerApp.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST, LauncherConstants.DAILY_REWARDS_API_URL, body, answer -> {
                    SpinHelper.checkStartMillis = System.currentTimeMillis();
                    SpinHelper.hasCooldown = !answer.optBoolean("can_spin");
                    SpinHelper.remainingSeconds = answer.optInt("seconds_left");
                    SpinHelper.refreshSpinState(dialog, ctx, "check");
                }, error -> {
                    if (dialog == SpinHelper.activeDialog) dialog.setSpinLeftText(ctx.getString(R.string.check_internet_try_again));
                }));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public Bitmap get() {
        return page.renderBitmap(layers);
    }

    @Override
    public void run() {
        if (kind > 1) {
            runFollowUp();
            return;
        }
        ToolActivity activity = (ToolActivity) page.getContext();
        Bitmap bitmap = get();
        File out = new File(AppUtils.getCacheSubdir(activity, "share"), AppUtils.newFileName("photo_text", "jpg"));
        boolean written = false;
        if (bitmap != null) {
            try (FileOutputStream stream = new FileOutputStream(out)) {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            } catch (Exception e) {
                Logger.logError("ToolPageView", e);
            }
            bitmap.recycle();
        }
        boolean ok = written;
        AppUtils.runOnMainThread(() -> {
            if (!ok) {
                AppUtils.showError(activity, R.string.ap_photokit_share_failed);
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(activity.getShareUri(out));
            AppUtils.shareFiles(activity, uris, "image/jpeg");
        });
    }
}
