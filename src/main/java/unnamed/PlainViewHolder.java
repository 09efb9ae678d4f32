/*
 * A RecyclerView holder that only keeps its view, adding no fields.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
  public PlainViewHolder(View view) {
    super(view);
  }
}
