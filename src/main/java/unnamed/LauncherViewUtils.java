/*
 * Static view helpers that share no state. They look up a column on a SQLite statement, failing
 * with the full column list, and compute paddings that shift an ellipsized left-to-right or
 * right-to-left line back into view. They also wrap a modifier and load the user's picture, whose
 * path comes from AppPrefs, into an ImageView.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

public abstract class LauncherViewUtils implements Marker {
    public static final int DEFAULT_VALUE = 0;

    public static final int getColumnIndexOrThrow(androidx.sqlite.SQLiteStatement statement, String str) {
        // A negative index means the name is absent, and the thrown message then lists every
        // column, e.g. Column 'age' does not exist. Available columns: [id, name].
        int findColumnIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(statement, str);
        if (findColumnIndex >= 0) {
            return findColumnIndex;
        }
        int columnCount = statement.getColumnCount();
        ArrayList arrayList = new ArrayList(columnCount);
        for (int i = 0; i < columnCount; i++) {
            arrayList.add(statement.getColumnName(i));
        }
        String arrays = String.join(", ", arrayList);
        throw new IllegalArgumentException("Column '" + str + "' does not exist. Available columns: [" + arrays + "]");
    }

    public static final float getLtrEllipsisPadding(Layout layout, int i, Paint paint) {
        float lineLeft = layout.getLineLeft(i);
        ThreadLocal threadLocal = TextLayoutCache.cache;
        boolean centered = true;
        // Only ellipsized left-to-right lines that start left of zero get padding; any other line
        // gets 0.
        if (layout.getEllipsisCount(i) <= 0 || layout.getParagraphDirection(i) != 1) {
            return 0.0f;
        }
        if (lineLeft >= 0.0f) {
            return 0.0f;
        }
        int lineStart = layout.getLineStart(i) + layout.getEllipsisStart(i);
        float primaryHorizontal = layout.getPrimaryHorizontal(lineStart) - lineLeft;
        float measureText = primaryHorizontal + paint.measureText("…");
        Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(i);
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        if (paragraphAlignment != alignment) {
            centered = false;
        }
        // Example: width 200, lineLeft -10, ellipsis start at x 150 and ellipsis width 8 give 160
        // + 8 = 168. A non-centered line returns (200 - 168) + 10 = 42, and a centered one returns
        // 32 / 2 + 10 = 26.
        return centered ? (layout.getWidth() - measureText) / 2.0f + Math.abs(lineLeft) : (layout.getWidth() - measureText) + Math.abs(lineLeft);
    }

    public static final float getRtlEllipsisPadding(Layout layout, int i, Paint paint) {
        ThreadLocal threadLocal = TextLayoutCache.cache;
        // Only ellipsized right-to-left lines whose right edge runs past the layout width get
        // padding; any other line gets 0.
        if (layout.getEllipsisCount(i) <= 0 || layout.getParagraphDirection(i) != -1 || layout.getWidth() >= layout.getLineRight(i)) {
            return 0.0f;
        }
        float primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(i) + layout.getLineStart(i));
        float lineRight = layout.getLineRight(i) - primaryHorizontal;
        float measureText = lineRight + paint.measureText("…");
        Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(i);
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        if (paragraphAlignment == alignment) {
            return (layout.getWidth() - layout.getLineRight(i)) - ((layout.getWidth() - measureText) / 2.0f);
        }
        // The result is negative. Example: width 200, lineRight 220, ellipsis start at x 60 and
        // ellipsis width 8 give 168. Non-centered returns -20 - 32 = -52, and centered returns -20
        // - 16 = -36.
        return (layout.getWidth() - layout.getLineRight(i)) - (layout.getWidth() - measureText);
    }

    public static final qa4 withPlacedCallback(qa4 modifier, pe2 callback) {
        return modifier.d(new of3(callback));
    }

    public static void loadUserPicture(MainActivity activityContext, ImageView customView) {
        loadUserPic(activityContext, customView);
    }

    public static void loadUserPic(MainActivity activityContext, ImageView customView) {
        String userPicPath = AppPrefs.get(activityContext.getApplicationContext()).getString("user_pic_path", null);

        // A null or empty path shows the round icon at once. Otherwise Glide loads the path, shows
        // the same icon while loading and crops the image to a circle.
        if (userPicPath != null && !userPicPath.isEmpty()) {
            RequestBuilder<Drawable> glideRequest = Glide.with(activityContext).load(userPicPath).placeholder(R.drawable.roundicon).circleCrop();
            glideRequest.into(customView);
        } else
            customView.setImageResource(R.drawable.roundicon);
    }
}
