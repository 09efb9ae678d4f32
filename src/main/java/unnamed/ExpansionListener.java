package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Follows the search (Cortana) panel as it opens and closes: the dimming scrim behind it (Aurora
 * style) fades with the panel and is gone once the panel is collapsed.
 */
public final class ExpansionListener implements ExpandableLayout.OnExpansionUpdateListener {
    public final MainActivity activity;

    public ExpansionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExpansionUpdate(float expansionFraction, int state) {
        View panel = activity.findViewById(R.id.ll_cortana_panel);
        if (panel == null || !(panel.getParent() instanceof ViewGroup)) {
            return;
        }
        View scrim = ((ViewGroup) panel.getParent()).findViewWithTag("aurora_search_scrim");
        if (scrim != null) {
            scrim.setAlpha(expansionFraction);
            scrim.setVisibility(state == ExpandableLayout.COLLAPSED ? View.GONE : View.VISIBLE);
        }
    }
}
