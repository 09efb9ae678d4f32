/*
 * Shows a dialog of built-in home-screen widgets grouped in collapsible sections, and lets the
 * user add one to the current pager page by tapping it or by long-pressing and dragging it.
 * showDialog inflates the layout and routes every section header and widget preview to onClick. It
 * also attaches one shared WidgetTouchListener to the previews, then creates and shows the dialog
 * once BitmapUtils.getWidgetsData calls back. A tap reaches handleWidget, which checks the app
 * database on a background thread and then either shows a duplicate toast or asks MainActivity to
 * schedule the widget. A long press hides the dialog window and passes the drag coordinates to
 * MainActivity until the finger lifts.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host passed in must be a MainActivity, because the pager, scheduling, home-screen and drag
 * calls all cast the context to it.
 */
public class WidgetsDialog implements View.OnClickListener {
    private final Activity context;
    /**
     * Assigned only inside the getWidgetsData callback in showDialog, so it stays null until that
     * callback has run; the dismiss and window calls that use it sit inside try blocks.
     */
    private androidx.appcompat.app.AlertDialog alertDialog;

    /**
     * Looked up in showDialog, so showHideLayouts and the preview listeners rely on showDialog
     * having run first.
     */
    private ImageView iv_arrow_search, iv_arrow_clock, iv_arrow_monitoring, iv_arrow_music, iv_arrow_events, iv_arrow_weather, iv_search_widget;
    private LinearLayout ll_main_clock, ll_music_main, ll_notes_main, ll_main_monitoring;
    /**
     * Kept as a plain View and null-checked in showHideLayouts, unlike the other section
     * containers.
     */
    private View rl_weather_content;
    /**
     * One flag per section, true while its content is visible; showHideLayouts leaves at most one
     * of them true.
     */
    private boolean isSearchLayoutExpanded = false;
    private boolean isClockLayoutExpanded = false;
    private boolean isMonitoringLayoutExpanded = false;
    private boolean isMusicLayoutExpanded = false;
    private boolean isEventsLayoutExpanded = false;
    private boolean isWeatherLayoutExpanded = false;

    public WidgetsDialog(Activity context) {
        this.context = context;
    }

    /**
     * Returns {height, type code} for a widget preview, using the same pairs that onClick passes
     * to handleWidget, so a widget added by drag matches one added by tap. For example, the RAM
     * preview gives {270, 10005}. Any other view, such as a section header, gives null, and the
     * long-press code then starts no drag.
     */
    private int[] getWidgetParams(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.iv_search_widget) return new int[]{20, 10006};
        if (viewId == ViewIds.iv_clock_widget) return new int[]{60, 10001};
        if (viewId == ViewIds.iv_analog_clock_widget) return new int[]{60, 10008};
        if (viewId == ViewIds.tv_battery_widget) return new int[]{200, 10002};
        if (viewId == ViewIds.tv_material_battery_widget) return new int[]{200, 100011};
        if (viewId == ViewIds.tv_material_battery_two_widget) return new int[]{200, 100013};
        if (viewId == ViewIds.tv_battery_mix_one_widget) return new int[]{200, 100014};
        if (viewId == ViewIds.tv_battery_mix_two_widget) return new int[]{200, 100015};
        if (viewId == ViewIds.tv_battery_mix_three_widget) return new int[]{200, 100016};
        if (viewId == ViewIds.tv_ram_widget) return new int[]{270, 10005};
        if (viewId == ViewIds.tv_material_ram_widget) return new int[]{270, 10010};
        if (viewId == ViewIds.tv_storage_widget) return new int[]{130, 10003};
        if (viewId == ViewIds.tv_material_storage_widget) return new int[]{130, 10009};
        if (viewId == ViewIds.iv_notes_widget) return new int[]{130, 100012};
        if (viewId == ViewIds.iv_material_notes_widget) return new int[]{130, 100017};
        if (viewId == ViewIds.iv_weather_widget) return new int[]{270, 10004};
        if (viewId == ViewIds.iv_music_widget) return new int[]{340, 10007};
        if (viewId == ViewIds.iv_material_music_widget) return new int[]{340, 100018};
        return null;
    }

    /**
     * Runs the duplicate lookup off the main thread, then switches back to the UI thread to show a
     * toast or schedule the add. Music widgets are looked up with both music type codes and no
     * page number. Every other type is looked up by its own type code together with the pager's
     * current page.
     */
    private void handleWidget(final int widgetH, final int type, final boolean isMusic) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ViewItemEntity item;
                if (isMusic) {
                    // Both music styles, 10007 and 100018, are passed together, so a widget of
                    // either style counts as already present.
                    List<Integer> musicIds = Arrays.asList(10007, 100018);
                    item = FileExplorerApp.getDatabase().viewItemDao().isMusicWidgetAdded("Widgets", false, musicIds);
                } else {
                    // The page index is read from the pager when the query runs, not when the
                    // widget preview was tapped.
                    item = FileExplorerApp.getDatabase().viewItemDao().getPageWidget("Widgets", false, type, ((MainActivity) context).pager.getCurrentItem());
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (item != null) {
                            // The activity can finish while the query is running, so no toast is
                            // shown on a finishing or destroyed activity.
                            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                if (isMusic) {
                                    Toast.makeText(context, "Music widget already present", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(context, "Widget already present", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            ((MainActivity) context).scheduleAction(widgetH, type, false, new EventListener() {
                                // Once the widget is scheduled, the home screen is refreshed
                                // through runWithCallback(null) and the dialog is closed.
                                @Override
                                public void onDone() {
                                    ((MainActivity) context).homeScreen.runWithCallback(null);
                                    try {
                                        // Wrapped in a try block so that an exception during
                                        // dismiss is printed, not thrown, after the widget has
                                        // already been scheduled.
                                        alertDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Attaches all views and listeners before the dialog exists, and defers create and show to the
     * getWidgetsData callback. The widgetsData list passed to that callback is not read.
     */
    public void showDialog() {

        // The context is wrapped so the dialog uses the AlertDialogCustomGrayBg style.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, StyleIds.AlertDialogCustomGrayBg));
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root because builder.setView attaches the view to the dialog.
        View widgetView = inflater.inflate(LayoutResources2.widgets_dialog_layout, null);

        builder.setTitle("Widgets");
        builder.setCancelable(true);
        builder.setView(widgetView);

        iv_arrow_search = widgetView.findViewById(ViewIds.iv_arrow_search);
        iv_arrow_clock = widgetView.findViewById(ViewIds.iv_arrow_clock);
        iv_arrow_monitoring = widgetView.findViewById(ViewIds.iv_arrow_monitoring);
        iv_arrow_music = widgetView.findViewById(ViewIds.iv_arrow_music);
        iv_arrow_events = widgetView.findViewById(ViewIds.iv_arrow_events);
        iv_arrow_weather = widgetView.findViewById(ViewIds.iv_arrow_weather);
        iv_search_widget = widgetView.findViewById(ViewIds.iv_search_widget);
        ll_music_main = widgetView.findViewById(ViewIds.ll_music_main);
        ll_notes_main = widgetView.findViewById(ViewIds.ll_notes_main);
        ll_main_clock = widgetView.findViewById(ViewIds.ll_main_clock);
        ll_main_monitoring = widgetView.findViewById(ViewIds.ll_main_monitoring);
        rl_weather_content = widgetView.findViewById(ViewIds.rl_weather_content);

        // Badges are hidden before the dialog is shown, so the user never sees them flash.
        hideProChipsIfAdRemoved(widgetView);

        // Section headers only expand or collapse their section, through onClick and
        // showHideLayouts.
        widgetView.findViewById(ViewIds.rl_search_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.rl_clock_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.rl_monitoring_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.rl_music_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.rl_events_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.rl_weather_widget).setOnClickListener(this);
        // Previews also get the touch listener below, which calls performClick for short taps;
        // this click listener is what adds the widget.
        iv_search_widget.setOnClickListener(this);
        widgetView.findViewById(ViewIds.iv_clock_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.iv_analog_clock_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.tv_battery_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.tv_material_battery_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.tv_material_battery_two_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.tv_battery_mix_one_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.tv_battery_mix_two_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.tv_battery_mix_three_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.tv_ram_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.tv_material_ram_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.tv_storage_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.tv_material_storage_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.iv_notes_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.iv_material_notes_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.iv_weather_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.iv_music_widget).setOnClickListener(this);
        widgetView.findViewById(ViewIds.iv_material_music_widget).setOnClickListener(this);

        BitmapUtils.getWidgetsData(context, ((MainActivity) context).pager.getCurrentItem(), new ResultCallback2() {
            @Override
            public void onResult(ArrayList<DesktopItem> widgetsData) {
                // The dialog is built only here, so the alertDialog field stays null until this
                // callback has run.
                alertDialog = builder.create();
                // The dialog is not shown on a finishing activity, though it is still created and
                // given its dismiss listener.
                if (!context.isFinishing()) {
                    alertDialog.show();
                }
                // Every dismissal calls MainActivity.setFlags, including the dismiss after a drag
                // is dropped and the one after a tap-add completes.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((MainActivity) context).setFlags();
                    }
                });
            }
        });

        // A single instance serves every preview; its gesture state is reset on each ACTION_DOWN,
        // so it assumes only one preview is touched at a time.
        WidgetTouchListener touchListener = new WidgetTouchListener();

        iv_search_widget.setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.iv_clock_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.iv_analog_clock_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.tv_battery_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.tv_material_battery_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.tv_material_battery_two_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.tv_battery_mix_one_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.tv_battery_mix_two_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.tv_battery_mix_three_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.tv_ram_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.tv_material_ram_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.tv_storage_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.tv_material_storage_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.iv_notes_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.iv_material_notes_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.iv_weather_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.iv_music_widget).setOnTouchListener(touchListener);
        widgetView.findViewById(ViewIds.iv_material_music_widget).setOnTouchListener(touchListener);
    }

    /**
     * When ads are removed, the pro badges on all premium previews are hidden; ids not found in
     * the inflated layout are skipped.
     */
    private void hideProChipsIfAdRemoved(View widgetView) {
        if (MainActivity.adsRemoved) {
            int[] proImageIds = {
                    ViewIds.iv_pro_battery,
                    ViewIds.iv_pro_material_battery,
                    ViewIds.iv_pro_material_battery_two,
                    ViewIds.iv_pro_battery_mix_one,
                    ViewIds.iv_pro_battery_mix_two,
                    ViewIds.iv_pro_battery_mix_three,
                    ViewIds.iv_pro_ram,
                    ViewIds.iv_pro_material_ram,
                    ViewIds.iv_pro_storage,
                    ViewIds.iv_pro_material_storage,
                    ViewIds.iv_pro_material_music,
                    ViewIds.iv_pro_music,
                    ViewIds.iv_pro_material_notes,
                    ViewIds.iv_pro_notes,
                    ViewIds.iv_pro_weather
            };
            for (int id : proImageIds) {
                View proView = widgetView.findViewById(id);
                if (proView != null) {
                    proView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only the search, digital clock and analog clock widgets are free; every other id counts as
     * premium. Only the long-press path calls this, while onClick makes its own check.
     */
    private boolean isPremiumWidget(int viewId) {
        return viewId != ViewIds.iv_search_widget
                && viewId != ViewIds.iv_clock_widget
                && viewId != ViewIds.iv_analog_clock_widget;
    }

    /**
     * Each block expands its section only if the tag matches and the section is collapsed; in
     * every other case the section collapses. Opening one section therefore closes all others, and
     * tapping an open header closes it. Example: with clock open, "search_layout" opens search and
     * closes clock, and a second "search_layout" closes search, leaving all sections closed. An
     * unknown tag collapses all sections.
     */
    private void showHideLayouts(String tag) {
        if (tag.equals("search_layout") && !isSearchLayoutExpanded) {
            iv_search_widget.setVisibility(View.VISIBLE);
            isSearchLayoutExpanded = true;
            iv_arrow_search.setImageResource(DrawableIds.up_arrow_black);
        } else {
            iv_search_widget.setVisibility(View.GONE);
            isSearchLayoutExpanded = false;
            iv_arrow_search.setImageResource(DrawableIds.down_arrow);
        }

        if (tag.equals("clock_layout") && !isClockLayoutExpanded) {
            ll_main_clock.setVisibility(View.VISIBLE);
            isClockLayoutExpanded = true;
            iv_arrow_clock.setImageResource(DrawableIds.up_arrow_black);
        } else {
            ll_main_clock.setVisibility(View.GONE);
            isClockLayoutExpanded = false;
            iv_arrow_clock.setImageResource(DrawableIds.down_arrow);
        }

        if (tag.equals("monitoring_layout") && !isMonitoringLayoutExpanded) {
            ll_main_monitoring.setVisibility(View.VISIBLE);
            isMonitoringLayoutExpanded = true;
            iv_arrow_monitoring.setImageResource(DrawableIds.up_arrow_black);
        } else {
            ll_main_monitoring.setVisibility(View.GONE);
            isMonitoringLayoutExpanded = false;
            iv_arrow_monitoring.setImageResource(DrawableIds.down_arrow);
        }

        if (tag.equals("music_layout") && !isMusicLayoutExpanded) {
            ll_music_main.setVisibility(View.VISIBLE);
            isMusicLayoutExpanded = true;
            iv_arrow_music.setImageResource(DrawableIds.up_arrow_black);
        } else {
            ll_music_main.setVisibility(View.GONE);
            isMusicLayoutExpanded = false;
            iv_arrow_music.setImageResource(DrawableIds.down_arrow);
        }

        if (tag.equals("event_layout") && !isEventsLayoutExpanded) {
            ll_notes_main.setVisibility(View.VISIBLE);
            isEventsLayoutExpanded = true;
            iv_arrow_events.setImageResource(DrawableIds.up_arrow_black);
        } else {
            ll_notes_main.setVisibility(View.GONE);
            isEventsLayoutExpanded = false;
            iv_arrow_events.setImageResource(DrawableIds.down_arrow);
        }

        if (tag.equals("weather_layout") && !isWeatherLayoutExpanded) {
            // Null-checked before use, because this view is the only section container the code
            // treats as possibly missing.
            if (rl_weather_content != null) rl_weather_content.setVisibility(View.VISIBLE);
            isWeatherLayoutExpanded = true;
            iv_arrow_weather.setImageResource(DrawableIds.up_arrow);
        } else {
            if (rl_weather_content != null) rl_weather_content.setVisibility(View.GONE);
            isWeatherLayoutExpanded = false;
            iv_arrow_weather.setImageResource(DrawableIds.down_arrow);
        }
    }

    /**
     * Tells a tap, a scroll and a long-press drag apart on widget previews. ACTION_DOWN starts a
     * 500 ms timer. Moving more than MOVE_THRESHOLD on either axis before the timer fires cancels
     * it, so the list can scroll. If the timer fires, a drag starts, and later moves and the
     * release are forwarded to MainActivity.
     */
    public class WidgetTouchListener implements View.OnTouchListener {
        private float initialX, initialY;
        private boolean isDragging = false;
        private Runnable longPressRunnable;
        /**
         * The no-argument Handler binds to the Looper of the creating thread; showDialog runs on
         * the UI thread, so the long-press runnable runs there too.
         */
        private final Handler longPressHandler = new Handler();
        /**
         * Set when a long press hits a premium widget without adsRemoved, so the following
         * ACTION_UP neither drops a widget nor counts as a click.
         */
        private boolean isPremiumCheckFailed = false;
        /**
         * Measured in raw screen pixels on each axis separately.
         */
        private static final float MOVE_THRESHOLD = 20f;

        @Override
        public boolean onTouch(final View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used so the deltas and drag positions do not
                    // depend on the preview's own position.
                    initialX = event.getRawX();
                    initialY = event.getRawY();
                    isDragging = false;
                    isPremiumCheckFailed = false;

                    // A long press starts dragging the widget onto the desktop
                    longPressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // If the timer fires while a drag is already active, it does nothing.
                            if (!isDragging) {
                                isDragging = true;
                                int[] params = getWidgetParams(view);
                                if (params != null) {
                                    // Free widgets skip this gate; premium ones need adsRemoved,
                                    // or the premium dialog opens and the drag is abandoned.
                                    if (isPremiumWidget(view.getId())) {
                                        if (!MainActivity.adsRemoved) {
                                            isDragging = false;
                                            isPremiumCheckFailed = true;
                                            if (context != null) {
                                                new PremiumFeaturesDialog((MainActivity) context).showDialog();
                                            }
                                            return;
                                        }
                                    }

                                    try {
                                        // The dialog is made invisible and undimmed rather than
                                        // dismissed, so the touched preview keeps receiving this
                                        // gesture while the drag goes on.
                                        if (alertDialog.getWindow() != null) {
                                            alertDialog.getWindow().setDimAmount(0.0f);
                                            alertDialog.getWindow().getDecorView().setVisibility(View.INVISIBLE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ((MainActivity) context).onInternalWidgetStartDrag(params[0], params[1], view);
                                    ((MainActivity) context).onDragMoved(event.getRawX(), event.getRawY());
                                    // Stops scrolling parents from intercepting the rest of the
                                    // gesture, which would send ACTION_CANCEL and end the drag.
                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }
                    };
                    // Returning true claims the gesture, so the later ACTION_MOVE and ACTION_UP
                    // events are delivered to this listener.
                    longPressHandler.postDelayed(longPressRunnable, 500);
                    return true;

                case MotionEvent.ACTION_MOVE:
                    if (isDragging) {
                        ((MainActivity) context).onDragMoved(event.getRawX(), event.getRawY());
                        return true;
                    } else {
                        // Example: a finger goes down at (100,100) and moves to (115,125). deltaY
                        // is 25, which exceeds 20, so the pending long press is cancelled.
                        float deltaX = Math.abs(event.getRawX() - initialX);
                        float deltaY = Math.abs(event.getRawY() - initialY);

                        if (deltaX > MOVE_THRESHOLD || deltaY > MOVE_THRESHOLD) {
                            longPressHandler.removeCallbacks(longPressRunnable);
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // The pending timer is cancelled first, so a quick tap cannot start a drag
                    // after the finger has lifted.
                    longPressHandler.removeCallbacks(longPressRunnable);

                    if (isPremiumCheckFailed) {
                        isPremiumCheckFailed = false;
                        return true;
                    }

                    if (isDragging) {
                        ((MainActivity) context).onTouchRelease(event.getRawX(), event.getRawY());
                        try {
                            alertDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isDragging = false;
                        // Gives touch interception back to the parent once the drag ends.
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    } else {
                        float deltaX = Math.abs(event.getRawX() - initialX);
                        float deltaY = Math.abs(event.getRawY() - initialY);
                        // Because ACTION_DOWN was consumed, the view never registers its own
                        // click, so a short tap is turned into one here. Example: down at
                        // (100,100) and up at (110,105) give deltas of 10 and 5, which produce a
                        // click.
                        if (deltaX < MOVE_THRESHOLD && deltaY < MOVE_THRESHOLD) {
                            view.performClick();
                        }
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // Clears the pending timer and the drag state on cancel; MainActivity gets no
                    // release call on this path.
                    longPressHandler.removeCallbacks(longPressRunnable);
                    isDragging = false;
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Returning false lets the view's own handling see moves and lifts that this listener
            // did not claim.
            return false;
        }
    }
    /**
     * Section headers toggle the accordion. The first three widgets are always added. All others
     * require MainActivity.adsRemoved, or the premium dialog opens instead.
     */
    @Override
    public void onClick(View view) {
        // Header ids are checked before widget ids. The height and type pairs passed to
        // handleWidget here must stay in step with getWidgetParams.
        if (view.getId() == ViewIds.rl_search_widget) {
            showHideLayouts("search_layout");
        } else if (view.getId() == ViewIds.rl_clock_widget) {
            showHideLayouts("clock_layout");
        } else if (view.getId() == ViewIds.rl_monitoring_widget) {
            showHideLayouts("monitoring_layout");
        } else if (view.getId() == ViewIds.rl_music_widget) {
            showHideLayouts("music_layout");
        } else if (view.getId() == ViewIds.rl_events_widget) {
            showHideLayouts("event_layout");
        } else if (view.getId() == ViewIds.rl_weather_widget) {
            showHideLayouts("weather_layout");
        } else if (view.getId() == ViewIds.iv_search_widget) {
            handleWidget(20, 10006, false);
        } else if (view.getId() == ViewIds.iv_clock_widget) {
            handleWidget(60, 10001, false);
        } else if (view.getId() == ViewIds.iv_analog_clock_widget) {
            handleWidget(60, 10008, false);
        } else {
            if (MainActivity.adsRemoved) {
                if (view.getId() == ViewIds.tv_battery_widget) {
                    handleWidget(200, 10002, false);
                } else if (view.getId() == ViewIds.tv_material_battery_widget) {
                    handleWidget(200, 100011, false);
                } else if (view.getId() == ViewIds.tv_material_battery_two_widget) {
                    handleWidget(200, 100013, false);
                } else if (view.getId() == ViewIds.tv_battery_mix_one_widget) {
                    handleWidget(200, 100014, false);
                } else if (view.getId() == ViewIds.tv_battery_mix_two_widget) {
                    handleWidget(200, 100015, false);
                } else if (view.getId() == ViewIds.tv_battery_mix_three_widget) {
                    handleWidget(200, 100016, false);
                } else if (view.getId() == ViewIds.tv_ram_widget) {
                    handleWidget(270, 10005, false);
                } else if (view.getId() == ViewIds.tv_material_ram_widget) {
                    handleWidget(270, 10010, false);
                } else if (view.getId() == ViewIds.tv_storage_widget) {
                    handleWidget(130, 10003, false);
                } else if (view.getId() == ViewIds.tv_material_storage_widget) {
                    handleWidget(130, 10009, false);
                } else if (view.getId() == ViewIds.iv_notes_widget) {
                    handleWidget(130, 100012, false);
                } else if (view.getId() == ViewIds.iv_material_notes_widget) {
                    handleWidget(130, 100017, false);
                } else if (view.getId() == ViewIds.iv_weather_widget) {
                    handleWidget(270, 10004, false);
                } else if (view.getId() == ViewIds.iv_music_widget) {
                    // Both music styles pass true, so handleWidget runs the combined music lookup
                    // instead of the per-page lookup.
                    handleWidget(340, 10007, true);
                } else if (view.getId() == ViewIds.iv_material_music_widget) {
                    handleWidget(340, 100018, true);
                }
            } else {
                // Any id that is not a header or a free widget reaches this branch, so tapping a
                // premium preview without adsRemoved opens the premium dialog.
                if (context != null) {
                    new PremiumFeaturesDialog(context).showDialog();
                }
            }
        }
    }
}
