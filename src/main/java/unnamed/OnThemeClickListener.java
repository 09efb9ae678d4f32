/*
 * Callback that receives a ThemeItem together with its int position.
 */
package unnamed;

import com.calroro.w10launcher.model.ThemeItem;

public interface OnThemeClickListener {
    void onThemeClick(ThemeItem theme, int position);
}
