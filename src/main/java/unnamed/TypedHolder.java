package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Trace;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multi-purpose holder; what the object slots and the flag mean depends on {@link #kind}.
 */
public final class TypedHolder implements ValueSupplier, TrackInfoFactory, TrackSink {
    /**
     * The one tip bubble currently on screen; showTipBubble dismisses it before adding another,
     * and dismissTip clears it only while it still points at that holder.
     */
    public static TypedHolder activeTip;
    public final byte kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public boolean flag;

    /**
     * Kinds 1 and 9 get preset slots here; any other kind leaves all three slots null and the flag
     * false.
     */
    public TypedHolder(byte kind) {
        this.kind = kind;
        if (kind == 1) {
            primary = new Intent("android.intent.action.VIEW");
            secondary = new ColorSchemeParams((byte) 21);
            flag = true;
        } else if (kind == 9) {
            primary = new Object();
            tertiary = new ArrayList<>();
            secondary = new ArrayList<>();
            flag = true;
        }
    }

    /**
     * Kind 3: the written-flags array exists only while the entry is not yet readable, with one
     * slot when the cache is single-slot and none otherwise.
     */
    public TypedHolder(DiskCache cache, CacheEntry readEntry) {
        this.kind = (byte) 3;
        this.tertiary = cache;
        this.primary = readEntry;
        this.secondary = readEntry.readable ? null : new boolean[cache.singleSlot ? 1 : 0];
    }

    public TypedHolder(ComponentCallbacks2 callbacks, Object first, Object second, byte kind) {
        this.kind = kind;
        this.primary = callbacks;
        this.secondary = first;
        this.tertiary = second;
    }

    public TypedHolder(Object _primary, Object _secondary, byte _kind) {
        this.kind = _kind;
        this.flag = false;
        this.primary = _primary;
        this.secondary = _secondary;
        this.tertiary = null;
    }

    public TypedHolder(Exception e, byte _kind) {
        this.kind = _kind;
        this.flag = false;
        this.primary = null;
        this.secondary = null;
        this.tertiary = e;
    }

    public TypedHolder(MainActivity mainActivity, ViewItem viewItem, HomeScreenView homeScreenView, boolean renameFolder) {
        this.kind = (byte) 6;
        this.primary = mainActivity;
        this.secondary = viewItem;
        this.tertiary = homeScreenView;
        this.flag = renameFolder;
    }

    /**
     * Kind 14: primary holds the map with a dirty mark, secondary holds at most one pending write
     * task, tertiary holds the host whose disk-write worker runs it.
     */
    public TypedHolder(WorkerHost slot, boolean maintainOrder) {
        this.kind = (byte) 14;
        this.tertiary = slot;
        this.secondary = new AtomicReference<>(null);
        this.flag = maintainOrder;
        KeyValueMap values = new KeyValueMap(maintainOrder ? 8192 : 1024);
        // The mark starts false, so a fresh map is not dirty until putValue changes it.
        this.primary = new AtomicMarkableReference<>(values, false);
    }

    /**
     * Kind 7 is a tip bubble; tertiary is the auto-dismiss task that showTipBubble schedules and
     * dismissTip cancels.
     */
    public TypedHolder(View view, FrameLayout frameLayout) {
        this.kind = (byte) 7;
        this.tertiary = new TipTask(this, (byte) 1);
        this.primary = view;
        this.secondary = frameLayout;
    }

    public TypedHolder(ContentKey key, JobHandle job) {
        this.kind = (byte) 13;
        this.tertiary = new JobCallback(this, (byte) 2);
        this.secondary = key;
        this.primary = job;
    }

    public TypedHolder(ContentHandle handle, ContentKey key, ContentListener[] listeners, boolean enabled) {
        this.kind = (byte) 16;
        this.tertiary = handle;
        this.primary = key;
        this.secondary = listeners;
        this.flag = enabled;
    }

    public TypedHolder(FirebaseMessaging firebaseMessaging, EventSubscriber subscriber) {
        this.kind = (byte) 5;
        this.tertiary = firebaseMessaging;
        this.primary = subscriber;
    }

    public TypedHolder(byte kind, Object first, Object second, Object third, boolean enabled) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.flag = enabled;
        this.tertiary = third;
    }

    /**
     * With a null session this yields the same state as the kind-1 byte constructor.
     */
    public TypedHolder(CustomTabSession session) {
        this.kind = (byte) 1;
        Intent intent = new Intent("android.intent.action.VIEW");
        this.primary = intent;
        this.secondary = new ColorSchemeParams((byte) 21);
        this.flag = true;
        if (session != null) {
            intent.setPackage(session.componentName.getPackageName());
            IBinder binder = session.callback.asBinder();
            Bundle bundle = new Bundle();
            // The session travels as a binder inside a Bundle, because Intent extras cannot carry
            // an IBinder directly.
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder);
            intent.putExtras(bundle);
        }
    }

    /**
     * Kind 2: secondary holds one written flag per file index (indices 0 and 1) until the entry
     * becomes readable.
     */
    public TypedHolder(FileCache entry, FileCacheEntry editor) {
        this.kind = (byte) 2;
        this.tertiary = entry;
        this.primary = editor;
        this.secondary = editor.readable ? null : new boolean[2];
    }

    public TypedHolder(SceneSource source, SceneTarget target, CompositionFactory offlineCompositionFactory) {
        this.kind = (byte) 10;
        this.primary = source;
        this.secondary = target;
        this.tertiary = offlineCompositionFactory;
        this.flag = true;
    }

    public TypedHolder(TrackSink sink, SubtitleParserFactory parserFactory) {
        this.kind = (byte) 18;
        this.primary = sink;
        this.secondary = parserFactory;
        this.tertiary = new SparseArray<>();
    }

    public TypedHolder(HttpCall call, ExchangeFinder finder, ExchangeCodec codec) {
        this.kind = (byte) 4;
        // Throws NullPointerException here if finder is null, before any slot is set.
        finder.getClass();
        this.primary = call;
        this.secondary = finder;
        this.tertiary = codec;
    }

    public TypedHolder(PrefsOwner owner, String key) {
        this.kind = (byte) 20;
        this.tertiary = owner;
        ArgChecks.checkNotNull(key);
        this.primary = key;
    }

    /**
     * Index must be 0 or 1 while the entry is not readable, or the written-flags array throws
     * ArrayIndexOutOfBoundsException.
     */
    public DataSink openEntry(int index) {
        FileCache cache = (FileCache) this.tertiary;
        synchronized (cache) {
            // The flag is set once this edit is committed or aborted; opening after that is an
            // error.
            if (this.flag) {
                throw new IllegalStateException("Check failed.");
            }
            // A holder that is no longer the entry's writer gets a sink that drops every byte, so
            // stale edits never touch the files.
            if (!ObjectUtils.areEqual(((FileCacheEntry) this.primary).writer, this)) {
                return new DiscardingSink();
            }
            if (!((FileCacheEntry) this.primary).readable) {
                boolean[] written = (boolean[]) this.secondary;
                written[index] = true;
            }
            FilePath file = (FilePath) ((FileCacheEntry) this.primary).dirtyFiles.get(index);
            DataSink sink;
            try {
                if (false) {
                    throw (FileNotFoundException) null;
                }
                FileSystemAccess fileSystem = cache.fileSystem;
                sink = fileSystem.openSink(file);
            } catch (FileNotFoundException e) {
                // A file that cannot be opened also yields a dropping sink instead of an
                // exception.
                return new DiscardingSink();
            }
            return new GuardedSink(sink, new EditFailureCallback(cache, this, (byte) 15));
        }
    }

    /**
     * Runs at most once per holder; the flag blocks repeat calls from the several buttons and
     * cancel paths.
     */
    public void saveUsername(TilePopup tilePopup, EditText editText, String name) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.secondary;
        Context context = (Activity) this.primary;
        if (this.flag) {
            return;
        }
        this.flag = true;
        editor.putBoolean("showUsernameDialog", false);
        // commit() writes synchronously, so the dialog-suppression flag is on disk before the rest
        // runs.
        editor.commit();
        // A null name only turns the dialog off; no username is stored and no label is updated.
        if (name != null) {
            PreferenceStore.getPrefs(context.getApplicationContext()).edit().putString("username", name).apply();
            if (context instanceof MainActivity) {
                TextView textView = ((MainActivity) context).clearAllText;
                if (textView != null) {
                    textView.setText(name);
                }
            }
        }
        LauncherUtils.hideEditTextSoftKeyboard(context, editText);
        LauncherUtils.dismissDialog(tilePopup);
        AppListListener listener = (AppListListener) this.tertiary;
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void showNameDialog() {
        switch (this.kind) {
            case 6: {
                ViewItem viewItem = (ViewItem) this.secondary;
                MainActivity mainActivity = (MainActivity) this.primary;
                View dialogView = LayoutInflater.from(mainActivity).inflate(R.layout.custom_alert_dialog_layout, null);
                DialogBuilder dialogBuilder = new DialogBuilder(new ThemedDialogContext(mainActivity, R.style.AlertDialogCustom));
                DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                // Folders always use the label; other items prefer a non-empty rename and fall
                // back to the label.
                if (this.flag) {
                    dialogParams.title = mainActivity.getString(R.string.rename_x_folder, viewItem.label);
                } else {
                    String rename = viewItem.rename;
                    if (rename == null || rename.isEmpty()) {
                        dialogParams.title = mainActivity.getString(R.string.rename_x, viewItem.label);
                    } else {
                        dialogParams.title = mainActivity.getString(R.string.rename_x, viewItem.rename);
                    }
                }
                EditText editText = (EditText) dialogView.findViewById(R.id.et_userName);
                editText.setHint(R.string.enter_folder_name);
                editText.setText(viewItem.label);
                dialogParams.cancelable = false;
                dialogParams.customView = dialogView;
                dialogBuilder.setPositiveButtonRes(R.string.done, null);
                dialogBuilder.setNegativeButtonRes(R.string.cancel, new MultiDialogClickListener(this, editText, (byte) 1));
                TilePopup popup = dialogBuilder.create();
                DialogRegistry.register(mainActivity, popup);
                popup.setOnDismissListener(new DismissListener(this, (byte) 8));
                popup.getButton(-1).setOnClickListener(new RenameClickListener(this, editText, popup, (byte) 2));
                return;
            }
            default: {
                Activity activity = (Activity) this.primary;
                // Showing a dialog on a finishing or destroyed activity fails, so nothing is built
                // in that case.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_alert_dialog_layout, null);
                DialogBuilder dialogBuilder = new DialogBuilder(new ThemedDialogContext(activity, R.style.AlertDialogCustom));
                DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                EditText editText = (EditText) dialogView.findViewById(R.id.et_userName);
                dialogParams.cancelable = true;
                dialogParams.title = activity.getString(R.string.device_name);
                dialogParams.customView = dialogView;
                dialogBuilder.setPositiveButtonText(activity.getString(R.string.done), null);
                dialogBuilder.setNegativeButtonText(activity.getString(R.string.intro_skip), null);
                // Creation and listener setup failures are logged and swallowed; the dialog is
                // then simply not shown.
                try {
                    TilePopup popup = dialogBuilder.create();
                    popup.setCanceledOnTouchOutside(true);
                    popup.setOnCancelListener(new NameCancelListener(this, popup, editText));
                    DialogRegistry.register(activity, popup);
                    popup.getButton(-1).setOnClickListener(new NameClickListener(this, editText, popup));
                    popup.getButton(-2).setOnClickListener(new NameClickListener(this, popup, editText));
                    popup.setOnDismissListener(new DismissListener(this, (byte) 19));
                } catch (Exception e) {
                    Logger.error("UserNameDialog", e);
                }
                return;
            }
        }
    }

    /**
     * Returns false when the content root is not a FrameLayout or either view has not been laid
     * out yet (width 0); any previous tip is already gone by then.
     */
    public static boolean showTipBubble(MainActivity mainActivity, TileLabelView anchor, int tipType, int iconRes, String title, String text, String buttonText, Runnable runnable) {
        TypedHolder current = activeTip;
        if (current != null) {
            current.dismissTip(false);
        }
        View content = mainActivity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout) || anchor.getWidth() == 0 || content.getWidth() == 0) {
            return false;
        }
        FrameLayout frameLayout = (FrameLayout) content;
        float density = mainActivity.getResources().getDisplayMetrics().density;
        View bubble = LayoutInflater.from(mainActivity).inflate(R.layout.home_tip_bubble, frameLayout, false);
        boolean customizing = tipType == 2;
        TextView titleView = (TextView) bubble.findViewById(R.id.tip_title);
        TextView textView = (TextView) bubble.findViewById(R.id.tip_text);
        TextView buttonView = (TextView) bubble.findViewById(R.id.tip_button);
        ImageView iconView = (ImageView) bubble.findViewById(R.id.tip_icon);
        View iconBox = bubble.findViewById(R.id.tip_icon_box);
        // A non-null title means caller-supplied texts and icon; otherwise tipType 2 picks the pro
        // variant and every other type the customize variant.
        if (title != null) {
            titleView.setText(title);
            textView.setText(text);
            buttonView.setText(buttonText + "  \u203a");
            if (iconRes != 0) {
                iconView.setImageResource(iconRes);
                iconView.setColorFilter(-1);
            }
        } else if (customizing) {
            titleView.setText(R.string.home_tip_pro_title);
            textView.setText(R.string.home_tip_pro_text);
            buttonView.setText(mainActivity.getString(R.string.go_pro) + "  \u203a");
            buttonView.setBackgroundResource(R.drawable.home_tip_button_pro);
            buttonView.setTextColor(-12966912);
            iconBox.setBackgroundResource(R.drawable.home_tip_icon_box_pro);
            iconView.setImageResource(R.drawable.ic_premium_crown);
        } else {
            titleView.setText(R.string.home_tip_customize_title);
            textView.setText(R.string.home_tip_customize_text);
            buttonView.setText(mainActivity.getString(R.string.home_tip_customize_button) + "  \u203a");
        }
        // Worked example at density 2.0 on a 1080 px root: margin 24, bubbleWidth = min(1080 - 48,
        // 840) = 840.
        float edge = 12.0f * density;
        int margin = Math.round(edge);
        int bubbleWidth = Math.min(frameLayout.getWidth() - (margin * 2), Math.round(420.0f * density));
        // Width is EXACTLY bubbleWidth and height UNSPECIFIED, so measuredHeight is the natural
        // height for that width.
        bubble.measure(View.MeasureSpec.makeMeasureSpec(bubbleWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = bubble.getMeasuredHeight();
        int[] rootLocation = new int[2];
        int[] anchorLocation = new int[2];
        frameLayout.getLocationInWindow(rootLocation);
        anchor.getLocationInWindow(anchorLocation);
        int anchorX = anchorLocation[0] - rootLocation[0];
        int anchorY = anchorLocation[1] - rootLocation[1];
        int anchorCenterX = anchor.getWidth() / 2 + anchorX;
        int gap = Math.round(2.0f * density);
        int minTop = Math.round(40.0f * density);
        int top = anchorY - measuredHeight - gap;
        // Show above the anchor when there is room, otherwise below it
        boolean above = top >= minTop;
        // The bubble starts a third of its width left of the anchor centre, clamped to the
        // margins; with anchorCenterX 500 this gives 500 - 280 = 220, clamped to 1080 - 840 - 24 =
        // 216.
        int left = Math.max(margin, Math.min((frameLayout.getWidth() - bubbleWidth) - margin, anchorCenterX - (bubbleWidth / 3)));
        if (!above) {
            top = anchor.getHeight() + anchorY + gap;
        }
        ImageView tailUp = (ImageView) bubble.findViewById(R.id.tip_tail_up);
        ImageView tailDown = (ImageView) bubble.findViewById(R.id.tip_tail_down);
        ImageView tail = above ? tailDown : tailUp;
        tailUp.setVisibility(above ? 8 : 0);
        tailDown.setVisibility(above ? 0 : 8);
        int colorIndex = ThemeState.isDarkMode(mainActivity) ? 8 : 7;
        BlurSource blurSource = mainActivity.getBlurSource();
        boolean translucent = blurSource != null && DisplayPrefs.isTranslucent(mainActivity);
        // Keeps the palette RGB and swaps the alpha: 0xE0 (224 of 255) when translucent, fully
        // opaque otherwise.
        int rgb = Palette.colorAt(colorIndex) & 16777215;
        int alpha = translucent ? -536870912 : -16777216;
        tail.setImageDrawable(new TailDrawable(alpha | rgb, !above));
        int tailWidth = Math.round(22.0f * density);
        int tailInset = Math.round(26.0f * density);
        int maxTailMargin = bubbleWidth - Math.round(edge) - tailInset - tailWidth;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tail.getLayoutParams();
        // Aligns the tail centre with the anchor centre, clamped inside the card; with left 216:
        // 500 - 216 - 22 = 262, within [52, 840 - 24 - 52 - 44 = 720].
        layoutParams.leftMargin = Math.max(tailInset, Math.min(maxTailMargin, anchorCenterX - left - (tailWidth / 2)));
        tail.setLayoutParams(layoutParams);
        if (!above) {
            bubble.findViewById(R.id.tip_close).setTranslationY(11.0f * density);
        }
        FrameLayout.LayoutParams bubbleParams = new FrameLayout.LayoutParams(bubbleWidth, -2);
        bubbleParams.leftMargin = left;
        // A bubble placed below an anchor near the top could compute a negative top; it is pinned
        // to 0.
        bubbleParams.topMargin = Math.max(0, top);
        frameLayout.addView(bubble, bubbleParams);
        TypedHolder tip = new TypedHolder(bubble, frameLayout);
        // Registered only after the view is added, so dismissTip always has a view to remove.
        activeTip = tip;
        MultiClickListener multiClickListener = new MultiClickListener(tip, runnable, (byte) 25);
        buttonView.setOnClickListener(multiClickListener);
        bubble.findViewById(R.id.tip_card).setOnClickListener(multiClickListener);
        bubble.findViewById(R.id.tip_close).setOnClickListener(new HolderClickAction(tip, (byte) 15));
        // The pivot sits at the tail tip, so scaling animates toward the anchor.
        bubble.setPivotX(layoutParams.leftMargin + (tailWidth / 2.0f));
        bubble.setPivotY(above ? measuredHeight : 0.0f);
        bubble.setAlpha(0.0f);
        View card = bubble.findViewById(R.id.tip_card);
        bubble.post(new HolderRunnable(tip, card, blurSource, colorIndex, bubble, (byte) 8));
        // Auto-dismisses after 15 seconds unless dismissTip removes this callback first.
        bubble.postDelayed((TipTask) tip.tertiary, 15000L);
        return true;
    }

    public static IOException wrapIOException(TypedHolder holder, boolean isResponse, IOException failure, int mask) {
        // Bits 4 and 8 of the mask switch off the response and request side respectively
        boolean withResponse = (mask & 4) == 0;
        boolean withRequest = (mask & 8) == 0;
        if (failure != null) {
            holder.reportFailure(failure);
        }
        if (withRequest) {
            CallEvents events = ((HttpCall) holder.primary).events;
            if (failure != null) {
                events.getClass();
            } else {
                events.getClass();
            }
        }
        if (withResponse) {
            CallEvents events = ((HttpCall) holder.primary).events;
            if (failure != null) {
                events.getClass();
            } else {
                events.getClass();
            }
        }
        // At most two of the four flags are true: isResponse selects the response pair, otherwise
        // the request pair; with mask 0 and isResponse false they are (true, true, false, false).
        return ((HttpCall) holder.primary).finishExchange(holder, withRequest && !isResponse, withResponse && !isResponse, withResponse && isResponse, withRequest && isResponse, failure);
    }

    /**
     * Any type other than 3 or 5 sets the flag that markAllReady later checks.
     */
    @Override
    public TrackWriter track(int id, int type) {
        TrackSink sink = (TrackSink) this.primary;
        if (type != 3 && type != 5) {
            this.flag = true;
        }
        if (type != 3) {
            return sink.track(id, type);
        }
        SparseArray sparseArray = (SparseArray) this.tertiary;
        // Type-3 writers are cached per id, so repeated calls for one id return the same wrapper
        // over a single underlying track.
        TextTrackWriter existing = (TextTrackWriter) sparseArray.get(id);
        if (existing != null) {
            return existing;
        }
        TextTrackWriter created = new TextTrackWriter(sink.track(id, 3), (SubtitleParserFactory) this.secondary);
        sparseArray.put(id, created);
        return created;
    }

    @Override
    public void setSeekTable(SeekTable seekTable) {
        ((TrackSink) this.primary).setSeekTable(seekTable);
    }

    /**
     * Builds one TrackInfo per track of the group, in track order; an empty group yields an empty
     * list.
     */
    @Override
    public ReadOnlyList createTrackInfos(int rendererIndex, TrackGroup group, int[] formatSupport) {
        SelectionParameters parameters = (SelectionParameters) this.secondary;
        FormatFilter filter = new FormatFilter((SelectorState) this.primary, parameters);
        int mixedSupport = ((int[]) this.tertiary)[rendererIndex];
        ReadOnlyIterator emptyIterator = ArrayBackedList.EMPTY_ITERATOR;
        CollectionChecks.checkNonNegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int count = 0;
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
            TrackInfo info = new TrackInfo(rendererIndex, group, trackIndex, parameters, formatSupport[trackIndex], this.flag, filter);
            int length = items.length;
            int newCount = count + 1;
            // Grows the array only when the next item does not fit; it starts with room for 4.
            int capacity = CapacityUtil.expandedCapacity(length, newCount);
            if (capacity > length) {
                items = Arrays.copyOf(items, capacity);
            }
            items[count] = info;
            count = newCount;
        }
        return ArrayBackedList.fromArray(items, count);
    }

    /**
     * Idempotent: the flag makes every call after the first a no-op.
     */
    public void dismissTip(boolean animated) {
        View view = (View) this.primary;
        if (this.flag) {
            return;
        }
        this.flag = true;
        if (activeTip == this) {
            activeTip = null;
        }
        // Cancels the pending auto-dismiss and any running entry animation before removing.
        view.removeCallbacks((TipTask) this.tertiary);
        view.animate().cancel();
        // A detached view cannot animate, so it is removed at once, as it is when no animation is
        // requested.
        if (!animated || !view.isAttachedToWindow()) {
            ((FrameLayout) this.secondary).removeView(view);
        } else {
            view.animate().alpha(0.0f).scaleX(0.92f).scaleY(0.92f).setDuration(160L).withEndAction(new TipTask(this, (byte) 0)).start();
        }
    }

    public LaunchRequest buildLaunchIntent() {
        Intent intent = (Intent) this.primary;
        // The session key is always present, holding a null binder when no session was given.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.flag);
        ((ColorSchemeParams) this.secondary).getClass();
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        String languageTag = null;
        // Uses the first adjusted default locale; an empty list or empty tag adds no header.
        if (!LocaleList.getAdjustedDefault().isEmpty()) {
            languageTag = LocaleList.getAdjustedDefault().get(0).toLanguageTag();
        }
        if (!TextUtils.isEmpty(languageTag)) {
            Bundle headers = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
            // A caller-supplied Accept-Language header is never overwritten.
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", languageTag);
                intent.putExtra("com.android.browser.headers", headers);
            }
        }
        // ActivityOptions are created lazily and only on API 34 and above; below that the options
        // bundle is null unless tertiary was already set.
        if (Build.VERSION.SDK_INT >= 34) {
            if (((ActivityOptions) this.tertiary) == null) {
                this.tertiary = ActivityOptions.makeBasic();
            }
            ApiLevel34.applyOptions((ActivityOptions) this.tertiary);
        }
        if (Build.VERSION.SDK_INT >= 36) {
            if (((ActivityOptions) this.tertiary) == null) {
                this.tertiary = ActivityOptions.makeBasic();
            }
            notificationItems.setBackgroundInteraction((ActivityOptions) this.tertiary, !intent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false));
        }
        ActivityOptions activityOptions = (ActivityOptions) this.tertiary;
        return new LaunchRequest(intent, activityOptions != null ? activityOptions.toBundle() : null, (byte) 3);
    }

    public ResponseBuilder blockCertificateRequest() throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            ResponseBuilder builder = ((ExchangeCodec) this.tertiary).readResponseHeaders();
            // A null builder is passed through unchanged; a non-null one is bound to this
            // exchange.
            if (builder != null) {
                builder.exchange = this;
            }
            return builder;
        } catch (IOException e) {
            ((HttpCall) this.primary).events.getClass();
            // The failure is recorded on the carrier before the exception propagates.
            reportFailure(e);
            throw e;
        }
    }

    /**
     * Second and later commits or aborts throw; the flag is set even when this holder had lost the
     * writer role.
     */
    public void commitSuccess() {
        FileCache cache = (FileCache) this.tertiary;
        synchronized (cache) {
            if (this.flag) {
                throw new IllegalStateException("Check failed.");
            }
            if (ObjectUtils.areEqual(((FileCacheEntry) this.primary).writer, this)) {
                cache.completeEdit(this, true);
            }
            this.flag = true;
        }
    }

    /**
     * Returns false and schedules nothing when the map reports no change.
     */
    public boolean putValue(String key, String value) {
        synchronized (this) {
            if (!((KeyValueMap) ((AtomicMarkableReference) this.primary).getReference()).put(key, value)) {
                return false;
            }
            AtomicMarkableReference reference = (AtomicMarkableReference) this.primary;
            // Marks the map dirty while keeping the same map instance.
            reference.set((KeyValueMap) reference.getReference(), true);
        }
        DelayedTask task = new DelayedTask(this, (byte) 22);
        AtomicReference pending = (AtomicReference) this.secondary;
        // Only one write task is queued at a time; if another is already pending this returns true
        // and relies on that task. The loop retries only when the pending slot was cleared between
        // the failed CAS and the check.
        do {
            if (pending.compareAndSet(null, task)) {
                ((SerialWorker) ((WorkerSet) ((WorkerHost) this.tertiary).workers).diskWrite).submit(task);
                return true;
            }
        } while (pending.get() == null);
        return true;
    }

    /**
     * Only the entry's current editor may call this; the directory is created under the cache lock
     * before the dirty file is handed out.
     */
    public File getCacheFile() {
        File file;
        synchronized ((DiskCache) this.tertiary) {
            CacheEntry entry = (CacheEntry) this.primary;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.secondary)[0] = true;
            }
            file = entry.getDirtyFile(0);
            ((DiskCache) this.tertiary).directory.mkdirs();
        }
        return file;
    }

    @Override
    public Object get() {
        // The flag is held during creation so a re-entrant call is detected; finally resets it, so
        // each outer call builds a new registry.
        if (!this.flag) {
            Trace.beginSection("Glide registry");
            this.flag = true;
            try {
                return RegistryBuilder.create((com.bumptech.glide.Glide) this.primary, (List) this.secondary, (AppModule) this.tertiary);
            } finally {
                this.flag = false;
                Trace.endSection();
            }
        }
        AppLog.fail("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        return null;
    }

    /**
     * Only an HttpConnection carrier yields a connection; any other carrier goes to AppLog.fail
     * and this returns null.
     */
    public HttpConnection getConnection() {
        HttpConnection connection;
        Carrier carrier = ((ExchangeCodec) this.tertiary).getCarrier();
        if (carrier instanceof HttpConnection) {
            connection = (HttpConnection) carrier;
        } else {
            connection = null;
        }
        if (connection != null) {
            return connection;
        }
        AppLog.fail("no connection for CONNECT tunnels");
        return null;
    }

    public String getStoredString() {
        // Reads preferences once; a missing key caches null too, and later calls return the cached
        // value.
        if (!this.flag) {
            this.flag = true;
            PrefsOwner owner = (PrefsOwner) this.tertiary;
            String key = (String) this.primary;
            this.secondary = owner.getPreferences().getString(key, null);
        }
        return (String) this.secondary;
    }

    /**
     * A missing Content-Type stays null in the body; failures while opening are reported and
     * rethrown.
     */
    public HttpResponseBody executeRequest(HttpResponse response) throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            String contentType = response.headers.get("Content-Type");
            if (contentType == null) {
                contentType = null;
            }
            long contentLength = ((ExchangeCodec) this.tertiary).reportedContentLength(response);
            ByteSource source = ((ExchangeCodec) this.tertiary).openResponseSource(response);
            CountingSource countingSource = new CountingSource(this, source, contentLength, false);
            return new HttpResponseBody(contentType, contentLength, new BufferedByteSource(countingSource));
        } catch (IOException e) {
            ((HttpCall) this.primary).events.getClass();
            reportFailure(e);
            throw e;
        }
    }

    /**
     * Acts only while this holder is the entry's writer: a closed cache aborts the edit, an open
     * one marks the entry writable.
     */
    public void markDirty() {
        FileCacheEntry entry = (FileCacheEntry) this.primary;
        if (ObjectUtils.areEqual(entry.writer, this)) {
            FileCache cache = (FileCache) this.tertiary;
            if (cache.closed) {
                cache.completeEdit(this, false);
            } else {
                entry.writable = true;
            }
        }
    }

    @Override
    public void markAllReady() {
        ((TrackSink) this.primary).markAllReady();
        if (this.flag) {
            for (int index = 0; index < ((SparseArray) this.tertiary).size(); index++) {
                ((TextTrackWriter) ((SparseArray) this.tertiary).valueAt(index)).suppressErrors = true;
            }
        }
    }

    /**
     * The flag marks this exchange as failed before the carrier is told.
     */
    public void reportFailure(IOException e) {
        this.flag = true;
        ((ExchangeCodec) this.tertiary).getCarrier().trackFailure((HttpCall) this.primary, e);
    }

    /**
     * One-time setup under the holder's lock; secondary caches the stored or manifest value, or
     * null when neither exists.
     */
    public synchronized void ensureInitialized() {
        if (this.flag) {
            return;
        }
        // A null result subscribes the handler, since no explicit setting exists.
        Boolean autoInitFlag = readAutoInitFlag();
        this.secondary = autoInitFlag;
        if (autoInitFlag == null) {
            EventHandler handler = new EventHandler((byte) 14);
            EventComponent component = (EventComponent) this.primary;
            component.subscribe(component.defaultExecutor, handler);
        }
        this.flag = true;
    }

    /**
     * A stored preference wins over manifest meta-data; a missing package or key returns null.
     */
    public Boolean readAutoInitFlag() {
        Bundle bundle;
        Context context = FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // 128 is GET_META_DATA, without which metaData is not filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null && (bundle = applicationInfo.metaData) != null && bundle.containsKey("firebase_messaging_auto_init_enabled")) {
                    return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                }
                return null;
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public synchronized boolean isAutoInitEnabled() {
        ensureInitialized();
        Boolean bool = (Boolean) this.secondary;
        if (bool != null) {
            return bool.booleanValue();
        }
        // With no explicit setting, the data-collection default decides.
        return FirebaseApp.getInstance().isDataCollectionDefaultEnabled();
    }

    /**
     * Kind 2 checks for a second completion and completes only while still the writer; every other
     * kind aborts through the DiskCache directly.
     */
    public void commitFailure() {
        switch (this.kind) {
            case 2: {
                FileCache cache = (FileCache) this.tertiary;
                synchronized (cache) {
                    if (this.flag) {
                        throw new IllegalStateException("Check failed.");
                    }
                    if (ObjectUtils.areEqual(((FileCacheEntry) this.primary).writer, this)) {
                        cache.completeEdit(this, false);
                    }
                    this.flag = true;
                }
                return;
            }
            default:
                ((DiskCache) this.tertiary).completeEdit(this, false);
                return;
        }
    }

    /**
     * Precondition: the call has an open exchange, no open request or response body, and is not
     * canceled.
     */
    public AppDatabaseHolder upgradeToWebSocket() throws SocketException {
        HttpCall call = (HttpCall) this.primary;
        if (call.upgraded) {
            AppLog.fail("Check failed.");
            return null;
        }
        // Set before the checks, so a failed check still leaves the call marked upgraded and a
        // retry goes to AppLog.fail.
        call.upgraded = true;
        call.watchdog.stop();
        synchronized (call) {
            if (call.activeExchange == null) {
                throw new IllegalStateException("Check failed.");
            }
            if (call.requestBodyOpen || call.responseBodyOpen) {
                throw new IllegalStateException("Check failed.");
            }
            if (call.canceled) {
                throw new IllegalStateException("Check failed.");
            }
            if (!call.exchangeOpen) {
                throw new IllegalStateException("Check failed.");
            }
            // Closes the exchange and marks both bodies open, so the raw streams stay owned by the
            // returned sink and source.
            call.exchangeOpen = false;
            call.requestBodyOpen = true;
            call.responseBodyOpen = true;
        }
        Carrier carrier = ((ExchangeCodec) this.tertiary).getCarrier();
        carrier.getClass();
        HttpConnection connection = (HttpConnection) carrier;
        // A timeout of 0 disables socket read timeouts for the upgraded stream.
        connection.socket.setSoTimeout(0);
        connection.detachForUpgrade();
        AppDatabaseHolder holder = new AppDatabaseHolder();
        ExchangeCodec codec = (ExchangeCodec) this.tertiary;
        holder.sink = new CountingSink(this, codec.getStreams().getSink());
        holder.source = new CountingSource(this, codec.getStreams().getSource(), -1L, true);
        return holder;
    }

    /**
     * Updates the cached value too; apply() writes asynchronously but the preferences see the
     * value at once.
     */
    public void setStoredString(String value) {
        SharedPreferences.Editor editor = ((PrefsOwner) this.tertiary).getPreferences().edit();
        editor.putString((String) this.primary, value);
        editor.apply();
        this.secondary = value;
    }

}
