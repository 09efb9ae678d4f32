/*
 * Enables the button only while the rating bar shows a rating above zero, so clearing the rating
 * to 0 disables it again, whether the change came from the user or from code.
 */
package unnamed;

import android.widget.Button;
import android.widget.RatingBar;

public final class RatingButtonListener implements RatingBar.OnRatingBarChangeListener {
    public final Button button;

    public RatingButtonListener(Button button) {
        this.button = button;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.button.setEnabled(rating > 0.0f);
    }
}
