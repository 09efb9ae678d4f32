/*
 * Runs one of several dialog actions, chosen by the kind byte set at construction. The three
 * untyped fields carry whatever that branch casts them to, so the constructor's argument types
 * must match the kind used. Several branches read `which` as a menu index: 0 edits or opens, and a
 * later index asks before deleting, passing a task object with its own kind byte as the confirm
 * action. Other branches save a name, apply picker values, remove or rename a group entry, share a
 * recording, or build a city chooser or manual-coordinate dialog.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.tools.ToolActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

// Click listener shared by several dialogs; `kind` selects which dialog's action runs.
public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
	/**
	 * This is cast differently per kind: a tool host, an EditText, a list holder, an editor view
	 * or a state object.
	 */
	public final KeyEvent.Callback target;
	public final Object arg1;
	public final Object arg2;
	/**
	 * Kind 10 and any value other than 0–9 and 11 fall into the default branch, which casts the
	 * fields for the savings-goal menu.
	 */
	public final byte kind;

	public DialogClickHandler2(KeyEvent.Callback target, Object arg1, Object arg2, byte kind) {
		this.kind = kind;
		this.target = target;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (kind) {
			case 0: {
				ToolHost toolActivity = (ToolHost) target;
				String[] appearanceModes = (String[]) arg1;
				Runnable onChanged = (Runnable) arg2;
				// The chosen mode is looked up by the clicked position, so appearanceModes must
				// list modes in the same order as the dialog's items.
				LauncherUtils.dismissDialog(dialog);
				AppearanceUtils.setAppearance(toolActivity, appearanceModes[which]);
				if (onChanged != null) onChanged.run();
				break;
			}
			case 1: {
				EditText input = (EditText) target;
				MainActivity activity = (MainActivity) arg1;
				MainActivityTask next = (MainActivityTask) arg2;
				String name = input.getText().toString().trim();
				// A blank or all-space name leaves the stored username unchanged, but the keyboard
				// is still hidden and next still runs.
				if (!name.isEmpty()) {
					SharedPreferences.Editor ed = PreferenceStore.get(activity.getApplicationContext()).edit();
					ed.putString("username", name);
					ed.apply();
					// When clearAllText is null, only the preference is updated.
					if (activity.clearAllText != null) activity.clearAllText.setText(name);
				}
				LauncherUtils.hideKeyboardForEditText(activity, input);
				next.run();
				break;
			}
			case 2: {
				JsonListHolder cards = (JsonListHolder) target;
				JSONObject debt = (JSONObject) arg1;
				Context ctx6 = (Context) arg2;
				// Item 0 edits the card. Any other index asks before deleting, with TaskRunner
				// kind 18 as the confirm action.
				if (which == 0) {
					cards.edit(debt);
				} else {
					DateFormatUtils.confirmDelete(ctx6, ctx6.getString(R.string.ap_cards_delete_ask, debt.optString("name")),
							R.string.ap_money_delete,
							new TaskRunner(cards, debt, (byte) 18));
				}
				break;
			}
			case 3: {
				CountdownView countdown = (CountdownView) target;
				CountdownEvent ev = (CountdownEvent) arg1;
				Context ctx3 = (Context) arg2;
				if (which == 0) {
					// Editing is handed off through preferences: the edit key holds the event id
					// and the d_ keys stage its fields before refresh. The date is stored as an
					// epoch-day count, so 1970-01-11 becomes 10.
					countdown.prefs.edit()
							.putLong("edit", ev.id)
							.putString("d_name", ev.name)
							.putLong("d_date", ev.date.toEpochDay())
							.putInt("d_colour", ev.colour)
							.putBoolean("d_yearly", ev.yearly)
							.putBoolean("d_notify", ev.notify)
							.apply();
					countdown.refresh();
				} else {
					ViewKit.confirm(ctx3,
							ctx3.getString(R.string.ap_countdown_delete_confirm, ev.name),
							ctx3.getString(R.string.ap_notes_delete),
							new TaskRunner2(countdown, ctx3, ev, (byte) 7));
				}
				break;
			}
			case 4: {
				// which: 0 = current location, 1 = pick from the city list, 2 = enter by hand
				BaseToolView toolView = (BaseToolView) target;
				Context ctx2 = (Context) arg1;
				Runnable refresh = (Runnable) arg2;
				if (which == 0) {
					ToolActivity tool = (ToolActivity) toolView.getContext();
					// Option 0 requests coarse location permission, with MultiTaskRunnable kind 11
					// as the callback carrying the context and refresh.
					tool.requestPermission(new MultiTaskRunnable(ctx2, refresh, (byte) 11), Manifest.permission.ACCESS_COARSE_LOCATION);
				} else if (which == 1) {
					// Entries are "name,latitude,longitude"
					String[] CITIES = (
							"Makkah,21.3891,39.8579;Madinah,24.4686,39.6142;Riyadh,24.7136,46.6753;" +
							"Jeddah,21.4858,39.1925;Dubai,25.2048,55.2708;Abu Dhabi,24.4539,54.3773;" +
							"Doha,25.2854,51.5310;Kuwait City,29.3759,47.9774;Muscat,23.5880,58.3829;" +
							"Manama,26.2285,50.5860;Amman,31.9454,35.9284;Baghdad,33.3152,44.3661;" +
							"Tehran,35.6892,51.3890;Istanbul,41.0082,28.9784;Ankara,39.9334,32.8597;" +
							"Cairo,30.0444,31.2357;Alexandria,31.2001,29.9187;Casablanca,33.5731,-7.5898;" +
							"Algiers,36.7538,3.0588;Tunis,36.8065,10.1815;Khartoum,15.5007,32.5599;" +
							"Lagos,6.5244,3.3792;Kano,12.0022,8.5920;Dakar,14.7167,-17.4677;" +
							"Nairobi,-1.2921,36.8219;Karachi,24.8607,67.0011;Lahore,31.5204,74.3587;" +
							"Islamabad,33.6844,73.0479;Kabul,34.5553,69.2075;Delhi,28.6139,77.2090;" +
							"Mumbai,19.0760,72.8777;Hyderabad,17.3850,78.4867;Dhaka,23.8103,90.4125;" +
							"Chittagong,22.3569,91.7832;Jakarta,-6.2088,106.8456;Kuala Lumpur,3.1390,101.6869;" +
							"Singapore,1.3521,103.8198;Tashkent,41.2995,69.2401;Baku,40.4093,49.8671;" +
							"Moscow,55.7558,37.6173;Kazan,55.7887,49.1221;London,51.5074,-0.1278;" +
							"Birmingham,52.4862,-1.8904;Paris,48.8566,2.3522;Berlin,52.5200,13.4050;" +
							"Amsterdam,52.3676,4.9041;Brussels,50.8503,4.3517;Madrid,40.4168,-3.7038;" +
							"Rome,41.9028,12.4964;Stockholm,59.3293,18.0686;New York,40.7128,-74.0060;" +
							"Chicago,41.8781,-87.6298;Los Angeles,34.0522,-118.2437;Houston,29.7604,-95.3698;" +
							"Toronto,43.6532,-79.3832;Sydney,-33.8688,151.2093;Melbourne,-37.8136,144.9631;" +
							"Johannesburg,-26.2041,28.0473").split(";");
					// Each name is the text before the first comma, so the entry for Kuala Lumpur
					// yields "Kuala Lumpur". Names keep the order of CITIES.
					ArrayList<String> names = new ArrayList<>();
					for (String c : CITIES) names.add(c.substring(0, c.indexOf(',')));
					ContextThemeWrapper dc1 = Checks.themed(ctx2);
					LinearLayout box = new LinearLayout(dc1);
					box.setOrientation(LinearLayout.VERTICAL);
					int pad = ViewFactory2.dp(20, ctx2);
					box.setPadding(pad, ViewFactory2.dp(4, ctx2), pad, 0);
					EditText search = new EditText(dc1);
					search.setHint(R.string.ap_prayer_place_search);
					search.setSingleLine(true);
					box.addView(search);
					ListView list = new ListView(dc1);
					// The adapter gets its own copy of the names, so changes to the adapter's
					// contents leave names untouched.
					ArrayAdapter<String> adapter = new ArrayAdapter<>(dc1,
							android.R.layout.simple_list_item_1, new ArrayList<>(names));
					list.setAdapter(adapter);
					// The list has a fixed 320 dp height inside the dialog, whatever the number of
					// cities.
					box.addView(list, new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewFactory2.dp(320, ctx2)));
					AlertDialog.Builder builder = Checks.dialogBuilder(ctx2);
					builder.setTitle(R.string.ap_prayer_place_pick_city);
					builder.setView(box);
					builder.setNegativeButton(android.R.string.cancel, null);
					// The dialog is created before the listeners so that CityClickListener can
					// hold it, along with the adapter, the full CITIES array and refresh.
					AlertDialog d = builder.create();
					// Search text changes go to LogoTextWatcher kind 5, which holds the adapter.
					search.addTextChangedListener(new LogoTextWatcher(adapter, (byte) 5));
					list.setOnItemClickListener(new CityClickListener(adapter, CITIES, ctx2, d, refresh));
					d.show();
				} else {
					// Manual entry: a name plus latitude/longitude
					ContextThemeWrapper dc2 = Checks.themed(ctx2);
					LinearLayout col = new LinearLayout(dc2);
					col.setOrientation(LinearLayout.VERTICAL);
					int field = dc2.getResources().getDimensionPixelSize(R.dimen.dialog_field_inset);
					// Top padding is a third of the side inset: an inset of 60 px gives 20 px.
					col.setPadding(field, field / 3, field, 0);
					PrayerLocation cur = LocationStore.load(ctx2);
					// The name field starts empty when no place is saved or the saved place is
					// automatic. The coordinate fields are prefilled whenever any place is saved,
					// including an automatic one.
					TextInputLayout nameIn = LocationStore.addField(dc2, col,
							R.string.ap_prayer_place_name,
							InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS,
							cur == null || cur.automatic ? "" : cur.name);
					TextInputLayout latIn = LocationStore.addField(dc2, col,
							R.string.ap_prayer_place_lat,
							InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL,
							cur == null ? "" : String.format(Locale.US, "%.4f", cur.latitude));
					TextInputLayout lonIn = LocationStore.addField(dc2, col,
							R.string.ap_prayer_place_lon,
							InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL,
							cur == null ? "" : String.format(Locale.US, "%.4f", cur.longitude));
					TextView hint = ViewFactory2.label(dc2, 13, R.color.tg_text_secondary, false);
					hint.setText(R.string.ap_prayer_place_type_hint);
					hint.setPadding(0, ViewFactory2.dp(6, ctx2), 0, 0);
					col.addView(hint);
					ScrollView sv = new ScrollView(dc2);
					sv.addView(col);
					AlertDialog.Builder builder2 = Checks.dialogBuilder(ctx2);
					builder2.setTitle(R.string.ap_prayer_place_type);
					builder2.setView(sv);
					builder2.setPositiveButton(android.R.string.ok, null);
					builder2.setNegativeButton(android.R.string.cancel, null);
					AlertDialog d2 = builder2.create();
					// The OK button is wired once the dialog is shown, so invalid input can keep it open
					PlaceFormShowListener gate = new PlaceFormShowListener(
							d2, latIn, lonIn, ctx2, nameIn, refresh);
					d2.setOnShowListener(gate);
					d2.show();
				}
				break;
			}
			case 5: {
				GroupEditorView groupView = (GroupEditorView) target;
				EntryGroup group = (EntryGroup) arg1;
				GroupEntry entry = (GroupEntry) arg2;
				// Removes the entry from the group's list, then saves and reloads the editor with
				// argument 1.
				group.entries.remove(entry);
				groupView.save();
				groupView.reload(1);
				break;
			}
			case 6: {
				GroupEditorView groupView = (GroupEditorView) target;
				TextInputLayout inp = (TextInputLayout) arg1;
				EntryGroup group = (EntryGroup) arg2;
				String text = Checks.textOf(inp).trim();
				// A blank name is ignored, leaving both the group name and the view unchanged.
				if (!text.isEmpty()) {
					group.name = text;
					groupView.save();
					groupView.refresh();
				}
				break;
			}
			case 7: {
				CurrencyState habits = (CurrencyState) target;
				Habit habit = (Habit) arg1;
				Context ctx = (Context) arg2;
				if (which == 0) {
					// This follows the same hand-off as the countdown branch: the habit id goes
					// under edit and its fields under d_ keys, then refresh runs.
					habits.prefs.edit()
							.putLong("edit", habit.id)
							.putString("d_name", habit.name)
							.putInt("d_colour", habit.colour)
							.putInt("d_remind", habit.remind)
							.apply();
					habits.refresh();
				} else {
					ViewKit.confirm(ctx,
							ctx.getString(R.string.ap_habits_delete_confirm, habit.name),
							ctx.getString(R.string.ap_notes_delete),
							new TaskRunner2(habits, ctx, habit, (byte) 18));
				}
				break;
			}
			case 8: {
				PoolGameView game = (PoolGameView) target;
				NumberPicker picker = (NumberPicker) arg1;
				NumberPicker bp = (NumberPicker) arg2;
				// The first picker's value becomes the count, and the second picker's value
				// indexes PoolGameView.OPTIONS, so its range must stay within that array.
				game.count = picker.getValue();
				game.option = PoolGameView.OPTIONS[bp.getValue()];
				game.applySettings();
				PoolScoreView score = (PoolScoreView) game.scoreView;
				// The score view takes the same count and an activeIndex of -1 and is invalidated
				// to redraw. The tab strip then reselects the current tab before the game is
				// saved.
				score.count = game.count;
				score.activeIndex = -1;
				score.invalidate();
				((TabScrollView) game.tabs).selectTab(game.currentTab());
				game.save();
				break;
			}
			case 9: {
				VoiceRecorderScreen recorder = (VoiceRecorderScreen) target;
				File file = (File) arg1;
				Context ctx9 = (Context) arg2;
				if (which == 0) {
					// Any runtime exception while building the share URI or starting the chooser
					// shows a toast instead of propagating.
					try {
						Intent share = new Intent(Intent.ACTION_SEND).setType("audio/mp4")
								.putExtra(Intent.EXTRA_STREAM, ((ToolActivity) recorder.getContext()).getShareUri(file))
								.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						recorder.getContext().startActivity(Intent.createChooser(share, null));
					} catch (RuntimeException e) {
						Toast.makeText(recorder.getContext(), R.string.ap_recorder_share_failed, Toast.LENGTH_SHORT).show();
					}
				} else if (which == 1) {
					// Name without its four-character extension
					recorder.rename(file, file.getName().substring(0, file.getName().length() - 4));
				} else {
					ViewKit.confirm(ctx9,
							ctx9.getString(R.string.ap_recorder_delete_confirm),
							ctx9.getString(R.string.ap_notes_delete),
							new DispatchTask2(recorder, file, (byte) 12));
				}
				break;
			}
			// A note's menu (MultiClickListener kind 13): item 0 opens the note, any other asks
			// before deleting it.
			case 11: {
				NotesState notes = (NotesState) target;
				NoteItem note = (NoteItem) arg1;
				if (which == 0) {
					// Both actions run by constructing another listener and calling its onClick
					// directly with a null view. arg2 is passed on only in the delete path.
					new ActionClickListener5(notes, note, (byte) 7).onClick(null);
				} else {
					new ClickDispatcher(notes, arg2, note, (byte) 15).onClick(null);
				}
				break;
			}
			// Item 0 edits the goal, and 1 opens the goal dialog with StateTask kind 1 as its
			// callback. Any other index confirms deletion, with DispatchTask2 kind 18 as the
			// confirm action.
			default: {
				CurrencyState cashFlow5 = (CurrencyState) target;
				JSONObject goal2 = (JSONObject) arg1;
				Context ctx16 = (Context) arg2;
				if (which == 0) {
					cashFlow5.editGoal(goal2);
				} else if (which == 1) {
					DateFormatUtils.showGoalDialog(ctx16, cashFlow5.prefs,
							new StateTask(cashFlow5, (byte) 1));
				} else {
					DateFormatUtils.confirmDelete(ctx16, ctx16.getString(R.string.ap_savings_delete_goal_ask, goal2.optString("name")),
							R.string.ap_money_delete,
							new DispatchTask2(cashFlow5, goal2, (byte) 18));
				}
			}
		}
	}
}
