package unnamed;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

/**
 * The "Colors" row of a desktop item's menu: the tile palette in a dialog. A tapped swatch becomes
 * {@link #firstOption} and enables Apply (ToggleClickListener 2), which stores it as the item's
 * tile colour; Default (ToggleClickListener 3) stores the colour the item gets by itself
 * ({@link #secondOption}: its icon's colour, else one picked by its label). The colour is written
 * on the item's row and the tile on the page redrawn (OptionCallback).
 */
public final class ItemActionHelper {
    public final MainActivity activity;
    public final ViewItem item;
    public final HomeScreenView homeView;
    public final ToolCallback listener;
    /** The picked colour ("#RRGGBB"). */
    public String firstOption;
    /** The item's own colour. */
    public String secondOption;
    /** Apply can be pressed (a colour was picked). */
    public boolean enabled;
    public ColourPicker picker;
    public AlertDialog dialog;

    public ItemActionHelper(MainActivity activity, ViewItem item, HomeScreenView homeView, ToolCallback listener) {
        this.activity = activity;
        this.item = item;
        this.homeView = homeView;
        this.listener = listener;
    }

    public static void handleItemAction(MainActivity activity, ViewItem item, HomeScreenView homeView, ToolCallback listener) {
        showActions(activity, item, homeView, listener);
    }

    public static void showActions(MainActivity activity, ViewItem item, HomeScreenView homeView, ToolCallback listener) {
        new ItemActionHelper(activity, item, homeView, listener).show();
    }

    public final void show() {
        firstOption = item.color;
        secondOption = ComposeRenderer.getItemColor(activity, item);
        picker = new ColourPicker(activity, ComposeRenderer.palette, colour -> {
            firstOption = IconNameCodec.formatColor(colour);
            enabled = true;
            refresh();
        });
        int pad = ViewFactory2.dpToPx(16, activity);
        picker.setPadding(pad, pad, pad, 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle(R.string.colors);
        builder.setView(picker);
        builder.setPositiveButton(R.string.apply, null);
        builder.setNeutralButton(R.string.look_default, null);
        builder.setNegativeButton(R.string.cancel, null);
        dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onDismiss();
        });
        DialogRegistry.show(activity, dialog);
        // Set after show: these listeners keep the dialog open; OptionCallback closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ToggleClickListener(this, (byte) 2));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new ToggleClickListener(this, (byte) 3));
        refresh();
    }

    /** Marks the picked colour in the palette (none if it is not a palette colour) and enables Apply or not. */
    public final void refresh() {
        int[] picked = ColorParser.parse(firstOption);
        picker.setColour(picked.length > 0 ? picked[0] : 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(enabled);
    }

    /** Makes colour the item's tile colour and writes it on the item's row off the main thread; done runs on the main thread after. */
    public final void applyOption(String colour, OptionCallback done) {
        item.color = colour;
        new Thread(() -> {
            FileExplorerApp.getDatabase().viewItemDao().updateColor(item.pkg, item.label, colour, item.pageNo, item.type);
            activity.runOnUiThread(done);
        }).start();
    }
}
