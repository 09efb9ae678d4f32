/*
 * Runs the click action for many launcher screens from one listener class. The constructor stores
 * a target, an argument and a type code, and onClick switches on the code, casts the two stored
 * objects to the types that branch expects, and acts on them. The branches cover button feedback
 * before running an action, text insertion, notes, quick-settings tiles, a calculator keypad, PIN
 * setup, text case tools, timers, a times-tables quiz, to-do lists, tool launching and wallpaper
 * clicks. Any type code without its own case, including negative codes and codes above 28, falls
 * to the wallpaper-grid branch.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.games.PlayerProfileActivity;
import com.calroro.w10launcher.model.WallpaperItem;
import com.calroro.w10launcher.tools.ToolActivity;
import com.calroro.w10launcher.tools.ToolsActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no mutable state of its own: the three fields are fixed at construction and each click
 * reads them again, so one instance can be attached to a view and fire many times.
 */
public final class ActionClickListener5 implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick; target and argument must match the types that branch casts
     * to, or the click throws ClassCastException.
     */
    public final byte type;
    /**
     * Object the branch acts on, such as an overlay, a state holder, a view or an adapter; its
     * real type depends on type.
     */
    public final Object target;
    /**
     * Second input of the branch, such as a runnable to run, a string key, a context or a view
     * holder; its real type also depends on type.
     */
    public final Object argument;

    /**
     * Takes the type code last; callers pair each code with the target and argument classes cast
     * in the matching case.
     */
    public ActionClickListener5(Object target, Object argument, byte type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Dispatches on type; every case returns or breaks after one action, so no two branches run
     * for one click.
     */
    @Override
    public final void onClick(View view) {
        byte type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                OnlineMenuOverlay onlineMenuOverlay = (OnlineMenuOverlay) target;
                ActionRunnable action = (ActionRunnable) argument;
                onlineMenuOverlay.playButtonFeedback();
                action.run();
                return;
            case 1:
            case 2:
            case 3:
                OnlineMenuOverlay inviteOverlay = (OnlineMenuOverlay) target;
                InviteInfo inviteInfo = (InviteInfo) argument;
                inviteOverlay.playButtonFeedback();
                inviteInfo.run();
                return;
            case 4:
                // Same pattern as the cases above: button feedback plays first, then the task
                // runs.
                OnlineMenuOverlay dispatchOverlay = (OnlineMenuOverlay) target;
                DispatchTask2 dispatchTask2 = (DispatchTask2) argument;
                dispatchOverlay.playButtonFeedback();
                dispatchTask2.run();
                return;
            case 5:
                EditText editText = (EditText) target;
                String insertion = (String) argument;
                // getSelectionStart and getSelectionEnd return -1 when the field has no selection,
                // so clamping to 0 makes the replacement insert at the start instead of failing.
                int start = Math.max(0, editText.getSelectionStart());
                int end = Math.max(0, editText.getSelectionEnd());
                // Start and end may be reversed when the selection was dragged backwards; min and
                // max put them in order, so a selection of 5..2 replaces characters 2 to 5 with
                // the insertion.
                editText.getText().replace(Math.min(start, end), Math.max(start, end), insertion);
                // Focus returns to the field so the user can keep typing after tapping the insert
                // button.
                editText.requestFocus();
                return;
            case 6:
                BrightnessState brightnessState = (BrightnessState) target;
                FrameLayout frameLayout = (FrameLayout) argument;
                // Flips the flag and stores it under "bright" before applying it, so the stored
                // value and the shown brightness match after a restart.
                boolean bright = !brightnessState.enabled;
                brightnessState.enabled = bright;
                brightnessState.prefs.edit().putBoolean("bright", bright).apply();
                brightnessState.applyBrightness(frameLayout);
                return;
            case 7:
                NotesState notesState = (NotesState) target;
                NoteItem noteItem = (NoteItem) argument;
                // Makes the tapped note current and stores its id under "open" so the same note is
                // reopened later, then redraws.
                notesState.current = noteItem;
                notesState.prefs.edit().putLong("open", noteItem.id).apply();
                notesState.refresh();
                return;
            case 8:
                NoteItem sharedNote = (NoteItem) target;
                Context context = (Context) argument;
                // Builds the shared text as trimmed title, a blank line, then the body; for
                // example title " Shop " and body "milk" give "Shop\n\nmilk", and an empty title
                // adds no prefix.
                String title = sharedNote.title.trim();
                String prefix = "";
                if (!title.isEmpty()) {
                    prefix = sharedNote.title.trim() + "\n\n";
                }
                String shareText = new StringBuilder(prefix).append(sharedNote.body).toString();
                // Shows a toast instead of sharing when title and body are both blank or only
                // whitespace.
                if (shareText.trim().isEmpty()) {
                    Toast.makeText(context, R.string.ap_notes_share_empty, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ViewKit.shareText(context, sharedNote.title.trim(), shareText);
                    return;
                }
            case 9:
                MultiStateHolder multiStateHolder = (MultiStateHolder) target;
                String tileKey = (String) argument;
                // The holder carries both the listener run before most tile actions and the
                // activity used to start settings screens.
                AuroraListener auroraListener = (AuroraListener) multiStateHolder.extra;
                Activity activity = (Activity) multiStateHolder.payload;
                try {
                    // The hash picks a candidate key and equals confirms it; any key that matches
                    // no case, "scan_qr" included, leaves the switch and reaches the scanner
                    // launch below.
                    switch (tileKey.hashCode()) {
                        case -1852293940:
                            if (tileKey.equals("dark_mode")) {
                                auroraListener.run();
                                // Switches the appearance to the opposite of the current mode:
                                // dark becomes light, anything else becomes dark.
                                AppearanceUtils.setAppearance(activity, AppearanceUtils.isDarkMode(activity) ? "light" : "dark");
                                return;
                            }
                            break;
                        case -870907421:
                            if (tileKey.equals("battery_saver")) {
                                auroraListener.run();
                                // Tries the listed settings actions in order, so devices without
                                // the battery saver screen get the power usage screen.
                                LauncherUtils.startFirstAvailableActivity(activity, "android.settings.BATTERY_SAVER_SETTINGS", "android.intent.action.POWER_USAGE_SUMMARY");
                                return;
                            }
                            break;
                        case 99610:
                            if (tileKey.equals("dnd")) {
                                NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
                                // Changing the interruption filter needs notification policy
                                // access, so without it, or without a manager, the tile opens the
                                // do-not-disturb settings instead.
                                if (notificationManager == null || !notificationManager.isNotificationPolicyAccessGranted()) {
                                    auroraListener.run();
                                    LauncherUtils.startFirstAvailableActivity(activity, "android.settings.ZEN_MODE_SETTINGS", "android.settings.SOUND_SETTINGS");
                                    return;
                                } else {
                                    // A current filter of 0 or 1 is replaced by 2, any other value
                                    // by 1, so repeated taps toggle between the two.
                                    int currentInterruptionFilter = notificationManager.getCurrentInterruptionFilter();
                                    // Do-not-disturb active: allow all; otherwise switch to priority only
                                    notificationManager.setInterruptionFilter((currentInterruptionFilter != 1 && currentInterruptionFilter != 0) ? 1 : 2);
                                    // Only this branch redraws the tiles, since it changes state
                                    // in place instead of leaving for another screen.
                                    multiStateHolder.refreshTiles();
                                    return;
                                }
                            }
                            break;
                        case 3046207:
                            if (tileKey.equals("cast")) {
                                auroraListener.run();
                                LauncherUtils.startFirstAvailableActivity(activity, "android.settings.CAST_SETTINGS", "android.settings.WIRELESS_SETTINGS");
                                return;
                            }
                            break;
                        case 1910947619:
                            tileKey.equals("scan_qr");
                            break;
                    }
                    auroraListener.run();
                    ScannerLauncher.launchScanner(activity);
                    return;
                } catch (RuntimeException e) {
                    Logger.log("PanelExtraTiles", e);
                    return;
                }
            case 10:
                PlayerProfileActivity playerProfileActivity = (PlayerProfileActivity) target;
                String[] choices = (String[]) argument;
                ExecutorService executorService = PlayerProfileActivity.executor;
                // The saving flag blocks a second save while one is already under way; this branch
                // only sets it and never clears it.
                if (playerProfileActivity.saving) {
                    return;
                }
                playerProfileActivity.saving = true;
                // Only the first entry of the choices array is saved.
                String choice = choices[0];
                ProfileCallback profileLoadTask = new ProfileCallback(playerProfileActivity, (byte) 0);
                ExecutorService pool = MainThreadBus.pool;
                Context applicationContext = playerProfileActivity.getApplicationContext();
                // Posts a SaveTask built from the application context and the chosen value
                // together with a ProfileCallback bound to the activity, so the task does not hold
                // the activity itself.
                MainThreadBus.post(profileLoadTask, new SaveTask(applicationContext, choice, (byte) 2));
                return;
            case 11:
                PlaylistState playlistState = (PlaylistState) target;
                JSONObject jsonObject = (JSONObject) argument;
                JSONArray jsonArray = playlistState.items;
                // Toggles membership by id: an item without an id is ignored, an id already in the
                // list is removed, and a new id is appended at the end.
                String itemId = NetUtils.optString("id", jsonObject);
                if (itemId.isEmpty()) {
                    return;
                }
                // For example, with items [a, b] and a tap on b, index 1 is removed and [a] is
                // saved; tapping c instead gives [a, b, c].
                int indexOfId = playlistState.indexOfId(itemId);
                if (indexOfId >= 0) {
                    jsonArray.remove(indexOfId);
                } else {
                    jsonArray.put(jsonObject);
                }
                // The changed array is written to storage before persist runs.
                ViewKit.saveArray(playlistState.storage, jsonArray);
                playlistState.persist();
                return;
            case 12:
                CurrencyState currencyState = (CurrencyState) target;
                ArrayList removed = (ArrayList) argument;
                ((ArrayList) currencyState.selected).removeAll(removed);
                currencyState.save();
                currencyState.reload();
                return;
            case 13:
                ResultView resultView = (ResultView) target;
                View.OnClickListener onClickListener = (View.OnClickListener) argument;
                // Plays the button effect at the given levels before handing the same view to the
                // wrapped listener.
                resultView.playEffect(FeedbackEffect.BUTTON, 0.8f, 1.0f);
                onClickListener.onClick(view);
                return;
            case 14:
                ResultView taskResultView = (ResultView) target;
                TaskRunnable3 taskRunnable3 = (TaskRunnable3) argument;
                taskResultView.playEffect(FeedbackEffect.BUTTON, 0.8f, 1.0f);
                taskRunnable3.run();
                return;
            case 15:
                ResultView actionResultView = (ResultView) target;
                Runnable clickAction = (Runnable) argument;
                actionResultView.playEffect(FeedbackEffect.BUTTON, 0.8f, 1.0f);
                clickAction.run();
                return;
            case 16:
                CurrencyState pickerState = (CurrencyState) target;
                Context dialogContext = (Context) argument;
                // Opens a one-item dialog showing the currency code for the state's locale; the
                // pick listener gets the state and context to act on the choice.
                DateFormatUtils.showItemsDialog(dialogContext, null, new CharSequence[]{dialogContext.getString(R.string.ap_money_currency) + ": " + DateFormatUtils.getCurrency(pickerState.locale).getCurrencyCode()}, new CurrencyPickListener(pickerState, dialogContext, (byte) 11));
                return;
            case 17:
                ScannerState scannerState = (ScannerState) target;
                ToolActivity toolActivity = (ToolActivity) argument;
                // The scanner history is cleared only from the confirm dialog's listener, not by
                // this click.
                ViewKit.showConfirmDialog(toolActivity, toolActivity.getString(R.string.ap_scanner_clear_confirm), toolActivity.getString(R.string.ap_scanner_clear), new ClearScanListener(scannerState, (byte) 1));
                return;
            case 18:
                ScientificCalculatorView calculatorView = (ScientificCalculatorView) target;
                CalculatorKey calculatorKey = (CalculatorKey) argument;
                byte keyType = calculatorKey.action;
                EditText calculatorInput = calculatorView.input;
                boolean shifted = calculatorView.shifted;
                boolean useShifted;
                // The shifted variant is used only while shift is on and the key has a secondary
                // entry; otherwise the key behaves normally even in shift mode.
                if (shifted && calculatorKey.secondary != null) {
                    useShifted = true;
                } else {
                    useShifted = false;
                }
                // Key type 1 toggles shift and redraws the keys; it skips the shift reset at the
                // end, so shift stays on for the next key.
                if (keyType == 1) {
                    calculatorView.shifted = !shifted;
                    calculatorView.refreshKeys();
                } else {
                    if (keyType == 3) {
                        // Shifted memory key clears memory to zero and saves it; unshifted it
                        // inserts the memory value into the expression.
                        if (useShifted) {
                            calculatorView.memory = 0.0d;
                            calculatorView.saveMemory();
                            calculatorView.refreshMemoryDisplay();
                        } else {
                            String format = Expression.format(calculatorView.memory, 12, calculatorView.decimalSeparator);
                            if (calculatorView.memory < 0.0d) {
                                // A negative value is wrapped in brackets so it stays one operand
                                // when inserted after an operator, for example "2×" followed by
                                // "(-5)".
                                format = BitFormatter.wrap("(", format, ")");
                            }
                            calculatorView.insertToken(format);
                        }
                    } else {
                        switch (keyType) {
                            case 5:
                            case 6:
                                Double operand;
                                // With an empty input the last answer is used; otherwise the
                                // current expression is evaluated, and a null result leaves memory
                                // unchanged.
                                if (calculatorInput.length() == 0) {
                                    operand = calculatorView.lastAnswer;
                                } else {
                                    operand = calculatorView.evaluate();
                                }
                                if (operand != null) {
                                    double delta;
                                    if (keyType == 5) {
                                        delta = operand.doubleValue();
                                    } else {
                                        delta = -operand.doubleValue();
                                    }
                                    // Type 5 adds and type 6 subtracts; for example memory 10 with
                                    // operand 4 becomes 14 for type 5 or 6 for type 6.
                                    calculatorView.memory += delta;
                                    calculatorView.saveMemory();
                                    calculatorView.refreshMemoryDisplay();
                                    break;
                                } else {
                                    break;
                                }
                            case 7:
                                // Editing after a result was shown drops the result flag and
                                // updates the preview before the deletion.
                                if (calculatorView.resultShown) {
                                    calculatorView.resultShown = false;
                                    calculatorView.updatePreview();
                                }
                                Editable text = calculatorInput.getText();
                                int selectionStart = calculatorInput.getSelectionStart();
                                int selectionEnd = calculatorInput.getSelectionEnd();
                                // A selection is deleted as a block; with no selection and the
                                // cursor at position 0 nothing is deleted.
                                if (selectionStart != selectionEnd) {
                                    text.delete(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd));
                                    break;
                                } else if (selectionStart <= 0) {
                                    break;
                                } else {
                                    String beforeCursor = text.subSequence(0, selectionStart).toString();
                                    String[] functions = ScientificCalculatorView.FUNCTIONS;
                                    int i = 0;
                                    // Delete a whole function token before the cursor, else a single character
                                    while (true) {
                                        // Checks the first 21 entries of FUNCTIONS in order and
                                        // deletes the first one that ends the text before the
                                        // cursor; a four-character match, for example, removes
                                        // four characters at once.
                                        if (i < 21) {
                                            String function = functions[i];
                                            if (beforeCursor.endsWith(function)) {
                                                text.delete(selectionStart - function.length(), selectionStart);
                                                break;
                                            } else {
                                                i++;
                                            }
                                        } else {
                                            // No entry matched, so a single character before the
                                            // cursor is removed.
                                            text.delete(selectionStart - 1, selectionStart);
                                            break;
                                        }
                                    }
                                }
                                break;
                            case 8:
                                // Clears the result flag, the input and the result text together
                                // so no stale answer stays shown.
                                calculatorView.resultShown = false;
                                calculatorInput.setText("");
                                calculatorView.resultView.setText("");
                                break;
                            case 9:
                                calculatorView.evaluate();
                                break;
                            default:
                                String keyText;
                                // Inserts the shifted text only when useShifted is true, which
                                // requires a non-null secondary entry on the key.
                                if (useShifted) {
                                    keyText = calculatorKey.shiftedText;
                                } else {
                                    keyText = calculatorKey.text;
                                }
                                calculatorView.insertToken(keyText);
                                break;
                        }
                    }
                    // Shift is one-shot: after any key other than the shift key it is turned off
                    // and the keys are redrawn.
                    if (calculatorView.shifted) {
                        calculatorView.shifted = false;
                        calculatorView.refreshKeys();
                        return;
                    }
                    return;
                }
                break;
            case 19:
                PinDialogState pinDialogState = (PinDialogState) target;
                androidx.appcompat.app.AlertDialog tilePopup = (androidx.appcompat.app.AlertDialog) argument;
                Activity pinActivity = (Activity) pinDialogState.activity;
                String pinMode = (String) pinDialogState.mode;
                // Only the set_pin and change_pin modes are handled; any other mode makes the
                // click do nothing.
                if ("set_pin".equals(pinMode) || "change_pin".equals(pinMode)) {
                    // Old errors are cleared first so only the error from this attempt is shown.
                    FieldValidator.clearError((TextInputLayout) pinDialogState.oldPinLayout);
                    FieldValidator.clearError((TextInputLayout) pinDialogState.newPinLayout);
                    FieldValidator.clearError((TextInputLayout) pinDialogState.confirmPinLayout);
                    boolean changing = "change_pin".equals(pinMode);
                    String oldPin = ((EditText) pinDialogState.oldPinInput).getText().toString();
                    String newPin = ((EditText) pinDialogState.newPinInput).getText().toString();
                    String confirmPin = ((EditText) pinDialogState.confirmPinInput).getText().toString();
                    // Checks run in a fixed order and stop at the first failure, leaving the
                    // dialog open: old PIN empty (change only), new empty, confirm empty, old PIN
                    // wrong, then new and confirm different.
                    if (changing && oldPin.isEmpty()) {
                        FieldValidator.setError((TextInputLayout) pinDialogState.oldPinLayout, pinActivity.getString(R.string.field_empty));
                        return;
                    }
                    if (newPin.isEmpty()) {
                        FieldValidator.setError((TextInputLayout) pinDialogState.newPinLayout, pinActivity.getString(R.string.field_empty));
                        return;
                    }
                    if (confirmPin.isEmpty()) {
                        FieldValidator.setError((TextInputLayout) pinDialogState.confirmPinLayout, pinActivity.getString(R.string.field_empty));
                        return;
                    }
                    // The old PIN is compared with the stored hideAppPin value only when changing.
                    if (changing && !oldPin.equals(LauncherPrefs.getHideAppPin(pinActivity))) {
                        FieldValidator.setError((TextInputLayout) pinDialogState.oldPinLayout, pinActivity.getString(R.string.incorrect_old_pin));
                        return;
                    }
                    if (!newPin.equals(confirmPin)) {
                        TextInputLayout textInputLayout = (TextInputLayout) pinDialogState.confirmPinLayout;
                        int messageId = R.string.new_pin_mismatch;
                        // The mismatch message differs by mode: change_pin says the new PIN does
                        // not match, set_pin uses the general mismatch text.
                        if (!changing) {
                            messageId = R.string.pin_mismatch;
                        }
                        FieldValidator.setError(textInputLayout, pinActivity.getString(messageId));
                        return;
                    }
                    String pin = ((EditText) pinDialogState.newPinInput).getText().toString();
                    SharedPreferences.Editor editor = PreferenceStore.of(pinActivity.getApplicationContext()).edit();
                    // The PIN is saved in plain form under hideAppPin; apply writes it in the
                    // background.
                    editor.putString("hideAppPin", pin);
                    editor.apply();
                    if (pinMode.equals("set_pin")) {
                        // Toasts are shown only while the activity is neither finishing nor
                        // destroyed.
                        if (!pinActivity.isFinishing() && !pinActivity.isDestroyed()) {
                            MiscUtils.makeToast(pinActivity, R.string.pin_set_up, Toast.LENGTH_SHORT).show();
                        }
                        // Only set_pin notifies the listener, and only when one was supplied.
                        Object listener = pinDialogState.listener;
                        if (listener != null) {
                            ((EventListener) listener).onComplete();
                        }
                    } else if (!pinActivity.isFinishing() && !pinActivity.isDestroyed()) {
                        MiscUtils.makeToast(pinActivity, R.string.pin_updated, Toast.LENGTH_SHORT).show();
                    }
                    EditText pinInput = (EditText) pinDialogState.newPinInput;
                    // The keyboard is hidden using the new PIN field's window token before the
                    // dialog is cancelled.
                    InputMethodManager inputMethodManager = (InputMethodManager) pinInput.getContext().getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
                    }
                    LauncherUtils.cancelDialog(tilePopup);
                    return;
                }
                return;
            case 20:
                ShoppingListState shoppingListState = (ShoppingListState) target;
                String listKey = (String) argument;
                EditText itemInput = shoppingListState.itemInput;
                // Adds the trimmed item text under the given list key, then clears both input
                // fields for the next entry.
                shoppingListState.addItem(listKey, itemInput.getText().toString().trim());
                shoppingListState.secondaryInput.setText("");
                itemInput.setText("");
                return;
            case 21:
                ShoppingListState newListState = (ShoppingListState) target;
                // The new list is created only from the edit dialog's listener once the name is
                // confirmed.
                DateFormatUtils.showEditDialog((Context) argument, R.string.ap_shopping_new_list, null, new NewListListener(newListState, (byte) 0));
                return;
            case 22:
                PageSwitcher drawerState = (PageSwitcher) target;
                ((ClickDelegate) argument).onClick(view);
                drawerState.setPage(1);
                return;
            case 23:
                TextToolPanel textToolPanel = (TextToolPanel) target;
                CaseClickListener caseListener = (CaseClickListener) argument;
                String result;
                // Each kind turns the panel's input text into a new string; the result replaces
                // the input through setInputText.
                switch (caseListener.kind) {
                    case 0:
                        result = caseListener.panel.inputText.getText().toString().toUpperCase(Locale.getDefault());
                        break;
                    case 1:
                        result = caseListener.panel.inputText.getText().toString().toLowerCase(Locale.getDefault());
                        break;
                    case 2:
                        String titleSource = caseListener.panel.inputText.getText().toString();
                        Locale locale = Locale.getDefault();
                        StringBuilder titleBuilder = new StringBuilder(titleSource.length());
                        boolean capitalizeNext = true;
                        int codePoint;
                        // Walks by code point so characters outside the basic plane are handled as
                        // one unit, not as two halves.
                        for (int i3 = 0; i3 < titleSource.length(); i3 += Character.charCount(codePoint)) {
                            codePoint = titleSource.codePointAt(i3);
                            // A letter is uppercased only right after a non-letter; later letters
                            // in a word are lowercased, so "hELLO wORLD" becomes "Hello World".
                            if (Character.isLetter(codePoint)) {
                                String letter = new String(Character.toChars(codePoint));
                                if (capitalizeNext) {
                                    letter = letter.toUpperCase(locale);
                                } else {
                                    letter = letter.toLowerCase(locale);
                                }
                                titleBuilder.append(letter);
                                capitalizeNext = false;
                            } else {
                                titleBuilder.appendCodePoint(codePoint);
                                // Digits and the two listed code points do not start a new word,
                                // so "3rd" stays "3rd" rather than becoming "3Rd".
                                if (Character.isDigit(codePoint) || codePoint == 39 || codePoint == 8217) {
                                    capitalizeNext = false;
                                } else {
                                    capitalizeNext = true;
                                }
                            }
                        }
                        result = titleBuilder.toString();
                        break;
                    case 3:
                        String sentenceSource = caseListener.panel.inputText.getText().toString();
                        Locale sentenceLocale = Locale.getDefault();
                        // The whole text is lowercased first, so only the first letter of each
                        // sentence ends up in upper case; "HELLO" becomes "Hello".
                        String lowerCase = sentenceSource.toLowerCase(sentenceLocale);
                        StringBuilder sentenceBuilder = new StringBuilder(lowerCase.length());
                        boolean sentenceStart = true;
                        int sentenceCodePoint;
                        for (int i4 = 0; i4 < lowerCase.length(); i4 += Character.charCount(sentenceCodePoint)) {
                            sentenceCodePoint = lowerCase.codePointAt(i4);
                            if (Character.isLetter(sentenceCodePoint) && sentenceStart) {
                                sentenceBuilder.append(new String(Character.toChars(sentenceCodePoint)).toUpperCase(sentenceLocale));
                                sentenceStart = false;
                            } else {
                                sentenceBuilder.appendCodePoint(sentenceCodePoint);
                                // The listed code points start a new sentence; any other letter or
                                // digit ends the start state, and other characters keep it, so "
                                // hi" becomes "  Hi".
                                if (sentenceCodePoint == 46 || sentenceCodePoint == 33 || sentenceCodePoint == 63 || sentenceCodePoint == 10 || sentenceCodePoint == 12290 || sentenceCodePoint == 65281 || sentenceCodePoint == 65311 || sentenceCodePoint == 1567 || sentenceCodePoint == 2404) {
                                    sentenceStart = true;
                                } else if (Character.isLetterOrDigit(sentenceCodePoint)) {
                                    sentenceStart = false;
                                }
                            }
                        }
                        result = sentenceBuilder.toString();
                        break;
                    case 4:
                        String swapSource = caseListener.panel.inputText.getText().toString();
                        StringBuilder swapBuilder = new StringBuilder(swapSource.length());
                        int swapCodePoint;
                        for (int i5 = 0; i5 < swapSource.length(); i5 += Character.charCount(swapCodePoint)) {
                            swapCodePoint = swapSource.codePointAt(i5);
                            // Swaps case per code point and copies characters without case
                            // unchanged; "aB1" becomes "Ab1".
                            if (Character.isUpperCase(swapCodePoint)) {
                                swapBuilder.appendCodePoint(Character.toLowerCase(swapCodePoint));
                            } else if (Character.isLowerCase(swapCodePoint)) {
                                swapBuilder.appendCodePoint(Character.toUpperCase(swapCodePoint));
                            } else {
                                swapBuilder.appendCodePoint(swapCodePoint);
                            }
                        }
                        result = swapBuilder.toString();
                        break;
                    case 5:
                        String spacingSource = caseListener.panel.inputText.getText().toString();
                        // The limit of -1 keeps trailing empty lines, so the line count stays the
                        // same.
                        String[] lines = spacingSource.split("\n", -1);
                        StringBuilder spacingBuilder = new StringBuilder(spacingSource.length());
                        for (int i6 = 0; i6 < lines.length; i6++) {
                            if (i6 > 0) {
                                spacingBuilder.append('\n');
                            }
                            // Runs of space, tab, no-break space and ideographic space shrink to
                            // one space and each line is trimmed; "a \t b " becomes "a b".
                            spacingBuilder.append(lines[i6].replaceAll("[ \\t\\u00A0\\u3000]+", " ").trim());
                        }
                        result = spacingBuilder.toString();
                        break;
                    case 6:
                        String blankSource = caseListener.panel.inputText.getText().toString();
                        StringBuilder blankBuilder = new StringBuilder(blankSource.length());
                        // Blank or whitespace-only lines are dropped and the rest are kept
                        // unchanged with single newlines between them, so "a\n\n b\n" becomes "a\n
                        // b".
                        for (String line : blankSource.split("\n", -1)) {
                            if (!line.trim().isEmpty()) {
                                if (blankBuilder.length() > 0) {
                                    blankBuilder.append('\n');
                                }
                                blankBuilder.append(line);
                            }
                        }
                        result = blankBuilder.toString();
                        break;
                    case 7:
                        // Sorts lines with the second argument false; case 8 passes true.
                        result = TextToolPanel.sortLines(caseListener.panel.inputText.getText().toString(), false);
                        break;
                    case 8:
                        result = TextToolPanel.sortLines(caseListener.panel.inputText.getText().toString(), true);
                        break;
                    case 9:
                        // StringBuilder.reverse keeps surrogate pairs in order, so characters
                        // outside the basic plane survive the reversal.
                        result = new StringBuilder(caseListener.panel.inputText.getText().toString()).reverse().toString();
                        break;
                    default:
                        // Reverses line order, not characters: "a\nb\nc" becomes "c\nb\na"; the -1
                        // limit keeps empty lines in place.
                        ArrayList reversedLines = new ArrayList(Arrays.asList(caseListener.panel.inputText.getText().toString().split("\n", -1)));
                        Collections.reverse(reversedLines);
                        result = String.join("\n", (CharSequence[]) reversedLines.toArray(new String[0]));
                        break;
                }
                textToolPanel.setInputText(result);
                return;
            case 24:
                TimerState2 timerView = (TimerState2) target;
                EditText input = (EditText) argument;
                // A timer is added only when a duration above zero was entered; otherwise the
                // click does nothing.
                if (timerView.durationMs > 0) {
                    String timerName = input.getText().toString().trim();
                    if (timerName.isEmpty()) {
                        // A blank name becomes the default name numbered by the current timer
                        // count plus one, so a third timer is numbered 3.
                        timerName = timerView.getContext().getString(R.string.tl_timers_default_name, Integer.valueOf(timerView.timerList.timers.size() + 1));
                    }
                    TimerList timerList = timerView.timerList;
                    long duration = timerView.durationMs;
                    TimerEntry entry = new TimerEntry();
                    // Takes the list's next id and then increments it, so each new timer gets a
                    // fresh id.
                    entry.id = timerList.nextId;
                    timerList.nextId = 1 + timerList.nextId;
                    entry.name = timerName;
                    entry.durationMs = duration;
                    timerList.timers.add(entry);
                    // The timer starts right away from the current wall-clock time, then the typed
                    // duration is cleared and the new timer is shown.
                    entry.start(System.currentTimeMillis());
                    timerView.typedDuration = "";
                    timerView.showTimer(entry);
                    timerView.refresh();
                    return;
                }
                return;
            case 25:
                TimesTablesPage timesTablesPage = (TimesTablesPage) target;
                String key = (String) argument;
                // Keys are ignored while feedback is shown or when no question is on screen.
                if (timesTablesPage.feedbackState == 0 && timesTablesPage.questionView != null) {
                    if (key.equals("OK")) {
                        // OK with nothing typed does nothing; text that does not parse as an int
                        // also returns without recording anything.
                        if (!timesTablesPage.typed.isEmpty()) {
                            int[] question = (int[]) timesTablesPage.questions.get(timesTablesPage.index);
                            int answer;
                            try {
                                answer = Integer.parseInt(timesTablesPage.typed);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            boolean correct;
                            // The answer counts as correct only when it equals the product of the
                            // question's two factors, for example 42 for 6 and 7.
                            if (answer == question[0] * question[1]) {
                                correct = true;
                            } else {
                                correct = false;
                            }
                            StringBuilder resultsBuilder = new StringBuilder();
                            resultsBuilder.append(timesTablesPage.results);
                            // Each answer adds one character to the results string: '1' for right,
                            // '0' for wrong.
                            resultsBuilder.append(correct ? '1' : '0');
                            timesTablesPage.results = resultsBuilder.toString();
                            // In mode 3 a correct answer counts down the mistake record with -1
                            // and a wrong one adds 1; other modes record only wrong answers.
                            if (timesTablesPage.mode == 3) {
                                timesTablesPage.recordMistake(question[0], question[1], correct ? -1 : 1);
                            } else if (!correct) {
                                timesTablesPage.recordMistake(question[0], question[1], 1);
                            }
                            // A feedback state of 1 or 2 blocks further keys until the delayed
                            // task runs.
                            timesTablesPage.feedbackState = correct ? 1 : 2;
                            timesTablesPage.feedbackView.setText(correct ? timesTablesPage.formatString(new Object[0], R.string.ap_times_right) : timesTablesPage.formatString(new Object[]{Integer.valueOf(question[0]), Integer.valueOf(question[1]), Integer.valueOf(question[0] * question[1])}, R.string.ap_times_wrong));
                            timesTablesPage.feedbackView.setTextColor(correct ? -12345273 : -1754827);
                            timesTablesPage.typedView.setTextColor(correct ? -12345273 : -1754827);
                            // The right or wrong sound plays only when its samples are loaded.
                            short[] sound = correct ? timesTablesPage.correctSound : timesTablesPage.wrongSound;
                            if (sound != null) {
                                timesTablesPage.soundSynth.play(sound, 0.6f, 0);
                            }
                            timesTablesPage.saveState();
                            // The next step waits 350 ms after a correct answer in mode 2, 700 ms
                            // after a correct answer in other modes, and 1600 ms after a wrong
                            // one.
                            timesTablesPage.mainHandler.postDelayed(new DelayedTask(timesTablesPage, (byte) 19), correct ? timesTablesPage.mode == 2 ? 350 : 700 : 1600L);
                        }
                    } else {
                        boolean backspace = key.equals("⌫");
                        String typed = timesTablesPage.typed;
                        if (backspace) {
                            if (!typed.isEmpty()) {
                                // Backspace on an empty answer does nothing; otherwise the typed
                                // text is shortened through removeRange.
                                timesTablesPage.typed = Interpolation.removeRange(timesTablesPage.typed, 1, 0);
                            }
                        } else if (typed.length() < 3) {
                            timesTablesPage.typed = timesTablesPage.typed + key;
                        }
                        // The typed answer is stored under "typed" after every key so it survives
                        // a restart.
                        timesTablesPage.prefs.edit().putString("typed", timesTablesPage.typed).apply();
                        timesTablesPage.updateQuestionView();
                    }
                }
                return;
            case 26:
                DateRefresher clearRefresher = (DateRefresher) target;
                ToolActivity todoActivity = (ToolActivity) argument;
                // Done items are cleared only from the confirm dialog's listener.
                ViewKit.showConfirmDialog(todoActivity, todoActivity.getString(R.string.ap_todo_clear_done_confirm), todoActivity.getString(R.string.ap_todo_clear_done), new StartDelayTask(clearRefresher, todoActivity, (byte) 1));
                return;
            case 27:
                DateRefresher listRefresher = (DateRefresher) target;
                TodoListEntry todoListEntry = (TodoListEntry) argument;
                // Makes the tapped list current, stores its id under "list", then reloads the data
                // before refreshing the view.
                listRefresher.current = todoListEntry;
                ((SharedPreferences) listRefresher.prefs).edit().putLong("list", todoListEntry.id).apply();
                listRefresher.reload();
                listRefresher.refreshView();
                return;
            case 28:
                ToolHost toolHost = (ToolHost) target;
                ReminderType reminderType = (ReminderType) argument;
                // The QR type opens the scanner directly when the host already is a ToolsActivity,
                // otherwise it starts ToolsActivity with the "scan" extra set to true.
                if (reminderType == ReminderType.QR) {
                    if (toolHost instanceof ToolsActivity) {
                        ScannerLauncher.launchScanner((ToolsActivity) toolHost);
                        return;
                    } else {
                        toolHost.startActivity(new Intent(toolHost, (Class<?>) ToolsActivity.class).putExtra("scan", true));
                        return;
                    }
                }
                // Every other type opens ToolActivity with the enum name in the "tool" extra.
                toolHost.startActivity(new Intent(toolHost, (Class<?>) ToolActivity.class).putExtra("tool", reminderType.name()));
                return;
            default:
                WallpaperGridAdapter gridItemAdapter = (WallpaperGridAdapter) target;
                IconTextViewHolder holder = (IconTextViewHolder) argument;
                Context adapterContext = (Context) gridItemAdapter.context;
                List items = (List) gridItemAdapter.items;
                int position = HolderUtils.position(holder);
                // A position of -1 or one past the end of the list, as with a holder whose item
                // was just removed, is ignored.
                if (position == -1 || position >= items.size()) {
                    return;
                }
                WallpaperItem wallpaperItem = (WallpaperItem) items.get(position);
                WallpaperClickCallback wallpaperClickCallback = (WallpaperClickCallback) gridItemAdapter.callback;
                // A supplied callback takes over the click; only without one does the detail
                // screen open.
                if (wallpaperClickCallback != null) {
                    wallpaperClickCallback.onWallpaperClick(wallpaperItem);
                    return;
                }
                // The detail screen gets the image URL, title, id, the whole item as JSON and the
                // fixed type "Wallpapers".
                Intent intent = new Intent(adapterContext, (Class<?>) WallpaperDetailActivity.class);
                intent.putExtra("url", wallpaperItem.imageUrl);
                intent.putExtra("title", wallpaperItem.title);
                intent.putExtra("wallpaper_id", wallpaperItem.id);
                intent.putExtra("item_json", new ImageClientBuilder((byte) 3).toJson(wallpaperItem));
                intent.putExtra("type", "Wallpapers");
                adapterContext.startActivity(intent);
                return;
        }
    }
}
