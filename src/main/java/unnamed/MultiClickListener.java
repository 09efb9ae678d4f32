/*
 * Handles clicks for many unrelated screens, using the kind byte chosen at construction to pick
 * the behaviour in onClick. firstArg usually holds the owning object (adapter, panel, activity or
 * view) and secondArg the item or callback for that click, and each case casts both to the types
 * it expects. A mismatched kind and argument pair therefore fails with a ClassCastException at
 * click time. Kinds 0 to 28 have their own cases, and any other value falls to the default branch,
 * which joins a LAN peer. Case 5 builds a dialog and wires a nested listener of kind 1 into it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ToneGenerator;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.CustomiseActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.games.ChallengesActivity;
import com.calroro.w10launcher.games.GameActivity;
import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.real.launcher.wp.ten.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashSet;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime; it selects the onClick case, and values outside 0 to 28
     * reach the LAN join branch.
     */
    public final byte kind;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The first object becomes firstArg, which onClick reads as the owner, and the second becomes
     * secondArg, which onClick reads as the item.
     */
    public MultiClickListener(Object object, Object object2, byte b) {
        this.kind = b;
        this.firstArg = object;
        this.secondArg = object2;
    }

    @Override
    public final void onClick(View v) {
        byte kind = this.kind;
        // The locals swap the naming: obj is secondArg (the item) and obj2 is firstArg (the
        // owner).
        Object obj = this.secondArg;
        Object obj2 = this.firstArg;
        switch (kind) {
            case 0:
                AppPickerAdapter appListState = (AppPickerAdapter) obj2;
                // A position of -1 means the holder is no longer bound to an item, so the click is
                // ignored instead of indexing the list with it.
                int pos = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) obj).getPosition();
                if (pos != -1) {
                    AppsListActivity appsListActivity = appListState.activity;
                    AppDetail appDetail = (AppDetail) appListState.apps.get(pos);
                    HashSet hashSet = appsListActivity.selectedApps;
                    // In add-apps mode a click toggles selection and the activity stays open;
                    // otherwise the chosen app is returned as the result.
                    if (appsListActivity.isAddApps) {
                        if (appDetail.isSelected) {
                            appDetail.isSelected = false;
                            hashSet.remove(appDetail);
                        } else if (hashSet.size() >= appsListActivity.maxSelection) {
                            // A limit of 0 shows the limit-reached text; any other limit shows the
                            // room-left text filled with the limit.
                            Toast makeToastText = MiscUtils.makeToastText(appsListActivity, appsListActivity.maxSelection == 0 ? appsListActivity.getString(R.string.shortcut_limit_reached) : appsListActivity.getString(R.string.app_picker_room_left, Integer.valueOf(appsListActivity.maxSelection)), 0);
                            makeToastText.show();
                            return;
                        } else {
                            appDetail.isSelected = true;
                            hashSet.add(appDetail);
                        }
                        // The row is looked up in filteredApps, not apps, because the adapter
                        // shows the filtered list; a result of -1 means the app is filtered out
                        // and no row is refreshed.
                        int indexOf = appsListActivity.filteredApps.indexOf(appDetail);
                        if (indexOf >= 0) {
                            appsListActivity.adapter.notifyItemChanged(indexOf);
                        }
                        appsListActivity.updateSubtitle();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("userId", appDetail.userId);
                    intent.putExtra("pkg", appDetail.pkg);
                    intent.putExtra("activity_info", appDetail.activityInfoName);
                    intent.putExtra("isLocked", appDetail.isLocked);
                    intent.putExtra("isCurrentUser", appDetail.isCurrentUser);
                    // A taskbar pick without a position returns the activity's own itemName and
                    // the isTaskBar flag. Every other pick returns the position, the app label and
                    // the section.
                    if (appsListActivity.position == -1 && appsListActivity.isTaskBar) {
                        intent.putExtra("name", appsListActivity.itemName);
                        intent.putExtra("isTaskBar", true);
                    } else {
                        intent.putExtra("position", appsListActivity.position);
                        intent.putExtra("name", appDetail.label);
                        intent.putExtra("section", appsListActivity.sectionName);
                    }
                    // The keyboard is hidden before finish so that it does not stay up over the
                    // screen the activity returns to.
                    LauncherUtils.hideKeyboardForEditText(appsListActivity, appsListActivity.searchField);
                    // A result code of -1 is RESULT_OK, so the caller reads the intent extras.
                    appsListActivity.setResult(-1, intent);
                    appsListActivity.finish();
                    return;
                }
                return;
            case 1:
                AlertDialog tilePopup = (AlertDialog) obj2;
                ActionRunnable actionRunnable = (ActionRunnable) obj;
                // The popup is dismissed before the action runs, so anything the action opens is
                // not covered by it. Case 5 uses this kind for its change-picture link.
                LauncherUtils.dismissDialog(tilePopup);
                actionRunnable.run();
                return;
            case 2:
                SearchPanel searchPanel = (SearchPanel) obj2;
                MainActivity mainActivity3 = (MainActivity) obj;
                // Cases 2 and 3 hand their task to the panel's runSafely instead of running it
                // directly.
                searchPanel.runSafely(new MainActivityTask(mainActivity3, (byte) 0));
                return;
            case 3:
                SearchPanel searchPanel2 = (SearchPanel) obj2;
                AppDetail appDetail2 = (AppDetail) obj;
                searchPanel2.runSafely(new OpenAppTask(searchPanel2, appDetail2, (byte) 0));
                return;
            case 4:
                SearchPanel searchPanel3 = (SearchPanel) obj2;
                SearchFilter searchFilter = (SearchFilter) obj;
                // The filter is stored first because both refreshes read it. The scroll resets to
                // the top so the new results are shown from the first one.
                searchPanel3.currentFilter = searchFilter;
                searchPanel3.refreshFilterTabs();
                searchPanel3.resultScroll.scrollTo(0, 0);
                searchPanel3.refreshResults();
                return;
            case 5:
                MainActivity mainActivity4 = (MainActivity) obj2;
                View view2 = (View) obj;
                // Case 5 builds the profile dialog. actionRunnable2 runs when the change-picture
                // text is tapped, and mainActivityTask goes to the Done handler.
                ActionRunnable actionRunnable2 = new ActionRunnable(view2, (byte) 3);
                MainActivityTask mainActivityTask = new MainActivityTask(mainActivity4, (byte) 1);
                // Nothing is built for an activity that is finishing or destroyed, because a
                // dialog cannot be shown on it.
                if (mainActivity4.isFinishing() || mainActivity4.isDestroyed()) {
                    return;
                }
                // Density converts dp to pixels for every size below; for example, 20dp at density
                // 2.5 becomes 50px.
                float f = mainActivity4.getResources().getDisplayMetrics().density;
                LinearLayout linearLayout = new LinearLayout(mainActivity4);
                linearLayout.setOrientation(1);
                linearLayout.setGravity(1);
                int roundPx = Math.round(20.0f * f);
                linearLayout.setPadding(roundPx, Math.round(f * 8.0f), roundPx, 0);
                CircleImageView circleImageView = new CircleImageView(mainActivity4);
                int roundPx2 = Math.round(88.0f * f);
                linearLayout.addView(circleImageView, new LinearLayout.LayoutParams(roundPx2, roundPx2));
                LauncherViewUtils.loadUserPicture(mainActivity4, circleImageView);
                TextView textView = new TextView(mainActivity4);
                textView.setText(R.string.aurora_profile_change_picture);
                textView.setTextSize(2, 15.0f);
                textView.setGravity(17);
                int roundPx3 = Math.round(10.0f * f);
                textView.setPadding(roundPx3 * 2, roundPx3, roundPx3 * 2, roundPx3);
                TypedValue typedValue = new TypedValue();
                // The theme's selectable-item background gives the text a touch highlight. A
                // resourceId of 0 means the attribute did not resolve, and the background is then
                // left unset.
                mainActivity4.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                if (typedValue.resourceId != 0) {
                    textView.setBackgroundResource(typedValue.resourceId);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.topMargin = Math.round(f * 4.0f);
                linearLayout.addView(textView, layoutParams);
                EditText editText = new EditText(mainActivity4);
                editText.setHint(R.string.aurora_profile_name_hint);
                editText.setSingleLine(true);
                editText.setInputType(8193);
                editText.setImeOptions(6);
                editText.setText(LauncherPrefs.getUsername(mainActivity4));
                // The field is prefilled with the saved username and the cursor is placed after
                // its last character.
                editText.setSelection(editText.getText().length());
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams2.topMargin = Math.round(f * 8.0f);
                linearLayout.addView(editText, layoutParams2);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(mainActivity4, R.style.AlertDialogCustom));
                dialogBuilder.setTitle(R.string.aurora_profile_title);
                dialogBuilder.setView(linearLayout);
                dialogBuilder.setPositiveButton(R.string.done, new DialogClickHandler2(editText, mainActivity4, mainActivityTask, (byte) 1));
                dialogBuilder.setNegativeButton(android.R.string.cancel, new CancelHandler(mainActivity4, editText, (byte) 0));
                AlertDialog create = dialogBuilder.create();
                // Tapping the text uses kind 1, which dismisses this dialog before running
                // actionRunnable2.
                textView.setOnClickListener(new MultiClickListener(create, actionRunnable2, (byte) 1));
                // The avatar's click listener is a ViewClickHandler built around the
                // change-picture text.
                circleImageView.setOnClickListener(new ViewClickHandler(textView, (byte) 0));
                create.setOnDismissListener(new DismissHandler(mainActivity4, (byte) 0));
                DialogRegistry.register(mainActivity4, create);
                // Button -1 is the positive button. When it exists, the change-picture text takes
                // its colors so the two look alike; when it is null, the text keeps its default
                // color.
                TextView textView2 = create.getButton(-1);
                if (textView2 != null) {
                    textView.setTextColor(textView2.getTextColors());
                    return;
                }
                return;
            case 6:
                JsonListHolder jsonListHolder = (JsonListHolder) obj2;
                String str = (String) obj;
                // The chosen type is stored under ed_type before refresh, so the holder rebuilds
                // from the new value.
                jsonListHolder.prefs.edit().putString("ed_type", str).apply();
                jsonListHolder.refresh();
                return;
            case 7:
                DialogHolder dialogHolder = (DialogHolder) obj2;
                Runnable runnable = (Runnable) obj;
                // Cases 7 to 10 all dismiss the dialog before running their task; case 10 also
                // resets the holder between the two steps.
                dialogHolder.dismiss();
                runnable.run();
                return;
            case 8:
                DialogHolder dialogHolder2 = (DialogHolder) obj2;
                TaskRunner2 taskRunner = (TaskRunner2) obj;
                dialogHolder2.dismiss();
                taskRunner.run();
                return;
            case 9:
                DialogHolder dialogHolder3 = (DialogHolder) obj2;
                TaskRunner2 taskRunner2 = (TaskRunner2) obj;
                dialogHolder3.dismiss();
                taskRunner2.run();
                return;
            case 10:
                DialogHolder dialogHolder4 = (DialogHolder) obj2;
                TaskRunner taskRunner3 = (TaskRunner) obj;
                dialogHolder4.dismiss();
                dialogHolder4.reset();
                taskRunner3.run();
                return;
            case 11:
                ChallengesActivity challengesActivity = (ChallengesActivity) obj2;
                RoomInfo roomInfo = (RoomInfo) obj;
                int defaultFlags = ChallengesActivity.DEFAULT_FLAGS;
                // Opens the clicked room, passing false as the third argument.
                LimitedQueue.openRoom(challengesActivity, roomInfo, false);
                return;
            case 12:
                WarrantyUtils warrantyUtils = (WarrantyUtils) obj2;
                CopyEntry copyEntry = (CopyEntry) obj;
                String str2 = copyEntry.text;
                int exponent = copyEntry.exponent;
                ClipboardManager clipboardManager = (ClipboardManager) warrantyUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Without a clipboard service nothing is copied, no toast is shown and no event is
                // logged.
                if (clipboardManager != null) {
                    // A non-zero exponent is appended in e-notation, so text 6.022 with exponent
                    // 23 copies as 6.022e23. With exponent 0 the text is copied as is.
                    ClipData newPlainText = ClipData.newPlainText(copyEntry.label, exponent == 0 ? str2 : new StringBuilder(str2).append("e").append(exponent).toString());
                    clipboardManager.setPrimaryClip(newPlainText);
                    // The toast is shown only below API 33, because from API 33 on the system
                    // itself confirms clipboard copies.
                    if (Build.VERSION.SDK_INT < 33) {
                        Context context = warrantyUtils.getContext();
                        Context context2 = warrantyUtils.getContext();
                        Object[] objArr = new Object[1];
                        objArr[0] = exponent != 0 ? new StringBuilder(str2).append("e").append(exponent).toString() : str2;
                        Toast.makeText(context, context2.getString(R.string.tl_constants_copied, objArr), Toast.LENGTH_SHORT).show();
                    }
                    UsageLogger.logEvent("tool_constants_copy");
                    return;
                }
                return;
            case 13:
                ReminderCardView reminderCardView = (ReminderCardView) obj2;
                NoteItem noteItem = (NoteItem) obj;
                Context context3 = reminderCardView.getContext();
                // Offers edit and delete for the note, titled with its text; the chosen index goes
                // to the kind 11 handler.
                String[] strArr = {context3.getString(R.string.ap_notes_edit), context3.getString(R.string.ap_notes_delete)};
                AlertDialog.Builder createDialogBuilder = Checks.createDialogBuilder(context3);
                String str3 = noteItem.text;
                createDialogBuilder.setTitle(str3);
                createDialogBuilder.setItems(strArr, new DialogClickHandler2(reminderCardView, noteItem, context3, (byte) 11));
                createDialogBuilder.show();
                return;
            case 14:
                ReminderCardView reminderCardView2 = (ReminderCardView) obj2;
                LocalDate localDate = (LocalDate) obj;
                // Writes a blank reminder draft and then refreshes the cards. It stores edit id 0,
                // an empty name, a date 30 days after the given day (epoch day 19000 is stored as
                // 19030), the palette's second color, not yearly, and notify on.
                SharedPreferences.Editor edit = reminderCardView2.prefs.edit();
                edit.putLong("edit", 0L);
                edit.putString("d_name", "");
                edit.putLong("d_date", localDate.plusDays(30L).toEpochDay());
                edit.putInt("d_colour", ViewKit.colors[1]);
                edit.putBoolean("d_yearly", false);
                edit.putBoolean("d_notify", true);
                edit.apply();
                reminderCardView2.refreshCards();
                return;
            case 15:
                SectionState sectionState = (SectionState) obj2;
                CustomiseTile sectionItem = (CustomiseTile) obj;
                CustomiseActivity customiseActivity = sectionState.activity;
                String str4 = sectionItem.name;
                CustomiseTile[] sectionItemArr = CustomiseActivity.sections;
                // Opens the customise item whose name matches the clicked tile.
                customiseActivity.openItem(str4);
                return;
            case 16:
                BaseToolView baseToolView = (BaseToolView) obj2;
                Runnable runnable2 = (Runnable) obj;
                Context context4 = baseToolView.getContext();
                // Offers three ways to set the prayer place. Cancel has a null listener, so it
                // only closes the chooser.
                CharSequence[] charSequenceArr = {context4.getString(R.string.ap_prayer_place_use_location), context4.getString(R.string.ap_prayer_place_pick_city), context4.getString(R.string.ap_prayer_place_type)};
                AlertDialog.Builder createDialogBuilder2 = Checks.createDialogBuilder(context4);
                createDialogBuilder2.setTitle(R.string.ap_prayer_place_title);
                createDialogBuilder2.setItems(charSequenceArr, new DialogClickHandler2(baseToolView, context4, runnable2, (byte) 4));
                createDialogBuilder2.setNegativeButton(android.R.string.cancel, null);
                createDialogBuilder2.show();
                return;
            case 17:
                FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) obj2;
                PathCrumb confirmAction = (PathCrumb) obj;
                boolean hasClipboard = FileExplorerFragment.hasClipboard;
                // The file selection is cleared before the confirmed action runs.
                fileExplorerFragment.clearAllSelection();
                confirmAction.action.run();
                return;
            case 18:
                DeckEditor deckEditor = (DeckEditor) obj2;
                EditText editText2 = (EditText) obj;
                // A draft that is empty after trimming adds nothing and only refocuses the input.
                String trim = deckEditor.draft.trim();
                if (trim.isEmpty()) {
                    editText2.requestFocus();
                    return;
                }
                // The trimmed text becomes a new card with a fresh id at the head of the list. The
                // draft is then cleared both in memory and in the saved draftDeck value, and the
                // new card becomes the selection.
                DeckCard deckCard = new DeckCard();
                deckCard.id = deckEditor.nextId();
                deckCard.text = trim;
                deckEditor.cards.add(0, deckCard);
                deckEditor.notifyDataChanged();
                deckEditor.draft = "";
                ErrorUtils.saveString(deckEditor.context, "draftDeck", "");
                deckEditor.selectedId = deckCard.id;
                deckEditor.notifyItemInserted(1);
                return;
            case 19:
                FolderView folderView = (FolderView) obj2;
                TabStrip tabStrip = (TabStrip) obj;
                // The folder is closed before the tab strip's callback, which is stored untyped
                // and cast to Runnable, runs.
                folderView.close();
                ((Runnable) tabStrip.callback).run();
                return;
            case 20:
                GamesActivity gamesActivity = (GamesActivity) obj2;
                PlayerInfo playerInfo = (PlayerInfo) obj;
                int unusedZero = GamesActivity.unusedZero;
                UsageLogger.logEvent("games_daily_open");
                // Opens the game screen in daily mode, naming the game by playerInfo.name().
                gamesActivity.startActivity(new Intent((Context) gamesActivity, GameActivity.class).putExtra("game", playerInfo.name()).putExtra("daily", true));
                return;
            case 21:
                EditorHolder editorHolder = (EditorHolder) obj2;
                String[] strArr2 = (String[]) obj;
                // The array must have at least two entries; its second entry is the text to
                // insert.
                String str5 = strArr2[1];
                EditText editText3 = editorHolder.input;
                // Selection bounds of -1 (no selection) are clamped to 0, and min/max handles a
                // backwards selection. Example: start 7 and end 3 replace characters 3 to 7; with
                // no cursor the text goes in at the start.
                int max = Math.max(0, editText3.getSelectionStart());
                int max2 = Math.max(0, editText3.getSelectionEnd());
                editText3.getText().replace(Math.min(max, max2), Math.max(max, max2), str5);
                editText3.requestFocus();
                return;
            case 22:
                CurrencyState currencyState = (CurrencyState) obj2;
                CurrencyItem currencyItem = (CurrencyItem) obj;
                Context context5 = currencyState.getContext();
                String[] strArr3 = {context5.getString(R.string.ap_notes_edit), context5.getString(R.string.ap_notes_delete)};
                AlertDialog.Builder createDialogBuilder3 = Checks.createDialogBuilder(context5);
                String str6 = currencyItem.text;
                createDialogBuilder3.setTitle(str6);
                // Offers edit and delete for the item, titled with its text; the chosen index goes
                // to the kind 7 handler.
                createDialogBuilder3.setItems(strArr3, new DialogClickHandler2(currencyState, currencyItem, context5, (byte) 7));
                createDialogBuilder3.show();
                return;
            case 23:
                CurrencyState currencyState2 = (CurrencyState) obj2;
                Context context6 = (Context) obj;
                // d_remind holds minutes after midnight. A missing value of -1 is clamped to 0,
                // which opens the picker at 00:00, and 545 opens it at 09:05.
                int max3 = Math.max(currencyState2.prefs.getInt("d_remind", -1), 0);
                ViewKit.showTimePicker(context6, LocalTime.of(max3 / 60, max3 % 60), new ReminderTimeListener(currencyState2));
                return;
            case 24:
                HardwareTestState hardwareTestState = (HardwareTestState) obj2;
                TextView textView3 = (TextView) obj;
                // The state's mode picks the hardware test: 0 cycles colors, 1 runs the screen
                // test, 2 vibration, 3 tone, and any other value proximity.
                switch (hardwareTestState.mode) {
                    case 0:
                        HardwareTestView hardwareTestView = hardwareTestState.view;
                        int[] iArr = {-65536, -16711936, -16776961, -1, -16777216, -7829368};
                        Dialog createDialog = hardwareTestView.createDialog();
                        View view3 = new View(hardwareTestView.getContext());
                        // The one-element array is a mutable index starting at the first color,
                        // shared with the click listener that advances it.
                        int[] iArr2 = {0};
                        view3.setBackgroundColor(iArr[0]);
                        view3.setOnClickListener(new RowClickListener(hardwareTestView, iArr2, iArr, createDialog, textView3, view3, (byte) 2));
                        createDialog.setContentView(view3);
                        createDialog.show();
                        return;
                    case 1:
                        HardwareTestView hardwareTestView2 = hardwareTestState.view;
                        Dialog createDialog2 = hardwareTestView2.createDialog();
                        ScreenTestView screenTestView = new ScreenTestView(hardwareTestView2.getContext(), new TaskRunner2(hardwareTestView2, createDialog2, textView3, (byte) 19));
                        createDialog2.setContentView(screenTestView);
                        createDialog2.setOnCancelListener(new DismissOnCancelListener(hardwareTestView2, textView3));
                        createDialog2.show();
                        return;
                    case 2:
                        hardwareTestState.view.runVibrationTest(textView3);
                        return;
                    case 3:
                        HardwareTestView hardwareTestView3 = hardwareTestState.view;
                        ToneGenerator toneGenerator = null;
                        // The ToneGenerator constructor throws a RuntimeException when it cannot
                        // be created; that case is shown as a failure instead of crashing.
                        try {
                            toneGenerator = new ToneGenerator(3, 80);
                        } catch (RuntimeException e) {
                        }
                        if (toneGenerator == null) {
                            hardwareTestView3.showFailure(textView3, false);
                            return;
                        } else {
                            // The tone plays for 1200ms, and the follow-up task is posted at
                            // 1400ms so it runs after the tone has ended.
                            toneGenerator.startTone(9, 1200);
                            hardwareTestView3.postDelayed(new TaskRunner2(hardwareTestView3, toneGenerator, textView3, (byte) 20), 1400L);
                            return;
                        }
                    default:
                        HardwareTestView hardwareTestView4 = hardwareTestState.view;
                        SensorManager sensorManager = (SensorManager) hardwareTestView4.getContext().getSystemService(Context.SENSOR_SERVICE);
                        Sensor defaultSensor = sensorManager.getDefaultSensor(8);
                        // The status text is set to waiting before the listener is registered, so
                        // the listener's first update replaces it.
                        textView3.setText(R.string.tool_hw_proximity_wait);
                        textView3.setTextColor(hardwareTestView4.getContext().getColor(R.color.tg_text_secondary));
                        sensorManager.registerListener(new ProximityListener(hardwareTestView4, defaultSensor, sensorManager, textView3), defaultSensor, 2);
                        return;
                }
            case 25:
                TypedHolder typedHolder = (TypedHolder) obj2;
                Runnable runnable3 = (Runnable) obj;
                // The tip is dismissed, passing true, before the callback runs.
                typedHolder.dismissTip(true);
                runnable3.run();
                return;
            case 26:
                // Cases 26 and 27 differ only in context type and in the ad format string passed,
                // native or banner.
                StartupManager.loadAd((Context) obj2, (AdPlacement) obj, "native");
                return;
            case 27:
                StartupManager.loadAd((Activity) obj2, (AdPlacement) obj, "banner");
                return;
            case 28:
                IconPickerAdapter iconPickerAdapter = (IconPickerAdapter) obj2;
                IconEntry iconEntry = (IconEntry) obj;
                // The adapter's applied item carries the listener to notify and the store that
                // holds the dialog to close after the selection is reported.
                ActionDispatcher actionDispatcher = (ActionDispatcher) iconPickerAdapter.appliedItem;
                GpidStore gpidStore = (GpidStore) actionDispatcher.first;
                ((IconSelectionListener) actionDispatcher.second).onItemClicked(iconEntry);
                LauncherUtils.dismissDialog((Dialog) gpidStore.dialog);
                return;
            default:
                OnlineMenuOverlay onlineMenuOverlay = (OnlineMenuOverlay) obj2;
                LanHost lanPeer = (LanHost) obj;
                // The default branch joins a LAN peer. It stops silently if there is no board
                // controller or no model.
                onlineMenuOverlay.playButtonFeedback();
                BoardController boardController = onlineMenuOverlay.mode;
                if (boardController != null) {
                    ModelController modelController = boardController.model;
                    if (modelController != null) {
                        String str7 = lanPeer.name;
                        boardController.peerName = str7;
                        // A peer with a different protocol version is not joined; the board is
                        // reset and, when a menu exists, a version error naming the peer is shown.
                        if (lanPeer.protocolVersion != 1) {
                            boardController.reset();
                            OnlineMenuOverlay onlineMenuOverlay2 = boardController.menu;
                            if (onlineMenuOverlay2 != null) {
                                onlineMenuOverlay2.showErrorDialog(boardController.formatMessage(new Object[]{str7}, R.string.lan_error_version));
                                return;
                            }
                            return;
                        }
                        LanDiscoveryListener discoveryListener = modelController.discovery;
                        // The discovery field and peer list are cleared before stopping discovery.
                        // A RuntimeException from stopServiceDiscovery, such as for a listener
                        // that is no longer registered, is ignored, so the join still goes ahead.
                        modelController.discovery = null;
                        modelController.peers.clear();
                        if (discoveryListener != null) {
                            try {
                                modelController.nsdManager.stopServiceDiscovery(discoveryListener);
                            } catch (RuntimeException e2) {
                            }
                        }
                        NsdServiceInfo nsdServiceInfo = lanPeer.serviceInfo;
                        // The join runs on its own named thread rather than in the click handler.
                        Thread thread = new Thread(new JoinTask(modelController, nsdServiceInfo, (byte) 0), "LanLink-join");
                        thread.start();
                        OnlineMenuOverlay onlineMenuOverlay3 = boardController.menu;
                        if (onlineMenuOverlay3 != null) {
                            int[] iArr3 = OnlineMenuOverlay.joinGradient;
                            // The sheet switches to the join gradient and shows a progress view in
                            // the gradient's second color, 80dp high on small screens and 110dp
                            // otherwise. A connecting message naming the peer and a cancel button
                            // follow, and then the sheet is shown.
                            onlineMenuOverlay3.resetSheet(iArr3, R.string.lan_join);
                            ViewGroup viewGroup = onlineMenuOverlay3.contentColumn;
                            viewGroup.addView(new ProgressView(onlineMenuOverlay3.getContext(), iArr3[1]), onlineMenuOverlay3.createGravityParams(-1, onlineMenuOverlay3.dpToPx(onlineMenuOverlay3.isSmallScreen() ? 80.0f : 110.0f), 0));
                            TextView createMessageView = onlineMenuOverlay3.createMessageView(0);
                            createMessageView.setText(onlineMenuOverlay3.getContext().getString(R.string.lan_connecting, str7));
                            viewGroup.addView(createMessageView);
                            onlineMenuOverlay3.addCancelButton();
                            onlineMenuOverlay3.show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
