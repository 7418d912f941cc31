/*
 * Draws a divider drawable across the bottom edge of each visible RecyclerView child and adds
 * bottom spacing to every item so the divider has room below the child.
 */
package app.availability;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Draws the divider at the bottom of each child and reserves room for it */
public final class DayDividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public int dividerHeight;

    public DayDividerDecoration(final Drawable divider, final int dividerHeight) {
        this.divider = divider;
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void onDraw(final Canvas canvas,
                  final RecyclerView parent,
                  final RecyclerView.State state) {
        final int childSize = parent.getChildCount();
        if (childSize > 0) {
            int index = 0;
            while (true) {
                final View view = parent.getChildAt(index);
                // The divider starts dividerHeight pixels above the child's bottom and runs for
                // its intrinsic height: with bottom 200, dividerHeight 1 and intrinsic height 4 it
                // spans 199 to 203, overlapping one pixel of the child and filling the offset
                // below.
                final int startY = view.getBottom() - dividerHeight;
                final int endY = startY + divider.getIntrinsicHeight();
                divider.setBounds(view.getLeft(), startY, view.getRight(), endY);
                divider.draw(canvas);
                int nextValue = index + 1;
                if (nextValue >= childSize) {
                    break;
                }
                index = nextValue;
            }
        }
    }

    /** Sets the bottom offset of every item for the divider */
    @Override
    public void getItemOffsets(final Rect rect,
                               final View view,
                               final RecyclerView parent,
                               final RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        rect.set(0, 0, 0, 0);
        parent.getAdapter().getItemCount();
        // The offset is the part of the drawable that hangs below the child, for example intrinsic
        // height 4 minus dividerHeight 1 gives 3 pixels.
        rect.bottom = divider.getIntrinsicHeight() - dividerHeight;
    }
}
