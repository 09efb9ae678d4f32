/*
 * Routes many unrelated click actions through one View.OnClickListener, using a byte kind to
 * choose the action and up to three untyped payload objects whose meaning depends on that kind.
 * onClick switches on kind, casts first, second and third to the types that branch expects, and
 * then opens a dialog, starts an activity, submits background work, or updates preferences and
 * views. Kind 29 is forwarded to MultiClickListener. Any kind not listed falls to the default
 * branch, which treats the payloads as a picks state, a key and a value. Callers must pair each
 * kind with payloads of the matching types, or the casts throw ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.games.ChallengeActivity;
import com.calroro.w10launcher.games.ChallengesActivity;
import com.calroro.w10launcher.games.GameActivity;
import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.tools.AppReminders;
import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the onClick branch; it is fixed at construction, so one instance always performs the
     * same action.
     */
    public final byte kind;
    /**
     * Payload slots are read positionally by each branch, so the same slot holds different types
     * under different kinds.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /** Kind 29 (OnlineMenuOverlay): a LAN game row; first is the overlay, second the LanHost to join. */
    public ClickDispatcher(Object first, Object second, byte kind) {
        // The third payload is null, so this constructor suits only kinds that read at most first
        // and second.
        this(first, second, null, kind);
    }

    public ClickDispatcher(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The context is stored in second and targetRef in third, swapping the parameter order so that
     * branches that read the Context from second still work.
     */
    public ClickDispatcher(ToolPageView toolPageView, Object targetRef, Context ctx, byte kind) {
        this.kind = kind;
        this.first = toolPageView;
        this.second = ctx;
        this.third = targetRef;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 29:
                // The LAN join itself is MultiClickListener's kind 29.
                new MultiClickListener(first, second, kind).onClick(v);
                return;
            case 0: {
                JsonListHolder holder = (JsonListHolder) first;
                Context context = (Context) second;
                JSONObject card = (JSONObject) third;
                // Offers two choices, edit and delete, and DialogClickHandler2 kind 2 acts on the
                // chosen index using the holder and card.
                DateFormatUtils.showListDialog(context, null,
                        new CharSequence[]{context.getString(R.string.ap_money_edit), context.getString(R.string.ap_money_delete)},
                        new DialogClickHandler2(holder, card, context, (byte) 2));
                return;
            }
            case 1: {
                CategoryPopupAdapter adapter = (CategoryPopupAdapter) first;
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (CategoryViewHolder) second;
                String item = (String) third;
                // The previous position is captured before it is overwritten so that both rows
                // redraw; moving the selection from 2 to 5 calls notifyItemChanged(2) and then
                // notifyItemChanged(5).
                int prev = adapter.selectedPosition;
                adapter.selectedPosition = holder.getPosition();
                adapter.notifyItemChanged(prev);
                adapter.notifyItemChanged(adapter.selectedPosition);
                ((CategorySelectionListener) adapter.host).onItemSelected(adapter.selectedPosition, item);
                return;
            }
            case 2: {
                ChallengeActivity activity = (ChallengeActivity) first;
                PlayerInfo game = (PlayerInfo) second;
                ChallengeTarget target = (ChallengeTarget) third;
                int i = ChallengeActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, GameActivity.class)
                        .putExtra("game", game.name())
                        .putExtra("target", target.targetId)
                        .putExtra("target_name", target.targetName));
                // Finishing after the launch removes the challenge screen, so it is not left
                // underneath the game.
                activity.finish();
                return;
            }
            case 3: {
                ChallengesActivity activity = (ChallengesActivity) first;
                PlayerInfo game = (PlayerInfo) second;
                RoomInfo match = (RoomInfo) third;
                int i = ChallengesActivity.DEFAULT_FLAGS;
                LimitedQueue.share(activity, game, match);
                return;
            }
            case 4: {
                PhraseState home = (PhraseState) first;
                String found = (String) second;
                String replaceText = (String) third;
                home.update(found, replaceText);
                return;
            }
            case 5: {
                DateSelectionTarget activity = (DateSelectionTarget) first;
                Context ctx = (Context) second;
                LocalDate date = (LocalDate) third;
                ViewKit.showDateDialog(ctx, date, new DateSelectionListener(activity));
                return;
            }
            case 6: {
                // The adder arrives wrapped in an array, and only element 0 is used.
                ResistorRowAdder adder = ((ResistorRowAdder[]) first)[0];
                ArrayList<EditText> inputs = (ArrayList<EditText>) second;
                LogoImportTask task = (LogoImportTask) third;
                adder.addRow(0);
                // Focus goes to the last EditText in the list after the row is added, and then the
                // task runs.
                inputs.get(inputs.size() - 1).requestFocus();
                task.run();
                return;
            }
            case 7: {
                DatePickerTarget activity = (DatePickerTarget) first;
                Context ctx = (Context) second;
                LocalDate date = (LocalDate) third;
                DateFormatUtils.showDatePicker(ctx, date, new DatePickerListener(activity, (byte) 1));
                return;
            }
            case 8: {
                FlashcardTool flashcardTool = (FlashcardTool) first;
                FlashcardDeck currentDeck = (FlashcardDeck) third;
                Context ctx = (Context) second;
                // An empty deck shows a toast and exports nothing.
                if (currentDeck.cards.isEmpty()) {
                    UiHelper2.showToast(ctx, flashcardTool.getFormattedString(new Object[0], R.string.ap_flash_no_cards));
                    return;
                }
                ToolActivity activity = (ToolActivity) flashcardTool.getContext();
                // Each run of backslash, slash, colon, asterisk, question mark, quote, angle
                // bracket or pipe becomes one underscore; for example, "Bio: Ch 1/2" becomes "Bio_
                // Ch 1_2".
                String safeName = currentDeck.title.replaceAll("[\\\\/:*?\"<>|]+", "_").trim();
                // A title made only of such characters or spaces would leave an empty name, so a
                // fixed fallback is used.
                if (safeName.isEmpty()) {
                    safeName = "flashcards";
                }
                activity.createDocument(safeName + ".csv", 4202, "text/csv");
                return;
            }
            case 9: {
                FolderDialogState clock = (FolderDialogState) first;
                EditText etName = (EditText) second;
                Dialog taskMonitor = (Dialog) third;
                Context ctx = clock.context;
                String name = etName.getText().toString().trim();
                // Names that are blank after trimming are rejected in place on the field, and the
                // dialog stays open.
                if (name.isEmpty()) {
                    etName.setError(ctx.getString(R.string.enter_folder_name));
                    return;
                }
                // Reserved names are refused, whether they are the literal strings or the
                // localized locked-apps label.
                if (name.equals("Desktop") || name.equals(ctx.getString(R.string.locked_apps))
                        || name.equals("Locked Apps") || name.equals("Hidden Apps")) {
                    etName.setError(ctx.getString(R.string.write_another_folder_name));
                    return;
                }
                // The button is disabled before the work is queued, so repeated taps cannot submit
                // a second creation while the first is pending.
                v.setEnabled(false);
                HomeScreenView view2 = clock.homeScreen;
                float x = clock.startX;
                float y = clock.startY;
                PickerCallbacks callback = new PickerCallbacks(clock, etName, v, taskMonitor);
                Activity activity = HomeRepository.findActivity(view2);
                // When no hosting activity is found, no task is submitted.
                if (activity != null) {
                    int page = view2.getPage();
                    BackgroundExecutor.submit(new FolderCreateTask(name, page, activity, callback, view2, x, y));
                }
                return;
            }
            case 10: {
                GamesActivity act = (GamesActivity) first;
                PlayerInfo game = (PlayerInfo) third;
                String row = (String) second;
                int i = GamesActivity.DEFAULT_STATE;
                // Taps from the "grid" row post no event; any other row posts its name with a
                // prefix, so "recent" gives "games_row_recent".
                if (!"grid".equals(row)) EventBus.post("games_row_".concat(row));
                act.startActivity(new Intent(act, GameActivity.class).putExtra("game", game.name()));
                return;
            }
            case 11: {
                GamesActivity act = (GamesActivity) first;
                PlayerInfo game = (PlayerInfo) second;
                EventInfo ev = (EventInfo) third;
                int i = GamesActivity.DEFAULT_STATE;
                EventBus.post("games_event_open");
                act.startActivity(new Intent(act, GameActivity.class)
                        .putExtra("game", game.name())
                        .putExtra("event", ev.id).putExtra("event_title", ev.title));
                return;
            }
            case 12: {
                StartupManager.launchTool((Activity) first, (ReminderType) second, (String) third);
                return;
            }
            case 13: {
                Refresher monitor = (Refresher) first;
                Context appContext = (Context) second;
                LinearLayout rootView = (LinearLayout) third;
                // The new mode is persisted under "month" right away, so it survives even if the
                // layout refresh below fails.
                monitor.monthMode = !monitor.monthMode;
                monitor.prefs.edit().putBoolean("month", monitor.monthMode).apply();
                // Only when switching into month mode while not busy is focus cleared and the soft
                // keyboard hidden; the layout is refreshed in every case.
                if (monitor.monthMode && !monitor.busy) {
                    View focused = monitor.findFocus();
                    if (focused != null) focused.clearFocus();
                    InputMethodManager imm = (InputMethodManager) appContext.getSystemService("input_method");
                    if (imm != null) imm.hideSoftInputFromWindow(monitor.getWindowToken(), 0);
                }
                monitor.refreshLayout(rootView);
                return;
            }
            case 14: {
                CategoryPopupAdapter adapter = (CategoryPopupAdapter) first;
                PopupWindow popup = (PopupWindow) second;
                String appName = (String) third;
                // The popup is dismissed first, whether or not the app is restored.
                popup.dismiss();
                MainActivity main = (MainActivity) adapter.host;
                boolean adsRemoved = MainActivity.adsRemoved;
                // The app is re-added only while the panel exists and is being edited, and only if
                // it was actually in hiddenApps (remove returns true). Slider keys go to the
                // bottom grid and all other apps to the main grid.
                if (main.panelGrid != null && main.editing && main.hiddenApps.remove(appName)) {
                    (QuickTileUtils.isSliderKey(appName) ? main.bottomPanelGrid : main.panelGrid)
                            .addItem(main.buildAppItem(appName));
                    main.updatePanelEditBar();
                }
                return;
            }
            case 15: {
                NotesState context = (NotesState) first;
                Context ctx = (Context) second;
                NoteItem candidate = (NoteItem) third;
                ViewKit.showConfirmDialog(ctx,
                        ctx.getString(R.string.ap_notes_delete_confirm),
                        ctx.getString(R.string.ap_notes_delete),
                        new DispatchTask2(context, candidate, (byte) 0));
                return;
            }
            case 16: {
                ValueWriter launcher = (ValueWriter) first;
                RatingBar ratingBar = (RatingBar) second;
                Dialog snapshotUtils = (Dialog) third;
                // A rating of zero just closes the dialog. Any positive rating tries the store web
                // URL first, then the market: scheme, and finally shows a toast (only if the
                // activity is still alive) and logs the error.
                if (ratingBar.getRating() > 0) {
                    Activity act = (Activity) launcher.activity;
                    try {
                        act.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=" + act.getPackageName())));
                    } catch (Exception e) {
                        try {
                            act.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://details?id=" + act.getPackageName())));
                        } catch (Exception ex) {
                            if (!act.isFinishing() && !act.isDestroyed())
                                MiscUtils.makeToastText(act, act.getString(R.string.something_went_wrong), 1).show();
                            Logger.logError("RatingDialog", ex);
                        }
                    }
                }
                // The dialog is closed on every path, including after both launch attempts fail.
                if (snapshotUtils.isShowing()) LauncherUtils.dismissDialog(snapshotUtils);
                return;
            }
            case 17: {
                CurrencyState currencyTool = (CurrencyState) first;
                Context ctx = (Context) second;
                Reminder entry = (Reminder) third;
                ViewKit.showConfirmDialog(ctx,
                        ctx.getString(R.string.ap_reminders_delete_confirm),
                        ctx.getString(R.string.ap_notes_delete),
                        new BackgroundTask((byte) 19, currencyTool, ctx, entry, false));
                return;
            }
            case 18: {
                CurrencyState currencyTool = (CurrencyState) first;
                Context ctx = (Context) second;
                LocalDate selected = (LocalDate) third;
                DateFormatUtils.showDatePicker(ctx,
                        selected == null ? LocalDate.now().plusMonths(6) : selected,
                        new CurrencyDateListener(currencyTool, (byte) 2));
                return;
            }
            case 19: {
                DateRefresher monitor = (DateRefresher) first;
                TodoItem taskMonitor = (TodoItem) third;
                Context appContext = (Context) second;
                // The item is toggled and removed first, so that it can be re-inserted at the
                // position that matches its new state.
                taskMonitor.done = !taskMonitor.done;
                ((TodoListEntry) monitor.todoList).items.remove(taskMonitor);
                int maxAttempts;
                if (taskMonitor.done) {
                    AppReminders.cancelReminder(appContext, "todo:" + taskMonitor.title);
                    ((TodoListEntry) monitor.todoList).items.add(taskMonitor);
                } else {
                    // insert before the first completed item
                    maxAttempts = 0;
                    // Scans for the first completed item so that open items stay ahead of done
                    // ones; with [A, B, C(done)], a reopened item is inserted at index 2.
                    while (maxAttempts < ((TodoListEntry) monitor.todoList).items.size()) {
                        if (((TodoItem) ((TodoListEntry) monitor.todoList).items.get(maxAttempts)).done) break;
                        maxAttempts++;
                    }
                    ((TodoListEntry) monitor.todoList).items.add(maxAttempts, taskMonitor);
                    // A reminder is rescheduled only when the due time is still in the future.
                    if (taskMonitor.dueAt > System.currentTimeMillis()) monitor.scheduleReminder(taskMonitor);
                }
                // The list is saved before the list and view are refreshed, so the displayed order
                // matches what was stored.
                monitor.saveItems();
                monitor.refreshList();
                monitor.updateView();
                return;
            }
            case 20: {
                WarrantyUtils currencyTool = (WarrantyUtils) first;
                Context ctx = (Context) second;
                LocalDate selected = (LocalDate) third;
                DateFormatUtils.showDatePicker(ctx, selected, new WarrantyDateListener(currencyTool, (byte) 1));
                return;
            }
            case 21: {
                TimeZoneAdapter activity = (TimeZoneAdapter) first;
                WidgetGroup config = (WidgetGroup) second;
                WidgetEntry entry = (WidgetEntry) third;
                WorldClockView view = activity.clockView;
                if (config != null) {
                    // When a group is given, the new widget is inserted at the entry's index
                    // within it; an entry missing from the group gives indexOf -1, which is
                    // clamped to 0.
                    view.insertWidget(new MidiPlayer(config, -1, (byte) 18),
                            Math.max(0, config.entries.indexOf(entry)));
                    return;
                }
                // Throws NullPointerException here if the adapter has no clock view.
                view.getClass();
                if (!entry.configurable) {
                    view.addEntry(entry);
                    return;
                }
                MainActivity act = view.activity;
                WidgetLoadCallback callback = new WidgetLoadCallback(view, entry, (byte) 0);
                // Configurable entries are added only through the callback, which runs when the
                // launcher-widgets feature is unlocked.
                LockFeature.LAUNCHER_WIDGETS.runIfUnlocked(act, callback);
                return;
            }
            default: {
                PicksState home = (PicksState) first;
                String key = (String) second;
                String value = (String) third;
                HashMap<String, String> map = home.picks;
                // The put replaces any earlier value for the same key.
                map.put(key, value);
                HashSet hashSet = new HashSet();
                // The whole map is re-serialized each time as "key:value" strings, for example
                // {size=large} gives "size:large", and the stored set is fully replaced.
                for (Map.Entry entry : map.entrySet()) {
                    hashSet.add(((String) entry.getKey()) + ":" + ((String) entry.getValue()));
                }
                home.prefs.edit().putStringSet("picks", hashSet).apply();
                home.refresh();
            }
        }
    }
}
