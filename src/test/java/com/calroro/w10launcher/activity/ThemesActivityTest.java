package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 25: the theme store starts on its four tabs; a nav item switches the tab, and "set default" on the themes tab offers to change the default launcher. */
@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {

    @Test
    public void tabsSwitchAndSetDefaultOffersLauncherChange() {
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        View setDefault = activity.findViewById(R.id.btn_set_default);
        assertEquals(4, activity.pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.themes), title.getText().toString());
        assertTrue(activity.findViewById(R.id.nav_store_themes).isSelected());

        activity.findViewById(R.id.nav_store_lock).performClick();
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals(activity.getString(R.string.lock_screens), title.getText().toString());
        assertEquals(View.GONE, setDefault.getVisibility());

        activity.findViewById(R.id.nav_store_themes).performClick();
        assertEquals(View.VISIBLE, setDefault.getVisibility());
        setDefault.performClick();
        // HOME resolves to a launcher that is not the stock one, so the screen offers to change the default.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to change the default launcher?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
