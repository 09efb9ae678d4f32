/*
 * Turns touch gestures on the desktop into launcher actions. Vertical flings and double taps go by
 * label to LauncherUtils.performGestureAction, together with the status bar service and its panel
 * methods found by reflection in the constructor. Single taps are hit-tested down the desktopView
 * hierarchy and handed to desktopView.desktopOnClick. isTwoFingers is set from outside and read by
 * the next fling, while isExpandSettingsPanel is recomputed on each fling and reused by later
 * double taps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import desktop.CustomViews.DesktopView;

import java.lang.reflect.Method;

public class DesktopGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final DesktopView desktopView;

    /**
     * Set by callers before a fling to pick the two-finger labels; onFling clears it after every
     * fling it handles, so it applies to one fling only.
     */
    public boolean isTwoFingers = false;
    public boolean isExpandSettingsPanel = false;
    private Object sbservice;
    private Method expandNotificationsPanel;
    private Method expandSettingsPanel;
    private final Context context;
    /**
     * Minimum fling speed, 2000 dp converted to pixels, compared against GestureDetector
     * velocities in pixels per second.
     */
    private final float sensitivity;
    private float width;

    public DesktopGestureListener(DesktopView desktopView, Context context) {
        this.desktopView = desktopView;
        this.context = context;
        sensitivity = LauncherUtils
                .convertDpToPixel(2000, context);
        try
        {
            // All steps share one catch, so a failure leaves the later fields unset: null panel
            // methods, and width still 0.
            sbservice = context.getSystemService("statusbar");
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");

            expandNotificationsPanel = statusbarManager.getMethod("expandNotificationsPanel");

            expandSettingsPanel = statusbarManager.getMethod("expandSettingsPanel");
            width = LauncherUtils.getHeightOrWidth((Activity) context,
                    false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // With no start event, or with a touch claimed by a system widget, the fling is not
        // consumed and isTwoFingers is left as it was.
        if (e1 == null || (desktopView != null && desktopView.isSystemWidgetTouch)) return false;


        // Example: a width of 1080 splits at 540, so a fling starting at raw x 700 sets true and
        // one at 300 sets false.
        isExpandSettingsPanel = e1.getRawX() > width/2;
        if (!isTwoFingers)
        {
            // Positive Y velocity means downward. Speeds between -sensitivity and sensitivity
            // trigger nothing, yet the fling is still reported as handled.
            if (velocityY > sensitivity)
            {
                LauncherUtils.performGestureAction((Activity) context, "Swipe down",
                        sbservice, expandNotificationsPanel, expandSettingsPanel, isExpandSettingsPanel);

            } else if (velocityY < -sensitivity)
            {
                LauncherUtils.performGestureAction((Activity) context, "Swipe up",
                        sbservice, expandNotificationsPanel, expandSettingsPanel, isExpandSettingsPanel);

            }
        }
        else
        {
            if (velocityY > sensitivity)
            {
                LauncherUtils.performGestureAction((Activity) context,
                        "Swipe down (two fingers)",
                        sbservice, expandNotificationsPanel, expandSettingsPanel, isExpandSettingsPanel);

            } else if (velocityY < -sensitivity)
            {
                LauncherUtils.performGestureAction((Activity) context,
                        "Swipe up (two fingers)",
                        sbservice, expandNotificationsPanel, expandSettingsPanel, isExpandSettingsPanel);

            }
        }

        isTwoFingers = false;
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A double tap carries no side of its own, so it reuses the panel side from the most
        // recent fling.
        LauncherUtils.performGestureAction((Activity) context, "Double tap",
                sbservice, expandNotificationsPanel, expandSettingsPanel, isExpandSettingsPanel);
        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);

        desktopView.isWidgetContained();

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // v is null when no visible child covers the point, and that null is still passed on.
        View v = getViewAtPosition(e.getX(), e.getY());
        desktopView.desktopOnClick(v);
        return true;
    }

    /**
     * Searches from the last child to the first, so the view drawn on top wins. It skips INVISIBLE
     * and GONE children, uses inclusive edges from getX/getY truncated to int, and recurses with
     * the point shifted into the child's space. Example: a child at (100,200) sized 50x50 contains
     * (120,230), so the search continues at (20,30); a group with no hit inside returns itself.
     */
    private View findDeepestViewAt(ViewGroup parent, float x, float y) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) continue;

            int left = (int) child.getX();
            int top = (int) child.getY();
            int right = left + child.getWidth();
            int bottom = top + child.getHeight();

            if (x >= left && x <= right && y >= top && y <= bottom) {
                if (child instanceof ViewGroup) {
                    View deeper = findDeepestViewAt((ViewGroup) child, x - left, y - top);
                    return deeper != null ? deeper : child;
                }
                return child;
            }
        }
        return null;
    }

    /**
     * Runs the same search as findDeepestViewAt with desktopView as the root, so the result is any
     * visible descendant under the point, or null.
     */
    private View getViewAtPosition(float x, float y) {
        for (int i = desktopView.getChildCount() - 1; i >= 0; i--) {
        View child = desktopView.getChildAt(i);
        if (child.getVisibility() != View.VISIBLE) continue;

        int left = (int) child.getX();
        int top = (int) child.getY();
        int right = left + child.getWidth();
        int bottom = top + child.getHeight();

        if (x >= left && x <= right && y >= top && y <= bottom) {
            if (child instanceof ViewGroup) {
                View deeper = findDeepestViewAt((ViewGroup) child, x - left, y - top);
                return deeper != null ? deeper : child;
            }
            return child;
        }
        }
        return null;
    }
}
