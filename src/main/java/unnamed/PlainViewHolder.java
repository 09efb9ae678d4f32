package unnamed;

import android.view.View;

/**
 * Adds nothing to ViewHolderBase; it only wraps the given view.
 */
public final class PlainViewHolder extends ViewHolderBase {
  public PlainViewHolder(View view) {
    super(view);
  }
}
