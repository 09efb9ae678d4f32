/*
 * Rating bar that loads progress-bar attributes through AppCompatProgressBarHelper right after the
 * superclass constructor, then uses the helper's sample tile in onMeasure to size its width from
 * the star count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public class AppCompatRatingBar extends RatingBar {

  private final AppCompatProgressBarHelper mAppCompatProgressBarHelper;

  public AppCompatRatingBar(Context context) {
    this(context, null);
  }

  public AppCompatRatingBar(Context context, AttributeSet attrs) {
    this(context, attrs, AttrResources.ratingBarStyle);
  }

  public AppCompatRatingBar(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    j83.checkAppCompatTheme(this, getContext());

    mAppCompatProgressBarHelper = new AppCompatProgressBarHelper(this);
    mAppCompatProgressBarHelper.loadFromAttributes(attrs, defStyleAttr);
  }

  @Override
  public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // The tile is null unless the helper provides one, and then the superclass width stays. A 20
    // px tile with 5 stars asks for 100 px, fitted to the width spec, while the measured height is
    // kept.
    Bitmap sampleTile = mAppCompatProgressBarHelper.getSampleTile();
    if (sampleTile != null) {
      int width = sampleTile.getWidth() * getNumStars();
      setMeasuredDimension(
          View.resolveSizeAndState(width, widthMeasureSpec, 0), getMeasuredHeight());
    }
  }
}
