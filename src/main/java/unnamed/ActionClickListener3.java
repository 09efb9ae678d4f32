/*
 * A single click handler for many unrelated views. The constructor stores two untyped objects and
 * an action code, and onClick switches on that code, casting first and second to the types that
 * branch expects. A wrong pairing of code and objects only fails, with a ClassCastException, when
 * the view is clicked. Most branches write a panel's SharedPreferences and then call the panel's
 * refresh, so the screen redraws from the stored value. The others open dialogs, start a download
 * or run callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.model.WidgetModel;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionClickListener3 implements View.OnClickListener {
  /**
   * Selects the branch in onClick. Codes 0 to 11 have their own cases, and any other value is
   * handled as the action-entry branch.
   */
  public final byte action;
  public final Object first;
  public final Object second;

  public ActionClickListener3(Object first, Object second, byte i) {
    this.action = i;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view) {
    byte b = this.action;
    Object second = this.second;
    Object first = this.first;
    switch (b) {
      case 0:
        WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) first;
        ImageView imageView = (ImageView) second;
        String str = WallpaperDetailActivity.LOG_TAG;
        // A paid wallpaper that still needs unlocking shows the unlock dialog, which gets a
        // ViewAction over the image view. Otherwise the preview URL is downloaded, and a null URL
        // makes the click do nothing.
        if (UnlockStore.needsUnlock(wallpaperDetailActivity, "Wallpapers", wallpaperDetailActivity.wallpaperItem.id, wallpaperDetailActivity.wallpaperItem.isPaid)) {
          new UnlockDialog(wallpaperDetailActivity, "Wallpapers", wallpaperDetailActivity.wallpaperItem.id, wallpaperDetailActivity.wallpaperItem.title, new ViewAction(imageView, (byte) 2)).show();
          return;
        } else if (wallpaperDetailActivity.previewUrl != null) {
          new DownloadTask(wallpaperDetailActivity, (byte) 1).execute(new String[]{wallpaperDetailActivity.previewUrl});
          return;
        } else {
          return;
        }
      case 1:
        WarrantyUtils warrantyUtils = (WarrantyUtils) first;
        File file = (File) second;
        Context context = warrantyUtils.getContext();
        ImageView imageView2 = new ImageView(context);
        imageView2.setAdjustViewBounds(true);
        imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Loads the receipt file with 1800 passed as the size bound. When loadBitmap returns null,
        // no dialog appears.
        Bitmap bitmap = WarrantyUtils.loadBitmap(1800, file);
        if (bitmap != null) {
          imageView2.setImageBitmap(bitmap);
          imageView2.setContentDescription(context.getString(R.string.ap_warranty_receipt));
          AlertDialog.Builder builder = Checks.dialogBuilder(context);
          builder.setView(imageView2);
          builder.setPositiveButton(android.R.string.ok, null);
          builder.show();
          return;
        }
        return;
      case 2:
        WarrantyUtils entryOwner = (WarrantyUtils) first;
        entryOwner.openEntry((JSONObject) second);
        return;
      case 3:
        WarrantyUtils deleteOwner = (WarrantyUtils) first;
        Context context2 = (Context) second;
        // The confirmation message includes the stored "ed_name" value. Deletion itself is left to
        // ConfirmAction, which only runs if the user confirms.
        DateFormatUtils.confirm(context2, context2.getString(R.string.ap_warranty_delete_ask, new Object[]{((SharedPreferences) deleteOwner.prefs).getString("ed_name", "")}), R.string.ap_money_delete, new ConfirmAction(deleteOwner, (byte) 1));
        return;
      case 4:
        Runnable runnable = (Runnable) first;
        PendingAction pendingAction = (PendingAction) second;
        // The wrapped runnable runs first, then the pending action's completion callback, both on
        // the click thread.
        runnable.run();
        pendingAction.onComplete.run();
        return;
      case 5:
        TimeZoneAdapter timeZoneAdapter = (TimeZoneAdapter) first;
        MidiPlayer midiPlayer = (MidiPlayer) second;
        WorldClockView worldClockView = timeZoneAdapter.clockView;
        Context context3 = timeZoneAdapter.context;
        // With an empty query the selected index stays 0. Otherwise it stays 0 when the group
        // title or app name itself matches, or when nothing matches, and it becomes the index of
        // the first matching child in any other case. For example, if matchesQuery accepts only
        // the second entry, index 1 is selected.
        boolean isEmpty = timeZoneAdapter.query.isEmpty();
        int i = 0;
        if (!isEmpty) {
          // A non-null group means a time zone group row. A null group means a widget app row,
          // which is looked up in models by the row's key.
          EntryGroup group = (EntryGroup) midiPlayer.group;
          if (group != null) {
            ArrayList entries = group.entries;
            if (!timeZoneAdapter.matchesQuery(context3.getString(group.titleRes))) {
              while (true) {
                if (i >= entries.size()) {
                  i = 0;
                  break;
                } else if (timeZoneAdapter.matchesQuery(context3.getString(((GroupEntry) entries.get(i)).titleRes))) {
                  break;
                } else {
                  i++;
                }
              }
            }
          } else {
            WidgetModel widgetModel = (WidgetModel) timeZoneAdapter.models.get(midiPlayer.key);
            if (!timeZoneAdapter.matchesQuery(widgetModel.appName)) {
              while (true) {
                if (i >= widgetModel.widgetItems.size()) {
                  i = 0;
                  break;
                } else if (timeZoneAdapter.matchesQuery(widgetModel.widgetItems.get(i).label)) {
                  break;
                } else {
                  i++;
                }
              }
            }
          }
        }
        worldClockView.select(midiPlayer, i);
        return;
      case 6:
        WifiSharePanel wifiPanel = (WifiSharePanel) first;
        TextView textView = (TextView) second;
        EditText editText = wifiPanel.passwordField;
        // A non-null transformation method means the password is currently masked, so this click
        // reveals it, and a null one means it gets masked. The cursor is put at the end of the
        // text, and the label changes to name what the next click will do.
        boolean z = editText.getTransformationMethod() != null;
        editText.setTransformationMethod(z ? null : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.length());
        textView.setText(z ? R.string.ap_wifi_share_hide : R.string.ap_wifi_share_show);
        return;
      case 7:
        WifiSharePanel securityPanel = (WifiSharePanel) first;
        String security = (String) second;
        securityPanel.prefs.edit().putString("security", security).apply();
        securityPanel.refresh();
        return;
      case 8:
        LearnPanel learnPanel = (LearnPanel) first;
        learnPanel.topic = (String) second;
        // Picking a topic also drops the stored "open" key and scrolls to the top before
        // refreshing, so the new topic starts from a fresh view.
        learnPanel.prefs.edit().putString("learn", learnPanel.topic).remove("open").apply();
        ScrollView scrollView = learnPanel.scrollView;
        if (scrollView != null) {
          scrollView.scrollTo(0, 0);
        }
        learnPanel.refresh();
        return;
      case 9:
        WorldClockPicker worldClockPicker = (WorldClockPicker) first;
        String zone = (String) second;
        ArrayList zones = worldClockPicker.zones;
        // Removing the zone that is also the conversion zone clears the conversion zone. The
        // remaining zones are saved as one comma-joined string, so [A, B] is stored as "A,B".
        zones.remove(zone);
        if (zone.equals(worldClockPicker.convZone)) {
          worldClockPicker.convZone = "";
        }
        worldClockPicker.prefs.edit().putString("zones", String.join(",", zones)).putString("conv_zone", worldClockPicker.convZone).apply();
        worldClockPicker.refresh();
        return;
      case 10:
        CategoryPanel categoryPanel = (CategoryPanel) first;
        categoryPanel.category = (String) second;
        categoryPanel.prefs.edit().putString("category", categoryPanel.category).apply();
        categoryPanel.refresh();
        return;
      case 11:
        SelectionPanel selectionPanel = (SelectionPanel) first;
        PrefEntry prefEntry = (PrefEntry) second;
        // Toggles the key: if remove() finds it, it is dropped, otherwise it is added. The whole
        // set is then saved as a JSON array string.
        HashSet selection = selectionPanel.loadSelection();
        String key = prefEntry.key;
        if (!selection.remove(key)) {
            selection.add(key);
        }

        selectionPanel.prefs.edit().putString("", new JSONArray(selection).toString()).apply();
        selectionPanel.refresh();
        return;
      default:
        SelectionPanel actionPanel = (SelectionPanel) first;
        // Entry type 2 opens the "create" action, and every other type opens "archive".
        actionPanel.openAction(((ActionEntry) second).type == 2 ? "create" : "archive");
        return;
    }
  }
}
