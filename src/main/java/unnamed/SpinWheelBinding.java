/*
 * Inflates wheel_layout without a parent and looks up its eight views by id once, in the
 * constructor. Instances come only from inflate, and getRoot returns the inflated root for the
 * caller to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.real.launcher.wp.ten.R;

/**
 * View references of the spin wheel layout (wheel_layout) that WheelDialog uses.
 */
public final class SpinWheelBinding implements ViewBinding {
    private final View rootView;
    public final ConstraintLayout clDialogContent;
    public final ImageView ivClose;
    public final ImageView ivWheelIn;
    public final ImageView ivWheelSelectIn;
    public final ImageView ivWheelSelectOut;
    public final Button btnSpin;
    public final Button btnWatchAd;
    public final TextView tvSpinLeft;

    private SpinWheelBinding(View rootView) {
        this.rootView = rootView;
        // Each field is set once here; a field is null if its id is not found under the root.
        this.clDialogContent = rootView.findViewById(R.id.cl_dialog_content);
        this.ivClose = rootView.findViewById(R.id.iv_close);
        this.ivWheelIn = rootView.findViewById(R.id.iv_wheel_in);
        this.ivWheelSelectIn = rootView.findViewById(R.id.iv_wheel_select_in);
        this.ivWheelSelectOut = rootView.findViewById(R.id.iv_wheel_select_out);
        this.btnSpin = rootView.findViewById(R.id.btn_spin);
        this.btnWatchAd = rootView.findViewById(R.id.btn_watch_ad);
        this.tvSpinLeft = rootView.findViewById(R.id.tv_spin_left);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SpinWheelBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root's own layout_ attributes are not turned into
        // layout params here; the caller supplies them when it adds the view.
        return new SpinWheelBinding(inflater.inflate(R.layout.wheel_layout, null, false));
    }
}
