/*
 * Runs one of many unrelated jobs, chosen by a byte opcode, each reading the shared target, tag
 * and payload fields through casts that only that opcode's case expects. Several cases treat the
 * tag as a request or generation number and do nothing unless it still equals the matching counter
 * on the target, so late results from superseded requests are dropped. Other cases do blocking
 * work (parsing and summarising numbers, downloading a sticker into the media store, reading the
 * wifi signal, loading page items from the database) and then post a follow-up runnable to the
 * main or UI thread. Every opcode not matched by a case, negative values included, falls to the
 * palette branch.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.model.RingtoneItem;
import com.calroro.w10launcher.model.StickerItem;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * One runnable type serves every job, so the caller has to pair the opcode with a target and
 * payload of the types that case casts to. A mismatch throws ClassCastException when run, not when
 * the object is built.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch case in run; values 0 to 15 have their own cases and every other byte
     * goes to the default case.
     */
    public final byte opcode;
    /**
     * Its meaning depends on the case: a generation or request id to compare, a failure count, a
     * raw signal strength, a page number, or a value passed along to a listener.
     */
    public final int tag;
    public final Object target;
    public final Object payload;

    /**
     * The three constructors differ only in parameter order and store the same four fields.
     */
    public TaskRunnable(Object target, int tag, Object payload, byte opcode) {
        this.opcode = opcode;
        this.target = target;
        this.tag = tag;
        this.payload = payload;
    }

    public TaskRunnable(Object target, Object payload, int tag, byte opcode) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
        this.tag = tag;
    }

    /**
     * Accepts a KeyEvent.Callback as the target, which lets an Android View be passed in without a
     * cast.
     */
    public TaskRunnable(int tag, KeyEvent.Callback callback, Object payload, byte opcode) {
        this.opcode = opcode;
        this.tag = tag;
        this.target = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i;
        switch (this.opcode) {
            case 0:
                ((ClockUpdater) this.target).update(this.tag, (ClockSnapshot) this.payload, true);
                break;
            case 1:
                ResultView resultView = (ResultView) this.target;
                int generation = this.tag;
                TextView textView = (TextView) this.payload;
                // Applies only if no newer result has bumped the view's generation since this task
                // was queued. The overshoot interpolator makes the text spring slightly past full
                // size before settling.
                if (generation == resultView.generation) {
                    textView.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new OvershootInterpolator(3.0f)).setDuration(380).start();
                    resultView.playEffect(FeedbackEffect.NEW_BEST, 1.0f, 1.0f);
                    resultView.burstView.burst();
                    break;
                }
                break;
            case 2:
                ResultView resultView2 = (ResultView) this.target;
                int generation2 = this.tag;
                LinearLayout linearLayout = (LinearLayout) this.payload;
                if (generation2 == resultView2.generation) {
                    // Starts the layout 10 dp below its rest position so the animation slides it
                    // up while it fades in. Without this it would animate from whatever offset it
                    // already had.
                    linearLayout.setTranslationY(resultView2.dp(10.0f));
                    linearLayout.animate().alpha(1.0f).translationY(0.0f).setDuration(260).start();
                    resultView2.playEffect(FeedbackEffect.COIN, 0.8f, 1.0f);
                    break;
                }
                break;
            case 3:
                RingtoneAdapter adapter = (RingtoneAdapter) this.target;
                RingtoneItem ringtoneItem = (RingtoneItem) this.payload;
                // Discards the adapter's previous contents, then inserts the payload item as the
                // first entry of the now empty adapter.
                adapter.clear();
                adapter.insert(ringtoneItem, 0);
                break;
            case 4:
                File file = (File) this.target;
                int i5 = this.tag;
                Context context = (Context) this.payload;
                // Decrements the shared pending-import counter and removes the temporary file
                // whether or not the import worked.
                ImportTracker.pendingImports--;
                ImportTracker.cleanupFile(file);
                // A positive tag means at least one failure, which shows the short failure toast;
                // zero shows nothing.
                if (i5 > 0) {
                    Toast.makeText(context, R.string.ap_scanner_import_failed, 0).show();
                }
                ImportCallback onFinished = ImportTracker.onFinished;
                // The completion callback is optional and runs only when one has been registered.
                if (onFinished != null) {
                    onFinished.run();
                    break;
                }
                break;
            case 5:
                ProgressAnimView progressAnimView = (ProgressAnimView) this.target;
                int tick = this.tag;
                Runnable runnable = (Runnable) this.payload;
                // The payload runs only if this tick is still the target tick and the animation
                // has not finished, so a stale tick cannot advance a stopped or restarted
                // animation.
                if (tick == progressAnimView.targetTick && !progressAnimView.finished) {
                    runnable.run();
                    progressAnimView.invalidate();
                    break;
                }
                break;
            case 6:
                MenuController menuController = (MenuController) this.target;
                MenuEntry menuEntry = (MenuEntry) this.payload;
                int i7 = this.tag;
                // Compares by identity: only when the entry this task was created for is still
                // current is it cleared and the listener told, so an entry selected since then is
                // left alone.
                if (menuController.currentItem == menuEntry) {
                    menuController.currentItem = null;
                    menuController.listener.onItemChanged(i7);
                    break;
                }
                break;
            case 7:
                StatsView statsView = (StatsView) this.target;
                String str = (String) this.payload;
                int i8 = this.tag;
                ExecutorService executor = UiHelper.executor;
                // Whitespace is the default separator; the branches below widen it to include
                // semicolons or commas.
                String separator = "\\s+";
                String trimmed = str.trim();
                ParseResult parseValues;
                parse:
                {
                    if (trimmed.isEmpty()) {
                        // Empty input gives an empty value array and no bad token, so it is not
                        // reported as a parse error and no summary is built.
                        parseValues = new ParseResult((byte) 16, new double[0], null, false);
                    } else {
                        // When a semicolon is present, semicolons and whitespace separate values,
                        // and any comma stays inside its token for parseNumber to read.
                        if (trimmed.indexOf(';') >= 0) {
                            separator = "[;\\s]+";
                        } else {
                            // Several whitespace-separated tokens that each hold one inner comma use it as a decimal mark;
                            // otherwise commas separate values.
                            String[] tokens = trimmed.split("\\s+");
                            boolean decimalCommas = false;
                            // Example: "1,5 2,5 3" gives three tokens with no leading, trailing or
                            // second comma, so whitespace stays the only separator. "1,2,3" is one
                            // token, and "1, 2" has a token ending in a comma, so both split on
                            // commas as well.
                            if (tokens.length >= 2 && trimmed.indexOf(',') >= 0) {
                                decimalCommas = true;
                                for (String token : tokens) {
                                    int comma = token.indexOf(',');
                                    if (comma == 0 || token.endsWith(",")
                                            || comma >= 0 && token.indexOf(',', comma + 1) >= 0) {
                                        decimalCommas = false;
                                        break;
                                    }
                                }
                            }
                            if (!decimalCommas) {
                                separator = "[,\\s]+";
                            }
                        }
                        // Leading or doubled separators can produce empty parts, for example ",1"
                        // splits into "" and "1"; the empty ones are skipped below.
                        String[] parts = trimmed.split(separator);
                        ArrayList<Double> numbers = new ArrayList<>(parts.length);
                        for (String part : parts) {
                            if (!part.isEmpty()) {
                                Double number = UiHelper.parseNumber(part);
                                // A failed parse stops at once with null values and the bad token,
                                // so the summary step below is skipped.
                                if (number == null) {
                                    // reports the first token that is not a number
                                    parseValues = new ParseResult((byte) 16, null, part, false);
                                    break parse;
                                }
                                numbers.add(number);
                            }
                        }
                        int size = numbers.size();
                        double[] parsed = new double[size];
                        for (int j = 0; j < size; j++) {
                            parsed[j] = numbers.get(j);
                        }
                        parseValues = new ParseResult((byte) 16, parsed, null, false);
                    }
                }
                // Values are null after a parse error and empty for blank input; in both cases the
                // summary stays null and null is what gets posted.
                double[] dArr = (double[]) parseValues.values;
                StatsSummary statsSummary = null;
                if (dArr != null && dArr.length != 0) {
                    statsSummary = new StatsSummary();
                    ArrayList modes = statsSummary.modes;
                    // Sorts a copy, so the values kept in the parse result keep their input order.
                    double[] sorted = (double[]) dArr.clone();
                    Arrays.sort(sorted);
                    statsSummary.sorted = sorted;
                    int count = sorted.length;
                    double total = 0.0;
                    for (double value : sorted) {
                        total += value;
                    }
                    statsSummary.sum = total;
                    double countAsDouble = count;
                    statsSummary.mean = total / countAsDouble;
                    double squares = 0.0;
                    for (double value : sorted) {
                        double deviation = value - statsSummary.mean;
                        squares = deviation * deviation + squares;
                    }
                    // Population variance divides by n; sample variance divides by n − 1 and is
                    // NaN for a single value, where that divisor would be zero.
                    statsSummary.variance = squares / countAsDouble;
                    statsSummary.sampleVariance = count > 1 ? squares / (count - 1) : Double.NaN;
                    statsSummary.median = StatsView.median(sorted, 0, count);
                    // With one value, count / 2 would give an empty lower range, so both quartiles
                    // are set to that value.
                    if (count == 1) {
                        statsSummary.upperQuartile = statsSummary.lowerQuartile = sorted[0];
                    } else {
                        // The halves leave out the middle element when the count is odd. For count
                        // 5 the lower range is indices 0 to 2, exclusive, and the upper is 3 to 5,
                        // so the median value at index 2 is in neither.
                        statsSummary.lowerQuartile = StatsView.median(sorted, 0, count / 2);
                        statsSummary.upperQuartile = StatsView.median(sorted, (count + 1) / 2, count);
                    }
                    // modes: every value whose run of equal values is the longest, if longer than one
                    int maxRun = 1;
                    int runEnd;
                    // Each pass jumps to the end of a run of equal sorted values. A longer run
                    // clears the modes found so far; an equal run adds its value. For 1,2,2,3,3
                    // the modes are 2 and 3 with modeCount 2. For 1,2,3 no run exceeds 1, so modes
                    // stays empty and modeCount is 1.
                    for (int runStart = 0; runStart < count; runStart = runEnd) {
                        for (runEnd = runStart; runEnd < count && sorted[runEnd] == sorted[runStart]; runEnd++) {
                        }
                        int runLength = runEnd - runStart;
                        if (runLength > maxRun) {
                            modes.clear();
                            maxRun = runLength;
                        }
                        if (runLength == maxRun && runLength > 1) {
                            modes.add(Double.valueOf(sorted[runStart]));
                        }
                    }
                    statsSummary.modeCount = maxRun;
                    // outliers lie more than 1.5 interquartile ranges outside the quartiles
                    double iqr = statsSummary.upperQuartile - statsSummary.lowerQuartile;
                    for (double value : sorted) {
                        double lower = statsSummary.lowerQuartile;
                        double fence = 1.5 * iqr;
                        // Example: quartiles 2 and 4 give an interquartile range of 2 and a fence
                        // of 3, so only values below −1 or above 7 are added as outliers.
                        if (value < lower - fence || value > statsSummary.upperQuartile + fence) {
                            statsSummary.outliers.add(Double.valueOf(value));
                        }
                    }
                }
                // Sends the parse result and summary, tagged with the request id, to the main
                // thread.
                BackgroundTask2 backgroundTask2 = new BackgroundTask2(statsView, i8, parseValues, statsSummary, (byte) 13);
                UiHelper.mainHandler.post(backgroundTask2);
                break;
            case 8:
                StatsView statsView2 = (StatsView) this.target;
                int i9 = this.tag;
                RegressionResult regressionResult = (RegressionResult) this.payload;
                // Results from any request other than the view's latest are ignored.
                if (i9 == statsView2.latestRequestId) {
                    TextView textView2 = statsView2.messageView;
                    Context context2 = statsView2.getContext();
                    LinearLayout linearLayout2 = statsView2.rowsLayout;
                    linearLayout2.removeAllViews();
                    BoxPlotView boxPlotView = statsView2.chartView;
                    View view = (View) boxPlotView.getParent();
                    String str2 = null;
                    int i10 = regressionResult.badLine;
                    // Only the first matching problem is reported, in this order: a bad input
                    // line, fewer than two points, then all x values equal.
                    if (i10 > 0) {
                        str2 = context2.getString(R.string.tl_stats_bad_line, Integer.valueOf(i10));
                    } else if (regressionResult.xs.length < 2) {
                        str2 = context2.getString(R.string.tl_stats_need_two);
                    } else if (regressionResult.sameX) {
                        str2 = context2.getString(R.string.tl_stats_same_x);
                    }
                    if (str2 == null) {
                        // Visibility 8 is GONE and 0 is VISIBLE: on success the message is hidden
                        // and the rows and chart are shown.
                        textView2.setVisibility(8);
                        linearLayout2.setVisibility(0);
                        view.setVisibility(0);
                        // Uses a true minus sign with the absolute slope, so slope −3 and
                        // intercept 2 read "y = 2 − 3x" rather than "+ -3".
                        String sign = regressionResult.slope < 0.0d ? " \u2212 " : " + ";
                        // Read from the innermost call outward. Each call takes a label, a value
                        // and the next row's label resource, and its result becomes the label of
                        // the enclosing call. Rows come out as count, equation, slope, intercept
                        // and r, and the returned r² label is filled by the addRow below.
                        CharSequence appendRow = BitFormatter.appendRow(linearLayout2, BitFormatter.appendRow(linearLayout2, BitFormatter.appendRow(linearLayout2, BitFormatter.appendRow(linearLayout2, BitFormatter.appendRow(linearLayout2, context2.getText(R.string.tl_stats_count), UiHelper.formatNumber(regressionResult.xs.length), context2, R.string.tl_stats_equation), "y = " + UiHelper.formatNumber(regressionResult.intercept) + sign + UiHelper.formatNumber(Math.abs(regressionResult.slope)) + "x", context2, R.string.tl_stats_slope), UiHelper.formatNumber(regressionResult.slope), context2, R.string.tl_stats_intercept), UiHelper.formatNumber(regressionResult.intercept), context2, R.string.tl_stats_r), UiHelper.formatNumber(regressionResult.r), context2, R.string.tl_stats_r2);
                        ViewFactory2.addRow(linearLayout2, appendRow).setText(UiHelper.formatNumber(regressionResult.r * regressionResult.r));
                        // Both stay NaN when no prediction x was given, and the chart receives
                        // them as NaN.
                        double d = Double.NaN;
                        double d2 = Double.NaN;
                        Double valueOf = regressionResult.predictX;
                        if (valueOf != null) {
                            double d3 = regressionResult.slope;
                            double d4 = regressionResult.intercept;
                            double doubleValue = valueOf.doubleValue();
                            // Example: slope 2, intercept 1 and x 3 give a predicted y of 7.
                            d2 = (d3 * doubleValue) + d4;
                            d = doubleValue;
                            ViewFactory2.addRow(linearLayout2, context2.getString(R.string.tl_stats_predicted, UiHelper.formatNumber(valueOf.doubleValue()))).setText(UiHelper.formatNumber(d2));
                        }
                        double[] dArr2 = regressionResult.xs;
                        double[] dArr3 = regressionResult.ys;
                        double d5 = regressionResult.slope;
                        double d6 = regressionResult.intercept;
                        boxPlotView.hasFit = true;
                        boxPlotView.xValues = dArr2;
                        boxPlotView.yValues = dArr3;
                        boxPlotView.slope = d5;
                        boxPlotView.intercept = d6;
                        boxPlotView.predictedX = d;
                        boxPlotView.predictedY = d2;
                        // The fit data is set first and the chart is then both re-measured and
                        // redrawn.
                        boxPlotView.requestLayout();
                        boxPlotView.invalidate();
                        break;
                    } else {
                        textView2.setText(str2);
                        textView2.setVisibility(0);
                        linearLayout2.setVisibility(8);
                        view.setVisibility(8);
                        break;
                    }
                }
                break;
            case 9:
                StickersAdapter gridItemAdapter = (StickersAdapter) this.target;
                StickerItem stickerItem = (StickerItem) this.payload;
                int i11 = this.tag;
                Context context3 = (Context) gridItemAdapter.host;
                // Success flag; it is set to 1 only after the image has been copied into the media
                // store.
                i = 0;
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(stickerItem.url).openConnection();
                    httpURLConnection.connect();
                    // Only an HTTP 200 response is saved; any other code leaves the flag at 0, and
                    // no result is reported as success.
                    if (httpURLConnection.getResponseCode() == 200) {
                        // The download first goes to a file named after the sticker id in the
                        // adapter's sticker directory, and that file is then copied into the media
                        // store.
                        File file2 = new File((File) gridItemAdapter.stickerDir, stickerItem.stickerId + ".png");
                        InputStream inputStream = httpURLConnection.getInputStream();
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file2);
                            try {
                                byte[] bArr = new byte[4096];
                                while (true) {
                                    int read = inputStream.read(bArr);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(bArr, 0, read);
                                }
                            } catch (Throwable th5) {
                                try {
                                    fileOutputStream.close();
                                } catch (Throwable th6) {
                                    th5.addSuppressed(th6);
                                }
                                throw th5;
                            }
                            fileOutputStream.close();
                        } catch (Throwable th7) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable th8) {
                                    th7.addSuppressed(th8);
                                }
                            }
                            throw th7;
                        }
                        inputStream.close();
                        ContentValues contentValues = new ContentValues();
                        // The gallery name joins the sticker name and id, so stickers with the
                        // same name get different file names.
                        contentValues.put("_display_name", stickerItem.name + "_" + stickerItem.stickerId + ".png");
                        contentValues.put("mime_type", "image/png");
                        // On API 29 and above the image goes to Pictures/LauncherStickers and is
                        // marked pending, which hides it from other apps until the copy is done.
                        if (Build.VERSION.SDK_INT >= 29) {
                            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/LauncherStickers");
                            contentValues.put("is_pending", 1);
                        }
                        Uri insert = context3.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        // A null uri from the insert means no media entry was made, and the result
                        // stays unsuccessful.
                        if (insert != null) {
                            InputStream inputStream2 = new FileInputStream(file2);
                            try {
                                OutputStream openOutputStream = context3.getContentResolver().openOutputStream(insert);
                                try {
                                    byte[] bArr2 = new byte[4096];
                                    while (true) {
                                        int read2 = inputStream2.read(bArr2);
                                        if (read2 == -1) {
                                            break;
                                        }
                                        openOutputStream.write(bArr2, 0, read2);
                                    }
                                } catch (Throwable th) {
                                    if (openOutputStream != null) {
                                        try {
                                            openOutputStream.close();
                                        } catch (Throwable th2) {
                                            th.addSuppressed(th2);
                                        }
                                    }
                                    throw th;
                                }
                                if (openOutputStream != null) {
                                    openOutputStream.close();
                                }
                            } catch (Throwable th3) {
                                try {
                                    inputStream2.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                                throw th3;
                            }
                            inputStream2.close();
                            // Clearing the pending flag on API 29 and above makes the finished
                            // image visible.
                            if (Build.VERSION.SDK_INT >= 29) {
                                contentValues.clear();
                                contentValues.put("is_pending", 0);
                                context3.getContentResolver().update(insert, contentValues, null, null);
                            }
                            i = 1;
                        }
                    }
                } catch (Exception e3) {
                    Logger.logError("StickersAdapter", e3);
                }
                // The result is delivered on the UI thread only when the adapter's host is an
                // Activity; any other host gets no callback.
                if (context3 instanceof Activity) {
                    ((Activity) context3).runOnUiThread(new StickerResult(gridItemAdapter, stickerItem, i11, i != 0));
                    break;
                }
                break;
            case 10:
                TextToolPanel textToolPanel = (TextToolPanel) this.target;
                int i12 = this.tag;
                int[] iArr = (int[]) this.payload;
                // Counts are shown only if no newer count request has been started.
                if (i12 == textToolPanel.countSequence) {
                    textToolPanel.showCounts(iArr);
                    break;
                }
                break;
            case 11:
                Context context4 = (Context) this.target;
                int i13 = this.tag;
                ImageView imageView = (ImageView) this.payload;
                WifiManager wifiManager = (WifiManager) context4.getSystemService("wifi");
                int i14 = 0;
                if (wifiManager != null) {
                    // Integer.MIN_VALUE in the tag means no signal strength was supplied, so the
                    // RSSI is read from the current connection.
                    if (i13 == Integer.MIN_VALUE) {
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        if (connectionInfo != null) {
                            i13 = connectionInfo.getRssi();
                        }
                    }
                    if (i13 != Integer.MIN_VALUE) {
                        // Maps the RSSI to a level from 0 to 4. It stays 0 when there is no wifi
                        // manager or no RSSI, which selects the disconnected icon.
                        i14 = WifiManager.calculateSignalLevel(i13, 5);
                    }
                }
                // Nothing is posted while wifi is disabled, so the icon keeps its previous image.
                if (LauncherUtils.isWifiEnabled(context4)) {
                    if (i14 != 0) {
                        if (i14 == 1) {
                            i14 = R.drawable.wifi_1;
                        } else if (i14 == 2) {
                            i14 = R.drawable.wifi_2;
                        } else if (i14 == 3) {
                            i14 = R.drawable.wifi_3;
                        } else if (i14 != 4) {
                            // Any level outside 0 to 4 leaves without posting an icon.
                            break;
                        } else {
                            i14 = R.drawable.wifi_full;
                        }
                    } else {
                        i14 = R.drawable.wifi_disc;
                    }
                    // Posting to the ImageView runs the icon update on the UI thread.
                    imageView.post(new VolumeIconUpdater(imageView, i14, (byte) 1));
                    break;
                }
                break;
            case 12:
                int i15 = this.tag;
                Activity activity = (Activity) this.target;
                TabStrip tabStrip = (TabStrip) this.payload;
                tabStrip.fillEmptyCells();
                // The tag is the page number. Desktop items and widget items for that page are
                // loaded separately and combined, with widgets after desktop items.
                List<ViewItemEntity> viewItems = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Desktop", i15);
                List<ViewItemEntity> queryItems = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Widgets", i15);
                ArrayList arrayList = new ArrayList();
                // The widget list is added only to a non-null desktop list; when the desktop query
                // returns null, nothing is loaded for the page, even if widgets exist.
                if (viewItems != null) {
                    viewItems.addAll(queryItems);
                }
                if (viewItems != null) {
                    for (int i16 = 0; i16 < viewItems.size(); i16++) {
                        // Copies each stored entity field by field into the ViewItem model used by
                        // the tab strip.
                        ViewItem viewItem = new ViewItem();
                        viewItem.userId = viewItems.get(i16).userId;
                        viewItem.mID = viewItems.get(i16).id;
                        viewItem.xL = viewItems.get(i16).xL;
                        viewItem.yL = viewItems.get(i16).yL;
                        viewItem.xP = viewItems.get(i16).xP;
                        viewItem.yP = viewItems.get(i16).yP;
                        viewItem.pkg = viewItems.get(i16).pkg;
                        viewItem.label = viewItems.get(i16).label;
                        viewItem.rename = viewItems.get(i16).rename;
                        viewItem.type = viewItems.get(i16).type;
                        viewItem.useMask = viewItems.get(i16).useMask;
                        viewItem.widgetId = viewItems.get(i16).widgetId;
                        viewItem.widgetWidthDp = viewItems.get(i16).widgetWidthDp;
                        viewItem.widgetHeightDp = viewItems.get(i16).widgetHeightDp;
                        viewItem.parentFolder = viewItems.get(i16).parentFolder;
                        viewItem.useTheme = viewItems.get(i16).useTheme;
                        viewItem.themePackage = viewItems.get(i16).themePackage;
                        viewItem.themeResIdName = viewItems.get(i16).themeResIdName;
                        viewItem.url = viewItems.get(i16).url;
                        viewItem.resIdName = viewItems.get(i16).resIdName;
                        viewItem.color = viewItems.get(i16).color;
                        viewItem.spanX = viewItems.get(i16).spanX;
                        viewItem.spanY = viewItems.get(i16).spanY;
                        viewItem.spanX = viewItems.get(i16).spanX;
                        viewItem.spanY = viewItems.get(i16).spanY;
                        viewItem.colorPos = viewItems.get(i16).colorPos;
                        viewItem.time = viewItems.get(i16).time;
                        viewItem.infoName = viewItems.get(i16).infoName;
                        viewItem.noti_count = viewItems.get(i16).noti_count;
                        viewItem.folderIconIndex = viewItems.get(i16).folderIconIndex;
                        viewItem.isHidden = viewItems.get(i16).isHidden;
                        viewItem.isLocked = viewItems.get(i16).isLocked;
                        viewItem.isSystemWidget = viewItems.get(i16).isSystemWidget;
                        viewItem.notiColor = viewItems.get(i16).notiColor;
                        viewItem.isCurrentUser = viewItems.get(i16).isCurrentUser;
                        viewItem.pageNo = viewItems.get(i16).pageNo;
                        viewItem.isResizeEnabled = viewItems.get(i16).isResizeEnabled;
                        arrayList.add(viewItem);
                    }
                }
                for (i = 0; i < arrayList.size(); i++) {
                    ViewItem viewItem2 = (ViewItem) arrayList.get(i);
                    if (viewItem2.isSystemWidget) {
                        int i17 = viewItem2.widgetId;
                        // Only system widgets with a positive widget id are bound. A
                        // RuntimeException from one bind is swallowed so the rest of the widgets
                        // still get bound.
                        if (i17 > 0) {
                            try {
                                WidgetInfoCache.bindWidget(activity, i17);
                            } catch (RuntimeException unused) {
                            }
                        }
                    }
                }
                // Passes the converted items to the tab strip on the UI thread.
                activity.runOnUiThread(new TaskRunnable2(tabStrip, arrayList, (byte) 25));
                break;
            case 13:
                View view2 = (View) this.target;
                int i18 = this.tag;
                Drawable drawable = (Drawable) this.payload;
                Bitmap bitmap = AcrylicUtils.noiseBitmap;
                Integer num = 0;
                // The tag cache is read under the AcrylicUtils class lock. A view with no entry counts
                // as tag 0.
                synchronized (AcrylicUtils.class) {
                    Integer num2 = (Integer) AcrylicUtils.weakCache.get(view2);
                    if (num2 != null) {
                        num = num2;
                    }
                }
                // The background is applied only if the tag is still the view's current one; a
                // view with no entry only matches tag 0.
                if (i18 == num.intValue()) {
                    AcrylicUtils.setAcrylicBackground(view2, drawable);
                    break;
                }
                break;
            case 14:
                ItemSelector itemSelector = (ItemSelector) this.target;
                int i19 = this.tag;
                Bitmap bitmap2 = (Bitmap) this.payload;
                // A bitmap that arrives after the selector's generation has moved on is dropped
                // rather than shown.
                if (i19 == itemSelector.generation) {
                    itemSelector.image = bitmap2;
                    itemSelector.view.invalidate();
                    break;
                }
                break;
            case 15:
                final WorldClockView worldClockView = (WorldClockView) this.target;
                final WidgetQuery widgetQuery = (WidgetQuery) this.payload;
                final int i20 = this.tag;
                // A set, so items that are equal entities are held only once.
                Set<ViewItemEntity> itemSet = new HashSet<>();
                boolean systemOnly = widgetQuery.systemOnly;
                int folderId = widgetQuery.folderId;
                // Folder contents are collected only for a normal query; a system-only query
                // leaves the set empty.
                if (!systemOnly) {
                    itemSet.addAll((List<ViewItemEntity>) ViewFactory2.runQuery((AppDatabase_Impl) FileExplorerApp.getInstance().getViewItemDao().database, true, false, new FolderItemsQuery(folderId, (byte) 11)));
                }
                ViewItemEntity widgetItem;
                if (widgetQuery.systemOnly) {
                    ViewItemDAO_Impl dao = FileExplorerApp.getInstance().getViewItemDao();
                    // The SQL gets one placeholder per listed widget id. The list is never null,
                    // so its size of two is always used. Ordering by id with LIMIT 1 returns the
                    // match with the lowest id.
                    List asList = Arrays.asList(10007, 100018);
                    StringBuilder sb = new StringBuilder("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId IN (");
                    androidx.room.util.StringUtil.appendPlaceholders(sb, asList == null ? 1 : asList.size());
                    sb.append(") ORDER BY id ASC LIMIT 1");
                    widgetItem = (ViewItemEntity) ViewFactory2.runQuery((AppDatabase_Impl) dao.database, true, false, new EntityUpdateQuery(sb.toString(), asList, (byte) 18));
                } else {
                    // Otherwise the widget is looked up by folder id and the tag in the "Widgets"
                    // table.
                    widgetItem = FileExplorerApp.getInstance().getViewItemDao().findWidget(folderId, i20, "Widgets", false);
                }
                // The found widget, the original query and the collected items are handed back on
                // the clock view's activity UI thread.
                worldClockView.activity.runOnUiThread(new LogoImportTask(worldClockView, widgetItem, widgetQuery, itemSet, (byte) 28));
                break;
            default:
                DesktopMenuView desktopMenuView = (DesktopMenuView) this.target;
                int i22 = this.tag;
                PaletteUpdate paletteUpdate = (PaletteUpdate) this.payload;
                // The palette is replaced and redrawn only when the tag still matches the view's
                // active tag, so updates from older requests are dropped.
                if (i22 == desktopMenuView.activeTag) {
                    desktopMenuView.palette = paletteUpdate;
                    desktopMenuView.refreshPalette();
                    desktopMenuView.invalidate();
                    break;
                }
                break;
        }
    }
}
