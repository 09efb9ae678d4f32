/*
 * Feeds a RecyclerView with the start menu list, which mixes letter section headers with app rows.
 * The full list is kept in allItems, and items holds the visible page-sized prefix. That prefix
 * grows through loadMoreItems and is replaced by filter or updateItemsList, while updateItem
 * patches both lists. App rows load icons through Picasso and, on a tap, open the app or a PIN
 * dialog. A long press shows a popup, and a drag is handed to MainActivity through a touch
 * listener that runs its own long-press timer.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.SectionItem;
import com.squareup.picasso.Picasso;



import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StartMenuAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, kept by reference, so changes made to it by either side
     * are shared; updateItem writes into it.
     */
    private final ArrayList<ListItem> allItems;
    /**
     * The rows actually shown: getItemCount and binding read only this list, which starts as a
     * copy of the first itemsPerPage entries.
     */
    public final ArrayList<ListItem> items;
    public final Activity context;
    /**
     * Keyed by an app's userId; the long-click popup receives the matching entry.
     */
    private final HashMap<String, UserHandleInfo> userManagerHashMap;

    private static final int VIEW_TYPE_SECTION_HEADER = 1;
    private static final int VIEW_TYPE_SECTION_ITEM = 2;
    private static final int VIEW_TYPE_LOADING = 3;

    /**
     * Resolved once, in the constructor, from preferences; call getStartMenuTextColor again and
     * rebind to apply a changed color.
     */
    private int startMenuTextColor;
    public Picasso mPicasso;

    public boolean loading = false;
    public int visibleThreshold = 10;
    public int currentPage = 1;
    /**
     * Page size: the constructor and updateItemsList both cap the visible list at this many
     * entries.
     */
    public final int itemsPerPage = 30;

    public ArrayList<ListItem> originalItemsBeforeSearch;

    public StartMenuAdapter(Activity context, ArrayList<ListItem> items, HashMap<String, UserHandleInfo> userManagerHashMap, HashMap<String, AppDetail> appMap, Picasso picasso) {
        // With 75 items, entries 0 to 29 show; with 12 items, all 12 show. Copying the subList
        // view matters because items is later cleared and refilled, and clearing a live view would
        // also remove entries from allItems.
        this.items = new ArrayList<>(items.subList(0, Math.min(itemsPerPage, items.size())));
        this.allItems = items;
        this.context = context;
        this.userManagerHashMap = userManagerHashMap;
        this.mPicasso = picasso;
        // Must run after context is set, since it reads preferences through it.
        getStartMenuTextColor();
    }

    /**
     * Replaces the visible rows with every given item, not capped at itemsPerPage, and rebinds all
     * rows; allItems is left unchanged.
     */
    public void filter(List<ListItem> filteredApps) {
        items.clear();
        items.addAll(filteredApps);
        notifyDataSetChanged();
    }


    public ArrayList<ListItem> getAllItems() {
        return allItems;
    }

    /** Rebinds every row, as after a change of the home look (StyleCustomizer.refreshHome). */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Headers and apps are told apart by isSection, and onBindViewHolder casts along the same
        // split. A section entry must therefore be a SectionItem, and every other entry an
        // AppDetail.
        if (items.get(position).isSection()) {
            return VIEW_TYPE_SECTION_HEADER; // Header view type
        }
        return VIEW_TYPE_SECTION_ITEM; // Regular item view type

    }

    public ArrayList<ListItem> getItems() {
        return items;
    }

    /**
     * Despite its name, this stores the parsed color and returns nothing; Color.parseColor throws
     * IllegalArgumentException if the stored preference string is not a valid color.
     */
    public void getStartMenuTextColor() {
        startMenuTextColor = Color.parseColor(Prefs.getStartMenuTextColor(context));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SECTION_HEADER) {
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it; RecyclerView attaches it itself.
            View headerView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.apps_list_header, parent, false);
            return new SectionHeaderViewHolder(headerView);
        } else if (viewType == VIEW_TYPE_SECTION_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.apps_list_start_menu_item, parent, false);
            return new AppItemViewHolder(itemView);
        } else {
            // Any view type other than the two returned by getItemViewType gets a hidden, empty
            // holder, so creation never fails.
            View v = new View(parent.getContext());
            v.setVisibility(View.GONE); // Empty hidden view for any other view type
            return new RecyclerView.ViewHolder(v) {};
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder.getItemViewType() == VIEW_TYPE_SECTION_HEADER) {
            SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) holder;
            headerViewHolder.bind((SectionItem) items.get(position));
        } else if (holder.getItemViewType() == VIEW_TYPE_SECTION_ITEM) {
            AppDetail item = (AppDetail) items.get(position);
            ((StartMenuAdapter.AppItemViewHolder) holder).bind(item, position);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    // Method to load more items
    public void loadMoreItems(List<ListItem> newItems) {
        // Inserting at the old end lets the list announce only the new rows: with 30 rows shown
        // and 30 new ones, rows 30 to 59 are announced. It also clears loading so the next page
        // can be requested.
        int startIndex = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(startIndex, newItems.size());
        loading = false;
    }

    // Method to update the items list
    public void updateItemsList(List<ListItem> newItems) {
        items.clear();
        // Resets to the first page of the new list, as the constructor does; the new list is not
        // stored in allItems.
        items.addAll(newItems.subList(0, Math.min(itemsPerPage, newItems.size())));
        notifyDataSetChanged();
    }

    public void updateItem(AppDetail updatedItem) {
        // Matches an app by both package and activity name, so two launch activities of one
        // package stay apart; only the first match in each list is replaced. Section entries are
        // skipped before the cast to AppDetail.
        for (int i = 0; i < allItems.size(); i++) {
            if (!allItems.get(i).isSection() && ((AppDetail) allItems.get(i)).pkg.equals(updatedItem.pkg) &&
                    ((AppDetail) allItems.get(i)).activityInfoName.equals(updatedItem.activityInfoName)) {
                allItems.set(i, updatedItem);
                break;
            }
        }
        // Only the visible list needs a change notice; an app that has not yet been paged in is
        // updated in allItems alone.
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isSection() && ((AppDetail) items.get(i)).pkg.equals(updatedItem.pkg) &&
                    ((AppDetail) items.get(i)).activityInfoName.equals(updatedItem.activityInfoName)) {
                items.set(i, updatedItem);
                notifyItemChanged(i);
                break;
            }
        }
    }

    // ViewHolder for app items
    public class AppItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_app_name;
        ImageView iv_icon;
        ImageView iv_locked_icon;
        ImageView iv_hidden_icon;

        // Drag and long press handling
        private float initialX, initialY;
        /**
         * Distance in raw pixels, on either axis, past which a press counts as a drag or a scroll.
         */
        private static final float MOVE_THRESHOLD = 20f;
        private boolean isLongPressTriggered = false;
        private boolean isDragging = false;
        /**
         * Posts the long-press timer, which runs on the looper of the thread that creates the
         * holder.
         */
        private Handler longPressHandler = new Handler();

        public AppItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_app_name = itemView.findViewById(IdRes.tv_app_name);
            iv_icon = itemView.findViewById(IdRes.iv_icon);
            iv_hidden_icon = itemView.findViewById(IdRes.iv_hidden_icon);
            iv_locked_icon = itemView.findViewById(IdRes.iv_locked_icon);
        }

        public void bind(final AppDetail item, final int position) {
            // Both badges use INVISIBLE rather than GONE, so the row keeps the same layout whether
            // or not they show.
            if (item.isHidden) {
                iv_hidden_icon.setVisibility(View.VISIBLE);
            } else {
                iv_hidden_icon.setVisibility(View.INVISIBLE);
            }
            if (item.isLocked) {
                iv_locked_icon.setVisibility(View.VISIBLE);
            } else {
                iv_locked_icon.setVisibility(View.INVISIBLE);
            }

            tv_app_name.setTextColor(startMenuTextColor);
            tv_app_name.setText(item.label);

            try {
                // The icon key joins label, user id and package, so the same package under two
                // users gets separate icons. Exceptions thrown while starting the load are
                // printed, and the row still shows its text.
                mPicasso.load(AppIconFetcher.appIconUri(item.label + item.userId + item.pkg))
                        .into(iv_icon);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Set up click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Attributes appItem = new Attributes(item.userId, item.label, true, item.pkg, item.activityInfoName,
                            item.isHidden, item.isLocked, item.isCurrentUser);
                    // Locked apps go through a PIN dialog that receives the holder's current
                    // adapter position; others are launched directly through the activity.
                    if (item.isLocked) {
                        new PinConfirmDialog(context, appItem, getAbsoluteAdapterPosition(), "app_pin_start_menu").showDialog();
                    } else {
                        ((MainActivity) context).onItemClickListener(appItem, "");
                    }
                }
            });

            // Set up long click listener
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // If no entry exists for this userId, showPopup receives null. The position
                    // passed is the one captured at bind time.
                    UserHandleInfo currentUser = userManagerHashMap.get(item.userId);
                    LauncherUtils.showPopup(context, item, position, itemView, currentUser);
                    // Returning true consumes the long click, so no tap follows it.
                    return true;
                }
            });

            // Set up touch listener for drag and drop
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // On DOWN, a 500 ms timer starts and later sets isLongPressTriggered. A MOVE
                    // past MOVE_THRESHOLD after the timer fires starts a drag, while such a move
                    // before it fires cancels the timer as a scroll. UP or CANCEL ends any drag
                    // and resets the state.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            initialX = event.getRawX();
                            initialY = event.getRawY();
                            isLongPressTriggered = false;
                            isDragging = false;

                            // Start long press detection
                            longPressHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isDragging) {
                                        isLongPressTriggered = true;
                                        Log.d("DragStartMenu", "Long press timer triggered for: " + item.label);
                                    }
                                }
                            }, 500); // 500ms for long press
                            // Don't consume the event, allow click to work
                            return false;

                        case MotionEvent.ACTION_MOVE:
                            float deltaX = Math.abs(event.getRawX() - initialX);
                            float deltaY = Math.abs(event.getRawY() - initialY);

                            // For example, once the timer has fired, a move of 25 px starts a
                            // drag, while a move of 15 px does nothing until the finger passes 20
                            // px.
                            if (isLongPressTriggered && !isDragging) {
                                // Check if we should start dragging
                                if (deltaX > MOVE_THRESHOLD || deltaY > MOVE_THRESHOLD) {
                                    isDragging = true;
                                    Log.d("DragStartMenu", "Drag started for: " + item.label);

                                    // Start dragging in MainActivity
                                    ((MainActivity) context).startDragFromStartMenu(item);
                                    // Also update drag position immediately
                                    ((MainActivity) context).onDragMoved(event.getRawX(), event.getRawY());
                                    // Request parent to not intercept touch events
                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                    // Returning true claims the gesture for this row, and because
                                    // the parent may no longer intercept, later moves reach the
                                    // isDragging branch.
                                    return true;
                                }
                            } else if (isDragging) {
                                // Continue updating drag position
                                ((MainActivity) context).onDragMoved(event.getRawX(), event.getRawY());
                                return true;
                            } else {
                                // Not in long press mode, check if it's a scroll
                                if (deltaX > MOVE_THRESHOLD || deltaY > MOVE_THRESHOLD) {
                                    // Passing null clears every pending post on this handler, so
                                    // the timer cannot mark a long press after a scroll has begun.
                                    longPressHandler.removeCallbacksAndMessages(null);
                                    isLongPressTriggered = false;
                                }
                            }
                            return false;

                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // Clearing the timer first stops a late long-press flag from carrying
                            // into the next gesture.
                            longPressHandler.removeCallbacksAndMessages(null);

                            if (isDragging) {
                                // End dragging
                                ((MainActivity) context).handleDragRelease(event.getRawX(), event.getRawY());
                                isDragging = false;
                                isLongPressTriggered = false;
                                // Allow parent to intercept again
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                            }

                            // Reset states
                            isLongPressTriggered = false;
                            isDragging = false;
                            return false; // Let click event work if it was a tap
                    }
                    return false;
                }
            });
        }
    }

    // ViewHolder for section headers
    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView sectionView;

        public SectionHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            sectionView = itemView.findViewById(IdRes.list_item_section_text);
        }

        public void bind(@NonNull SectionItem item) {
            // Headers take no long click. Only a tap is handled, and it asks the activity to show
            // the grid view.
            itemView.setOnLongClickListener(null);
            itemView.setLongClickable(false);
            sectionView.setTextColor(startMenuTextColor);
            // String.valueOf turns the letter into text, whatever type getAlphabet returns.
            sectionView.setText(String.valueOf(item.getAlphabet()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) context).showGridView(true);
                }
            });
        }
    }
}
