/*
 * Binds the daily check-in layout to typed fields. inflate turns the layout resource into a view
 * tree and can attach it to a parent, then bind looks up ten required children by ID and stores
 * them with the root. The lookups run in a fixed order and stop at the first missing view, whose
 * resource name is passed to ErrorReporter.fail. getRoot returns the ConstraintLayout root so the
 * caller can place it on screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DailyCheckinBinding implements ViewBinding {
    /**
     * Kept private, so callers reach the root only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final Button btnClaim;
    public final ImageView ivMainIllustration;
    public final LinearLayout llReward1;
    public final LinearLayout llReward2;
    public final LinearLayout llStreak;
    public final RelativeLayout toolbar;
    public final TextView tvDay;
    public final TextView tvDiscountReward;
    public final TextView tvOr;

    private DailyCheckinBinding(ConstraintLayout rootView, ImageView btnBack, Button btnClaim, ImageView ivMainIllustration, LinearLayout llReward1, LinearLayout llReward2, LinearLayout llStreak, RelativeLayout toolbar, TextView tvDay, TextView tvDiscountReward, TextView tvOr) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClaim = btnClaim;
        this.ivMainIllustration = ivMainIllustration;
        this.llReward1 = llReward1;
        this.llReward2 = llReward2;
        this.llStreak = llStreak;
        this.toolbar = toolbar;
        this.tvDay = tvDay;
        this.tvDiscountReward = tvDiscountReward;
        this.tvOr = tvOr;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the view tree gets no layout parameters
     * from a parent.
     */
    public static DailyCheckinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DailyCheckinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root afterwards, so bind receives
        // the inflated root itself rather than the parent. A non-null parent still supplies layout
        // parameters. Passing attachToParent as true needs a non-null parent, because addView is
        // called on it.
        View root = inflater.inflate(LayoutResources2.activity_daily_checkin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DailyCheckinBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a branch fails it still holds the ID of the
        // first missing view. For example, if btn_back and btn_claim exist but
        // iv_main_illustration does not, the message names iv_main_illustration.
        int id = ViewIds.btn_back;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = ViewIds.btn_claim;
            Button btnClaim = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClaim != null) {
                id = ViewIds.iv_main_illustration;
                ImageView ivMainIllustration = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivMainIllustration != null) {
                    id = ViewIds.ll_reward_1;
                    LinearLayout llReward1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llReward1 != null) {
                        id = ViewIds.ll_reward_2;
                        LinearLayout llReward2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llReward2 != null) {
                            id = ViewIds.ll_streak;
                            LinearLayout llStreak = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llStreak != null) {
                                id = ViewIds.toolbar;
                                RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = ViewIds.tv_day;
                                    TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvDay != null) {
                                        id = ViewIds.tv_discount_reward;
                                        TextView tvDiscountReward = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvDiscountReward != null) {
                                            id = ViewIds.tv_or;
                                            TextView tvOr = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvOr != null) {
                                                // The root view must itself be a ConstraintLayout,
                                                // or this cast throws ClassCastException.
                                                return new DailyCheckinBinding((ConstraintLayout) rootView, btnBack, btnClaim, ivMainIllustration, llReward1, llReward2, llStreak, toolbar, tvDay, tvDiscountReward, tvOr);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the numeric ID into its
        // resource name for the message.
        ErrorReporter.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Callers receive null only if ErrorReporter.fail returns instead of throwing.
        return null;
    }
}
