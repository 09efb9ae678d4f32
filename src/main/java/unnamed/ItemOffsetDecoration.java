/*
 * Adds the same pixel spacing on all four sides of every RecyclerView item, with the gap given in
 * pixels or as a dimension resource read through a Context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration
{

    public final int mItemOffset;

    public ItemOffsetDecoration( int itemOffset )
    {
        mItemOffset = itemOffset;
    }

    public ItemOffsetDecoration( Context context, int itemOffsetId )
    {
        this( context.getResources().getDimensionPixelSize( itemOffsetId ) );
    }

    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state )
    {
        super.getItemOffsets( outRect, view, parent, state );
        // Neighbouring items each add this offset, so with mItemOffset of 8 the gap between two
        // items is 16 pixels.
        outRect.set( mItemOffset, mItemOffset, mItemOffset, mItemOffset );
    }
}
