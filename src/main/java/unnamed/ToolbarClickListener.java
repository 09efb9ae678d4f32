/*
 * Serves as one click listener for many launcher views. The byte given at construction picks which
 * action runs on the MainActivity held as the host's owner. Actions include showing or hiding the
 * action center, and opening the file explorer or image picker after storage access checks that
 * differ by Android version. Others open settings, dialogs, the start menu or search with the soft
 * keyboard. The calendar action inflates a fresh calendar layout into the bottom dismiss layer on
 * each opening, then colours it from saved preferences and theme. It also applies an optional
 * glass style and saved font, selects today and starts a posted fade-in. Unmatched codes toggle
 * the start menu or close the action center.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import CustomTextClock.TextClock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.real.launcher.wp.ten.R;

import java.io.File;

public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; codes 0 to 19 have cases, some of them sharing a branch, and
     * any other value takes the default branch.
     */
    public final byte action;
    /**
     * Supplies the owner that each branch casts to MainActivity, so the listener only works while
     * that owner is a MainActivity.
     */
    public final BackgroundTask3 host;

    public ToolbarClickListener(BackgroundTask3 host, byte action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        // Stays null unless the calendar branch loads the saved font file.
        Typeface typeface = null;
        BackgroundTask3 params = this.host;
        switch (action) {
            case 0:
                MainActivity activity = (MainActivity) params.owner;
                // Visibility 0 is View.VISIBLE, so the action center is hidden only while the
                // dismiss layer shows; otherwise the click does nothing.
                if (activity.dismissLayout.getVisibility() == 0) {
                    activity.hideActionCenter();
                    break;
                }
                break;
            case 1:
                MainActivity activity2 = (MainActivity) params.owner;
                activity2.actionCenterIcon.startAnimation(activity2.clickAnimation);
                // A collapsed shade is opened, unless it is idle while another panel is open, in
                // which case that panel is closed instead; an expanded shade is closed through the
                // drag-dismiss layer.
                if (!activity2.actionCenterShade.isExpanded()) {
                    SlidePanel panel = activity2.actionCenterShade;
                    // Without a shade object the click only plays the icon animation.
                    if (panel != null) {
                        if (!panel.isAnimating() && activity2.hasOpenPanel()) {
                            activity2.hideOverlays();
                            break;
                        } else {
                            // Animates the panel towards 1.0 using its stored velocity.
                            panel.animateTo(1.0f, panel.velocity);
                            break;
                        }
                    }
                } else {
                    activity2.hideDragDismissLayer();
                    break;
                }
                break;
            case 2:
                MainActivity activity3 = (MainActivity) params.owner;
                // Closes only when the action center is visible and editing is off.
                if (activity3.actionCenterLayout.getVisibility() == 0 && !activity3.editing) {
                    activity3.hideDragDismissLayer();
                    break;
                }
                break;
            case 3:
                MainActivity activity4 = (MainActivity) params.owner;
                boolean adsRemoved = MainActivity.adsRemoved;
                activity4.hideWidgetPanel();
                break;
            case 4:
                ((MainActivity) params.owner).toggleFolder();
                break;
            case 5:
            case 6:
                // API levels above 29 check all-files access with request code 38, and if it is
                // missing nothing more happens here; older levels check runtime storage
                // permissions with the same code 38.
                if (Build.VERSION.SDK_INT > 29) {
                    MainActivity activity5 = (MainActivity) params.owner;
                    if (ActivityUtil.hasAllFilesAccess(activity5.activity, 38)) {
                        activity5.openFileExplorer();
                        break;
                    }
                } else {
                    MainActivity activity6 = (MainActivity) params.owner;
                    String[] storagePermission = MainActivity.storagePermissions;
                    File file = ActivityUtil.storageRoot;
                    // Missing permissions lead to a request with the storage rationale, and the
                    // explorer is not opened on this click.
                    if (!PermissionUtil.hasPermissions(activity6.activity, storagePermission)) {
                        PermissionUtil.requestPermissions(activity6.activity, activity6.getString(R.string.rationale_storage), 38, storagePermission);
                        break;
                    } else {
                        activity6.openFileExplorer();
                        break;
                    }
                }
                break;
            case 7:
                MainActivity activity7 = (MainActivity) params.owner;
                // Cases 7 and 8 do the same thing: close the action center, then call
                // openSettings(0).
                activity7.hideActionCenter();
                activity7.openSettings(0);
                break;
            case 8:
                MainActivity activity8 = (MainActivity) params.owner;
                activity8.hideActionCenter();
                activity8.openSettings(0);
                break;
            case 9:
            case 10:
                new PremiumFeaturesDialog(((MainActivity) params.owner).activity).showDialog();
                break;
            case 11:
            case 12:
                MainActivity activity9 = (MainActivity) params.owner;
                boolean adsRemoved2 = MainActivity.adsRemoved;
                // The popup is anchored to the clicked view.
                activity9.showMorePopup(view);
                break;
            case 13:
                MainActivity activity10 = (MainActivity) params.owner;
                // The dialog gets the shared preferences and their editor, with null as its last
                // argument.
                new UserNameDialog(activity10.activity, activity10.prefs, activity10.prefsEditor, null).showDialog();
                break;
            case 14:
                // Follows cases 5 and 6 but with request code 42 and the gallery rationale, and
                // launches the image picker with request code 300 instead of the explorer.
                if (Build.VERSION.SDK_INT > 29) {
                    MainActivity activity11 = (MainActivity) params.owner;
                    if (ActivityUtil.hasAllFilesAccess(activity11.activity, 42)) {
                        ActivityUtil.pickImage(activity11.activity, 300);
                        break;
                    }
                } else {
                    MainActivity activity12 = (MainActivity) params.owner;
                    String[] storagePermission = MainActivity.storagePermissions;
                    File file2 = ActivityUtil.storageRoot;
                    if (!PermissionUtil.hasPermissions(activity12.activity, storagePermission)) {
                        PermissionUtil.requestPermissions(activity12.activity, activity12.getString(R.string.rationale_gallery_storage), 42, storagePermission);
                        break;
                    } else {
                        ActivityUtil.pickImage(activity12.activity, 300);
                        break;
                    }
                }
                break;
            case 15:
                MainActivity activity13 = (MainActivity) params.owner;
                // Focus is requested before the keyboard is toggled. "input_method" is
                // Context.INPUT_METHOD_SERVICE, and show flag 2 is InputMethodManager.SHOW_FORCED.
                // Because the call toggles, a keyboard that is already showing is hidden.
                activity13.searchBox.requestFocus();
                Context context = activity13.activity;
                View searchBox = activity13.searchBox;
                File file3 = ActivityUtil.storageRoot;
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInputFromWindow(searchBox.getApplicationWindowToken(), 2, 0);
                    break;
                }
                break;
            case 16:
                MainActivity activity14 = (MainActivity) params.owner;
                boolean adsRemoved3 = MainActivity.adsRemoved;
                // Same as case 15, except the start menu is toggled first and the search box is
                // focused afterwards.
                activity14.toggleStartMenu();
                activity14.searchBox.requestFocus();
                Context context2 = activity14.activity;
                View searchBox2 = activity14.searchBox;
                File file4 = ActivityUtil.storageRoot;
                InputMethodManager inputMethodManager2 = (InputMethodManager) context2.getSystemService("input_method");
                if (inputMethodManager2 != null) {
                    inputMethodManager2.toggleSoftInputFromWindow(searchBox2.getApplicationWindowToken(), 2, 0);
                    break;
                }
                break;
            case 17:
            case 18:
                MainActivity activity15 = (MainActivity) params.owner;
                boolean adsRemoved4 = MainActivity.adsRemoved;
                activity15.toggleStartMenu();
                break;
            case 19:
                MainActivity activity16 = (MainActivity) params.owner;
                activity16.findViewById(R.id.ll_date_time).startAnimation(activity16.clickAnimation);
                // Visibility 8 is View.GONE. A gone layer builds the calendar when no other panel
                // is open and closes the open panel otherwise. A layer that is not gone closes the
                // calendar.
                if (activity16.bottomDismiss.getVisibility() == 8) {
                    if (!activity16.hasOpenPanel()) {
                        EventBus.logEvent("calendar");
                        // The calendar layout is inflated anew on each opening and added to the
                        // bottom dismiss layer; without an inflater nothing is shown.
                        LayoutInflater layoutInflater = (LayoutInflater) activity16.getSystemService("layout_inflater");
                        if (layoutInflater != null) {
                            View inflate = layoutInflater.inflate(R.layout.calendar_layout, null);
                            activity16.bottomDismiss.addView(inflate);
                            activity16.bottomDismiss.setContent(inflate.findViewById(R.id.ll_main_calendar));
                            activity16.bottomDismiss.setVisibility(0);
                            // -1 is the default when color_pos is absent, and it makes the
                            // background use the plain start menu colour instead of the
                            // accent-derived one.
                            int i = activity16.prefs.getInt("color_pos", -1);
                            int parseColor = Color.parseColor(activity16.getStartMenuColor());
                            String accent = LauncherPrefs.getSelectedColor(activity16.activity);
                            // A non-empty accent gets alpha FF, or 77 in dark mode. A 6-digit
                            // accent gets the prefix added and an 8-digit one has its first two
                            // digits replaced; other lengths keep the start menu colour. Example:
                            // accent 0078d7 in dark mode becomes #770078d7.
                            if (!accent.isEmpty()) {
                                boolean isDarkModeActive = activity16.isDarkModeActive();
                                String str = "FF";
                                if (isDarkModeActive) {
                                    str = "77";
                                }
                                if (accent.length() == 6) {
                                    parseColor = Color.parseColor("#" + str + accent);
                                } else if (accent.length() == 8) {
                                    parseColor = Color.parseColor("#" + str + accent.substring(2));
                                }
                            }
                            // This blended and adjusted colour is used only when a color_pos was
                            // saved.
                            int adjustedColor = activity16.adjustPanelColor(LauncherUtils.blendWithDarkColor(parseColor));
                            if (i != -1) {
                                View mainCalendar = activity16.findViewById(R.id.ll_main_calendar);
                                Drawable drawable = activity16.activity.getDrawable(R.drawable.trans_rounded_bg_action_center);
                                ActivityUtil.setTint(drawable, adjustedColor);
                                mainCalendar.setBackground(drawable);
                            } else {
                                View mainCalendar = activity16.findViewById(R.id.ll_main_calendar);
                                Drawable drawable2 = activity16.activity.getDrawable(R.drawable.trans_rounded_bg_action_center);
                                ActivityUtil.setTint(drawable2, activity16.adjustPanelColor(Color.parseColor(activity16.getStartMenuColor())));
                                mainCalendar.setBackground(drawable2);
                            }
                            activity16.postToView(activity16.findViewById(R.id.rl_calendar_blur));
                            // The arrows get the time colour here but white again near the end of
                            // this branch, so the white tint is what remains.
                            activity16.tintCalendarArrows(Color.parseColor(LauncherPrefs.getTimeColor(activity16.activity)));
                            // For example, white scores 255 and takes the Light styles, while pure
                            // blue scores about 18 and takes the Dark styles.
                            int parseColor2 = Color.parseColor(LauncherPrefs.getStartMenuColor(activity16, LauncherPrefs.getStartMenuTextColor(activity16)));
                            // Relative luminance picks dark or light calendar text.
                            if (((Color.blue(parseColor2) * 0.0722d) + ((Color.green(parseColor2) * 0.7152d) + (Color.red(parseColor2) * 0.2126d))) < 128.0d) {
                                ((MaterialCalendarView) activity16.findViewById(R.id.calendarView)).setWeekDayTextAppearance(R.style.CustomWeekTextAppearanceDark);
                                ((MaterialCalendarView) activity16.findViewById(R.id.calendarView)).setHeaderTextAppearance(R.style.CustomWeekTextAppearanceDark);
                                ((MaterialCalendarView) activity16.findViewById(R.id.calendarView)).setDateTextAppearance(R.style.CustomWeekTextAppearanceDark);
                            } else {
                                ((MaterialCalendarView) activity16.findViewById(R.id.calendarView)).setWeekDayTextAppearance(R.style.CustomWeekTextAppearanceLight);
                                ((MaterialCalendarView) activity16.findViewById(R.id.calendarView)).setHeaderTextAppearance(R.style.CustomWeekTextAppearanceLight);
                                ((MaterialCalendarView) activity16.findViewById(R.id.calendarView)).setDateTextAppearance(R.style.CustomWeekTextAppearanceLight);
                            }
                            ((TextClock) activity16.findViewById(R.id.textClock_calendar)).setTextColor(Color.parseColor(LauncherPrefs.getTimeColor(activity16.activity)));
                            // A non-empty accent colours the date text blended 70% toward white
                            // (-1 is opaque white) and becomes the selection colour; with no
                            // accent both use #0078d7.
                            String accent2 = LauncherPrefs.getSelectedColor(activity16.activity);
                            if (!accent2.isEmpty()) {
                                ((TextClock) activity16.findViewById(R.id.ctc_calendar_date)).setTextColor(ColorUtils.blendARGB(Color.parseColor("#" + accent2), -1, 0.7f));
                                ((MaterialCalendarView) activity16.findViewById(R.id.calendarView)).setSelectionColor(Color.parseColor("#" + accent2));
                            } else {
                                ((TextClock) activity16.findViewById(R.id.ctc_calendar_date)).setTextColor(Color.parseColor("#0078d7"));
                                ((MaterialCalendarView) activity16.findViewById(R.id.calendarView)).setSelectionColor(Color.parseColor("#0078d7"));
                            }
                            Integer customColor = ThemeManager.getThemeColor(activity16.activity);
                            // A theme colour overrides both; OR-ing with -16777216 sets the alpha
                            // byte to FF so the colour is fully opaque.
                            if (customColor != null) {
                                ((TextClock) activity16.findViewById(R.id.ctc_calendar_date)).setTextColor(customColor.intValue() | -16777216);
                                ((MaterialCalendarView) activity16.findViewById(R.id.calendarView)).setSelectionColor(customColor.intValue() | -16777216);
                            }
                            // The glass style overrides colours set above: white clock text,
                            // wallpaper palette colours, light text styles and white arrows.
                            if (LauncherPrefs.isAuroraGlass(activity16)) {
                                View blurLayout = activity16.findViewById(R.id.rl_calendar_blur);
                                View calendarLayout = activity16.findViewById(R.id.ll_main_calendar);
                                if (blurLayout != null && calendarLayout != null) {
                                    float density = activity16.getResources().getDisplayMetrics().density;
                                    calendarLayout.setBackground(AuroraDialogUtils.createCardBackground(22.0f, activity16));
                                    // Padding is 10 dp on the sides and bottom and 6 dp on top; at
                                    // density 2 that is 20 px and 12 px. The blur view is clipped
                                    // to a 22 dp rounded outline.
                                    int round = Math.round(10.0f * density);
                                    float margin = density * 6.0f;
                                    calendarLayout.setPadding(round, Math.round(margin), round, round);
                                    blurLayout.setOutlineProvider(new OutlineProvider(density * 22.0f, (byte) 0));
                                    blurLayout.setClipToOutline(true);
                                    // Right and bottom margins of 6 dp are set only when the
                                    // layout params support margins.
                                    if (blurLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) blurLayout.getLayoutParams();
                                        marginLayoutParams.rightMargin = Math.round(margin);
                                        marginLayoutParams.bottomMargin = Math.round(margin);
                                        blurLayout.setLayoutParams(marginLayoutParams);
                                    }
                                    TextView textView = (TextView) activity16.findViewById(R.id.textClock_calendar);
                                    if (textView != null) {
                                        textView.setTextColor(-1);
                                    }
                                    TextView textView2 = (TextView) activity16.findViewById(R.id.ctc_calendar_date);
                                    if (textView2 != null) {
                                        textView2.setTextColor(WallpaperPalette.primaryTextColor());
                                    }
                                    if (calendarLayout instanceof ViewGroup) {
                                        ViewGroup viewGroup = (ViewGroup) calendarLayout;
                                        // The third child gets a background only if it exists.
                                        if (viewGroup.getChildCount() > 2) {
                                            viewGroup.getChildAt(2).setBackgroundColor(872415231);
                                        }
                                    }
                                    MaterialCalendarView materialCalendarView = (MaterialCalendarView) activity16.findViewById(R.id.calendarView);
                                    if (materialCalendarView != null) {
                                        materialCalendarView.setWeekDayTextAppearance(R.style.CustomWeekTextAppearanceLight);
                                        materialCalendarView.setHeaderTextAppearance(R.style.CustomWeekTextAppearanceLight);
                                        materialCalendarView.setDateTextAppearance(R.style.CustomWeekTextAppearanceLight);
                                        materialCalendarView.setSelectionColor(WallpaperPalette.primaryColor());
                                        for (Drawable drawable3 : new Drawable[]{materialCalendarView.getLeftArrowMask(), materialCalendarView.getRightArrowMask()}) {
                                            if (drawable3 != null) {
                                                drawable3.mutate().setTint(-1);
                                            }
                                        }
                                    }
                                }
                            }
                            // Any running animation is cancelled before alpha is reset to 0, so it
                            // cannot overwrite that value before the posted task runs.
                            activity16.bottomDismiss.animate().cancel();
                            activity16.bottomDismiss.setVisibility(0);
                            activity16.bottomDismiss.setAlpha(0.0f);
                            activity16.bottomDismiss.post(new MainActivityTask2(activity16, (byte) 27));
                            MaterialCalendarView materialCalendarView2 = (MaterialCalendarView) activity16.findViewById(R.id.calendarView);
                            if (materialCalendarView2 != null) {
                                // A font is applied only when theme_prefs holds a path to an
                                // existing file; a file that fails to load is ignored, leaving
                                // typeface null and the calendar fonts unchanged.
                                String string = activity16.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null);
                                if (string != null && !string.isEmpty() && new File(string).exists()) {
                                    try {
                                        typeface = Typeface.createFromFile(string);
                                    } catch (Exception unused) {
                                    }
                                }
                                if (typeface != null) {
                                    // The title, weekday labels and day cells each get the loaded
                                    // typeface.
                                    TitleFormatter formatter = new DateFormatTitleFormatter();
                                    materialCalendarView2.setTitleFormatter(new TaskResultCallback(formatter, typeface, (byte) 1));
                                    materialCalendarView2.setWeekDayFormatter(new TypefaceFormatter(typeface, (byte) 2));
                                    TypefaceDecorator decorator = new TypefaceDecorator(typeface);
                                    materialCalendarView2.addDecorator(decorator);
                                }
                            }
                            MaterialCalendarView materialCalendarView3 = (MaterialCalendarView) activity16.findViewById(R.id.calendarView);
                            CalendarDay today = CalendarDay.today();
                            // Today is selected only when it is non-null; the other branch does
                            // nothing.
                            if (today == null) {
                                materialCalendarView3.getClass();
                            } else {
                                materialCalendarView3.setDateSelected(today, true);
                            }
                            activity16.tintCalendarArrows(-1);
                            ((MaterialCalendarView) activity16.findViewById(R.id.calendarView)).setOnDateChangedListener(new CalendarDateListener(activity16));
                            break;
                        }
                    } else {
                        activity16.hideOverlays();
                        break;
                    }
                } else {
                    activity16.hideCalendarPanel();
                    break;
                }
                break;
            default:
                MainActivity activity17 = (MainActivity) params.owner;
                // The default branch plays the back button animation. When the dismiss layer is
                // gone (8) it starts StartMenuTask and clears the icon strip background; otherwise
                // it closes the action center.
                activity17.backButton.startAnimation(activity17.clickAnimation);
                if (activity17.dismissLayout.getVisibility() == 8) {
                    new StartMenuTask(this).start();
                    activity17.findViewById(R.id.visible_start_menu_icons).setBackgroundColor(0);
                    break;
                } else {
                    activity17.hideActionCenter();
                    break;
                }
        }
    }
}
