/*
 * Inflates one view per entry of IntroActivity.pages and fills it with the binders IntroActivity
 * provides. Each view is its own key, so isViewFromObject is an identity check. The permissions
 * page is told apart by its layout, wires one IntroButtonListener per row and is kept as
 * activity.permissionsView until destroyItem drops it. Each other page sets its texts, keeps one
 * preview visible and fills that preview with sample content. When the page has a target button,
 * the preview is aligned against it.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.calroro.w10launcher.activity.IntroActivity;
import com.real.launcher.wp.ten.R;

/**
 * Pages of the first-run intro. Page 0 asks for the permissions; each feature page shows its
 * texts and only its own preview of the mock desktop, filled with sample tiles, folders and
 * widgets.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    /**
     * Read by index alongside IntroActivity.tilePreviewIds, so it needs at least as many entries
     * as that array.
     */
    public static final int[] TILE_LABELS = {R.string.this_pc, R.string.user, R.string.recycle_bin,
            R.string.wallpapers, R.string.games, R.string.themes, R.string.widgets};
    /**
     * FOLDER_PREVIEW_IDS and FOLDER_LABELS are parallel: entry i of one pairs with entry i of the
     * other, so both must stay the same length.
     */
    public static final int[] FOLDER_PREVIEW_IDS = {R.id.preview_fm_documents, R.id.preview_fm_downloads,
            R.id.preview_fm_pictures, R.id.preview_fm_music};
    public static final int[] FOLDER_LABELS = {R.string.documents, R.string.downloads, R.string.pictures,
            R.string.music};
    /**
     * The three widget arrays are parallel by index; the clock label appears twice because both
     * the digital and the analog preview use it.
     */
    public static final int[] WIDGET_PREVIEW_IDS = {R.id.preview_widget_clock, R.id.preview_widget_analog,
            R.id.preview_widget_weather};
    public static final int[] WIDGET_IMAGES = {R.drawable.clock_widget, R.drawable.analog_clock,
            R.drawable.weather_widget};
    public static final int[] WIDGET_LABELS = {R.string.clock, R.string.clock, R.string.weather};

    public final IntroActivity activity;

    public IntroPagerAdapter(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself, so the key and the view are the same
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IntroPage page = (IntroPage) activity.pages.get(position);
        View view = LayoutInflater.from(activity).inflate(page.layoutRes, container, false);
        // The permissions page is recognised only by its layout resource; its title, body and hint
        // fields are not used.
        if (page.layoutRes == R.layout.intro_page_permissions) {
            IntroActivity.bindPermissionRow(view.findViewById(R.id.row_storage), R.drawable.folder, R.string.storage,
                    R.string.rationale_storage, new IntroButtonListener(activity, (byte) 2));
            // Notifications need a runtime grant only from API 33.
            if (Build.VERSION.SDK_INT >= 33) {
                IntroActivity.bindPermissionRow(view.findViewById(R.id.row_notifications), R.drawable.notification_alert,
                        R.string.notification_alerts, R.string.notification_permission_rationale,
                        new IntroButtonListener(activity, (byte) 3));
            } else {
                view.findViewById(R.id.row_notifications).setVisibility(View.GONE);
            }
            IntroActivity.bindPermissionRow(view.findViewById(R.id.row_location), R.drawable.location, R.string.location,
                    R.string.rationale_location, new IntroButtonListener(activity, (byte) 4));
            // Kept so setPermissionsState, and later grant results, can update these rows;
            // destroyItem clears it when the page is dropped.
            activity.permissionsView = view;
            activity.setPermissionsState();
        } else {
            ((TextView) view.findViewById(R.id.intro_page_title)).setText(page.titleRes);
            ((TextView) view.findViewById(R.id.intro_page_body)).setText(page.bodyRes);
            ((TextView) view.findViewById(R.id.intro_page_hint)).setText(page.hintRes);
            // Every preview in the shared layout is hidden except the page's own; a previewId of 0
            // matches none and hides them all.
            for (int previewId : IntroActivity.previewIds) {
                view.findViewById(previewId).setVisibility(previewId == page.previewId ? View.VISIBLE : View.GONE);
            }
            if (page.previewId == R.id.preview_start_menu) {
                for (int i = 0; i < IntroActivity.tilePreviewIds.length; i++) {
                    // Tint colours repeat by modulo, so tiles outnumbering tintColors reuse them
                    // from the start.
                    IntroActivity.setTilePreview(view, IntroActivity.tilePreviewIds[i], IntroActivity.tileIcons[i],
                            TILE_LABELS[i], IntroActivity.tintColors[i % IntroActivity.tintColors.length]);
                }
            } else if (page.previewId == R.id.preview_file_manager) {
                for (int i = 0; i < FOLDER_PREVIEW_IDS.length; i++) {
                    IntroActivity.setFolderPreview(view, FOLDER_PREVIEW_IDS[i], R.drawable.folder, FOLDER_LABELS[i]);
                }
            } else if (page.previewId == R.id.preview_widgets) {
                for (int i = 0; i < WIDGET_PREVIEW_IDS.length; i++) {
                    activity.setWidgetPreview(view, WIDGET_PREVIEW_IDS[i], WIDGET_IMAGES[i], WIDGET_LABELS[i]);
                }
            } else if (page.previewId == R.id.preview_customize) {
                for (int i = 0; i < IntroActivity.lookPreviewIds.length; i++) {
                    // Here tintColors is indexed without modulo, so it must have at least as many
                    // entries as lookPreviewIds.
                    IntroActivity.setTilePreview(view, IntroActivity.lookPreviewIds[i], R.drawable.themes_desktop_icon,
                            IntroActivity.lookLabels[i], IntroActivity.tintColors[i]);
                }
            }
            // A preview that opens from a taskbar button is placed against that button.
            if (page.targetId != 0) {
                activity.alignPreviewViews(view, page.previewId, page.overlayId, page.targetId, true, false);
            }
        }
        // The view was inflated with attachToRoot false, so it has to be added here before the
        // pager can show it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == activity.permissionsView) {
            activity.permissionsView = null;
        }
        container.removeView((View) object);
    }
}
