/*
 * Runs one of many small jobs chosen by the kind byte. Each kind casts target and payload to the
 * types it expects, so a runner built with a mismatched pair fails with ClassCastException only
 * when it runs. The jobs tint themed widgets with an accent color, open or list files for a search
 * panel, read battery capacity, edit a JSON list, relay request results, update a queue, save a
 * formula and keep views scrolled into sight. Some kinds hand work to another thread by posting a
 * second runner: kind 13 queries media files and posts kind 11 to the panel, and kind 19 performs
 * a request and posts kind 20 to the main handler. Any kind without its own case falls to the
 * default scroll job.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.os.Bundle;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.work.impl.WorkDatabase;

import com.calroro.w10launcher.activity.ClockSettingsActivity;
import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Attributes;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRunner implements Runnable {
   public final Object payload;
   /**
    * Selects the branch in run; follow-up runners are built with the kind byte of the job that
    * should handle the result.
    */
   public final byte kind;
   public final Object target;

   public TaskRunner(Object target, Object payload, byte kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      switch (kind) {
         case 2:
            LocationStore.update((LocationRecord)this.target, (LongSparseArray)this.payload);
            break;
         case 4: {
            ThemeColors2 colors = (ThemeColors2)this.target;
            CheckedTextView view = (CheckedTextView)this.payload;
            int accent = colors.accentColor;
            view.setCheckMarkTintList(ThemeColors2.tintList(accent, -1711276033));
            Drawable[] drawables = view.getCompoundDrawablesRelative();
            int length = drawables.length;

            // One compound-drawable tint call covers all of the view's drawables, so the loop only
            // checks whether any slot is non-null and stops at the first match.
            for (int index = 0; index < length; ++index) {
               if (drawables[index] != null) {
                  view.setCompoundDrawableTintList(ThemeColors2.tintList(accent, -1711276033));
                  break;
               }
            }
            break;
         }
         case 5:
            ((ThemeColors2)this.target).applyEditTint((EditText)this.payload);
            break;
         case 6: {
            ThemeColors2 colors = (ThemeColors2)this.target;
            TextInputLayout layout = (TextInputLayout)this.payload;
            // 16842908 is android.R.attr.state_focused
            ColorStateList strokeColors = new ColorStateList(new int[][]{new int[]{16842908}, new int[0]}, new int[]{colors.accentColor, -2130706433});
            layout.setBoxStrokeColorStateList(strokeColors);
            layout.setDefaultHintTextColor(ColorStateList.valueOf(-1275068417));
            layout.setHintTextColor(ColorStateList.valueOf(colors.accentColor));
            // Mode 1 is TextInputLayout's filled box mode; outlined and unboxed layouts keep their
            // background.
            if (layout.getBoxBackgroundMode() == 1) {
               layout.setBoxBackgroundColor(352321535);
            }

            layout.setEndIconTintList(ColorStateList.valueOf(-1275068417));
            layout.setStartIconTintList(ColorStateList.valueOf(-1275068417));
            break;
         }
         case 7: {
            ThemeColors2 colors = (ThemeColors2)this.target;
            CompoundButton button = (CompoundButton)this.payload;
            int accent = colors.accentColor;
            // MaterialSwitch is a subclass of SwitchCompat, so it must be tested first or it would
            // take the SwitchCompat branch and miss its track-decoration tint.
            if (button instanceof MaterialSwitch) {
               MaterialSwitch materialSwitch = (MaterialSwitch)button;
               materialSwitch.setTrackTintList(ThemeColors2.tintList(accent, 872415231));
               materialSwitch.setThumbTintList(ThemeColors2.tintList(-1, -1275068417));
               materialSwitch.setTrackDecorationTintList(ThemeColors2.tintList(0, -2130706433));
            } else if (button instanceof SwitchCompat) {
               SwitchCompat compatSwitch = (SwitchCompat)button;
               compatSwitch.setThumbTintList(ThemeColors2.tintList(accent, -1644826));
               // Masking with 16777215 keeps the accent's RGB bits, and ORing Integer.MIN_VALUE
               // sets the alpha byte to 0x80, giving a half-opaque track in the accent hue.
               compatSwitch.setTrackTintList(ThemeColors2.tintList(accent & 16777215 | Integer.MIN_VALUE, 1308622847));
            } else if (button instanceof Switch) {
               Switch platformSwitch = (Switch)button;
               platformSwitch.setThumbTintList(ThemeColors2.tintList(accent, -1644826));
               platformSwitch.setTrackTintList(ThemeColors2.tintList(accent & 16777215 | Integer.MIN_VALUE, 1308622847));
            } else {
               // Checkboxes, radio buttons and any other CompoundButton get only the button tint.
               button.setButtonTintList(ThemeColors2.tintList(accent, -1711276033));
            }
            break;
         }
         case 8: {
            ThemeColors2 colors = (ThemeColors2)this.target;
            TextView view = (TextView)this.payload;
            // ORing -16777216 (0xFF000000) sets every alpha bit, so link text is always fully
            // opaque whatever the palette returns.
            view.setLinkTextColor(WallpaperPalette.primaryTextColor() | -16777216);
            // Keeps the accent's RGB bits and replaces its alpha byte with the constant's, so
            // selection highlights use a translucent accent.
            view.setHighlightColor(colors.accentColor & 16777215 | 1711276032);
            ThemeColors2.applyLinkTint(view);
            break;
         }
         case 9: {
            ThemeColors2 colors = (ThemeColors2)this.target;
            ProgressBar bar = (ProgressBar)this.payload;
            boolean isIndicator = bar instanceof BaseProgressIndicator;
            int accent = colors.accentColor;
            // Material indicators draw with their own color properties, so they get those setters
            // rather than the platform tint lists used for a plain ProgressBar.
            if (isIndicator) {
               BaseProgressIndicator indicator = (BaseProgressIndicator)bar;
               indicator.setIndicatorColor(accent);
               indicator.setTrackColor(872415231);
            } else {
               bar.setIndeterminateTintList(ColorStateList.valueOf(accent));
               bar.setProgressTintList(ColorStateList.valueOf(accent));
               bar.setProgressBackgroundTintList(ColorStateList.valueOf(872415231));
               bar.setSecondaryProgressTintList(ColorStateList.valueOf(-2130706433));
               if (bar instanceof SeekBar) {
                  ((SeekBar)bar).setThumbTintList(ColorStateList.valueOf(accent));
               }
            }
            break;
         }
         case 10: {
            SearchPanel panel = (SearchPanel)this.target;
            FileEntry entry = (FileEntry)this.payload;
            MainActivity activity = panel.activity;
            String path = entry.path;
            File file = new File(path);
            String mimeType = entry.mimeType;
            // Image files open in the in-app viewer by absolute path. Any other file, including
            // one with a null mime type, goes through the chooser path below.
            if (mimeType != null && mimeType.startsWith("image/")) {
               Intent viewerIntent = new Intent(activity, ImageViewerActivity.class);
               viewerIntent.putExtra("image_path", file.getAbsolutePath());
               LauncherUtils.startActivitySafe(activity, viewerIntent);
            } else {
               try {
                  // The authority must match a provider declared as package name plus
                  // ".fileprovider"; a file outside its configured paths makes this throw, which
                  // the catch below turns into a toast.
                  Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                  if (mimeType == null) {
                     mimeType = MimeTypeMap.getSingleton()
                             .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                  }

                  Intent viewIntent = new Intent("android.intent.action.VIEW");
                  viewIntent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
                  // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app
                  // read the content URI.
                  viewIntent.addFlags(1);
                  activity.startActivity(Intent.createChooser(viewIntent, activity.getString(R.string.open_using)));
               } catch (RuntimeException e) {
                  MiscUtils.makeToast(activity, R.string.fm_unable_to_open_file, 1).show();
               }
            }
            break;
         }
         case 11: {
            SearchPanel panel = (SearchPanel)this.target;
            // The list is always stored, but results are refreshed only while the query is empty
            // and the panel is attached, so a search in progress is not replaced.
            panel.recentFiles = (ArrayList)this.payload;
            if (panel.getQuery().isEmpty() && panel.isAttachedToWindow()) {
               panel.refreshResults();
            }
            break;
         }
         case 12: {
            SearchPanel panel = (SearchPanel)this.target;
            FileLocation location = (FileLocation)this.payload;
            String label = panel.text(location.labelRes);
            File file = location.file;
            MainActivity activity = panel.activity;
            String path = file.getAbsolutePath();
            // The location's label and absolute path are handed to the activity as an Attributes
            // entry to open.
            activity.onAttributesClicked(new Attributes("", label, false, path, null, false, false, true));
            break;
         }
         case 13: {
            SearchPanel panel = (SearchPanel)this.target;
            Context context = (Context)this.payload;
            // Runs on whatever thread executes this runner; posting kind 11 through View.post
            // moves the result onto the panel's UI thread before it touches the panel.
            ArrayList files = SearchPanelHelper.queryMediaFiles(context, null, 3);
            panel.post(new TaskRunner(panel, files, (byte)11));
            break;
         }
         case 14: {
            View view = (View)this.target;
            BackgroundWrapper wrapper = (BackgroundWrapper)this.payload;
            Drawable background = view.getBackground();
            // Null backgrounds are skipped, and a background that is already a TintedDrawable is
            // left as it is, so it is not wrapped twice.
            if (background != null && !(background instanceof TintedDrawable)) {
               view.setBackground(wrapper.wrap(background));
            }
            break;
         }
         case 15: {
            BatteryToolPage page = (BatteryToolPage)this.target;
            Context context = (Context)this.payload;

            // Battery design capacity from the hidden PowerProfile API
            double capacity;
            try {
               Class<?> powerProfile = Class.forName("com.android.internal.os.PowerProfile");
               Object profile = powerProfile.getConstructor(Context.class).newInstance(context);
               Object value = powerProfile.getMethod("getBatteryCapacity").invoke(profile);
               if (value instanceof Number) {
                  capacity = ((Number)value).doubleValue();
               } else {
                  capacity = 0.0D;
               }
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
               capacity = 0.0D;
            }

            // Values of 1000 or less count as unknown and are sent as 0; for example 3000.0 passes
            // through unchanged and 1000.0 becomes 0.
            double result = capacity > 1000.0D ? capacity : 0.0D;
            page.handler.post(new BatteryUpdate(page, result));
            break;
         }
         case 18: {
            JsonListHolder holder = (JsonListHolder)this.target;
            JSONObject entry = (JSONObject)this.payload;
            JSONArray items = holder.items;

            for (int index = 0; index < items.length(); ++index) {
               // Compares by reference, so only this exact object is removed, and only its first
               // occurrence; an equal but separate object stays.
               if (items.optJSONObject(index) == entry) {
                  items.remove(index);
                  break;
               }
            }

            // Persisting runs even when nothing was removed.
            holder.persist();
            holder.saveKey("list");
            break;
         }
         case 19: {
            RequestTask task = (RequestTask)this.target;
            ResponseListener listener = (ResponseListener)this.payload;

            ImageRequest result;
            try {
               // Success is reported with status 200 and no error key.
               result = new ImageRequest(task.run(), null, 200, (byte)3);
            } catch (RequestException e) {
               result = new ImageRequest(null, e.errorKey, e.statusCode, (byte)3);
            } catch (IOException e) {
               result = new ImageRequest(null, "offline", 0, (byte)3);
            } catch (Exception e) {
               result = new ImageRequest(null, "internal_error", 500, (byte)3);
            }

            // The listener is called only from kind 20 on the main handler, never on the thread
            // that ran the request.
            JsonUtils.mainHandler.post(new TaskRunner(listener, result, (byte)20));
            break;
         }
         case 20:
            ((ResponseListener)this.target).onResponse((ImageRequest)this.payload);
            break;
         case 21: {
            LimitedQueue queue = (LimitedQueue)this.target;
            Runnable callback = (Runnable)this.payload;
            if (!queue.isFinished) {
               QueueItem head = queue.board.attemptStats();
               // The string comparison is written so a null rule still reaches the submit branch
               // whenever head is non-null.
               if (head != null && !"time_asc".equals(queue.rule)) {
                  long id = head.elapsed;
                  int priority = head.moves;
                  long timestamp = head.points;
                  // The new item copies the head's fields: elapsed becomes the id, moves the
                  // priority and points the timestamp.
                  queue.submit(new QueueItem(false, id, priority, timestamp));
               } else {
                  queue.markLeft();
               }
            }

            // The callback runs on every path, including when the queue is already finished.
            callback.run();
            break;
         }
         case 22: {
            FormulaHolder holder = (FormulaHolder)this.target;
            EditText input = (EditText)this.payload;
            // apply() stores the text in memory at once and writes it to disk in the background,
            // so this returns without waiting on storage.
            holder.prefs.edit().putString("formula", input.getText().toString()).apply();
            break;
         }
         case 23: {
            HorizontalScrollView scroller = (HorizontalScrollView)this.target;
            View child = (View)this.payload;
            int[] faceLabels = ClockSettingsActivity.FACE_LABELS;
            int width = scroller.getWidth();
            // Scrolls only when the child extends past the scroller's width or starts left of the
            // current scroll position.
            if (child.getRight() > width || child.getLeft() < scroller.getScrollX()) {
               int childWidth = child.getWidth();
               // Centers the child in the viewport, clamped at 0. Example: width 400, child left
               // 500 and width 100 give 500 - 150 = 350.
               int scrollX = Math.max(0, child.getLeft() - (width - childWidth) / 2);
               scroller.scrollTo(scrollX, 0);
            }
            break;
         }
         default: {
            TextView view = (TextView)this.target;
            Context context = (Context)this.payload;
            // Only a TextView whose grandparent is a HorizontalScrollView is handled; any other
            // layout is left as it is.
            if (view.getParent() instanceof View && ((View)view.getParent()).getParent() instanceof HorizontalScrollView) {
               HorizontalScrollView scroller = (HorizontalScrollView)((View)view.getParent()).getParent();
               int margin = ViewFactory2.dpToPx(24.0F, context);
               // Scrolls only when the view plus a 24 dp margin on each side is not fully inside
               // the visible window from scrollX to scrollX plus width.
               if (view.getLeft() - margin < scroller.getScrollX() || view.getRight() + margin > scroller.getWidth() + scroller.getScrollX()) {
                  // Brings the view's left edge, less the margin, to the start of the viewport,
                  // clamped at 0. Example: margin 48 px and left 30 give scroll 0.
                  scroller.scrollTo(Math.max(0, view.getLeft() - margin), 0);
               }
            }
            break;
         }
      }

   }
}
