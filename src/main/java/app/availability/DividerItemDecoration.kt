/*
 * Draws a drawable as a divider line between the children of a RecyclerView that uses a
 * LinearLayoutManager. getItemOffsets reserves a strip the size of the drawable before each item:
 * above it in vertical lists and to its left in horizontal ones. onDrawOver paints the drawable
 * over each child after the first. Both callbacks read the orientation and reverse flag through
 * the two helpers, which throw for any other layout manager.
 */
package app.availability

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(context: Context, resId: Int) : RecyclerView.ItemDecoration() {
    /**
     * Public and nullable; while it is null, items get zero offsets and nothing is drawn.
     */
    var divider: Drawable? = context.getDrawable(resId)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        val position = params.viewAdapterPosition
        // The Rect is reset first, so a null divider leaves no stale offsets behind.
        outRect.set(0, 0, 0, 0)

        if (divider == null) {
            return
        }
        // For example, a drawable 2px tall gives outRect.top = 2 on a vertical list.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = divider!!.intrinsicHeight
        } else {
            outRect.left = divider!!.intrinsicWidth
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (divider == null) {
            return
        }
        val layoutOrientation = getOrientation(parent)
        val childCount = parent.childCount

        var left = 0
        var right = 0
        var top = 0
        var bottom = 0
        var size: Int

        // The divider spans the padded cross axis; a width of 400 with 16px side padding gives
        // left 16 and right 384.
        if (layoutOrientation == LinearLayoutManager.VERTICAL) {
            size = divider!!.intrinsicHeight
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
        } else {
            //horizontal
            size = divider!!.intrinsicWidth
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
        }

        // Starting at 1 leaves the first attached child without a line; i indexes attached views,
        // not adapter positions.
        for (i in 1 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams



            // For example, with no reverse layout, child.top 100, topMargin 8 and size 2 give a
            // strip from 92 to 94; in reverse layout the strip ends at the child's bottom edge
            // minus its margin.
            if (layoutOrientation == LinearLayoutManager.VERTICAL) {
                if (isReverseLayout(parent)) {
                    bottom = child.bottom - params.bottomMargin
                    top = bottom - size
                } else {
                    top = child.top - params.topMargin
                    bottom = top + size
                }
            } else {
                //horizontal
                if (isReverseLayout(parent)) {
                    right = child.right - params.rightMargin
                    left = right - size
                } else {
                    left = child.left - params.leftMargin
                    right = left + size
                }
            }

            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }

    /**
     * A null layout manager also fails the is-check and throws.
     */
    fun getOrientation(parent: RecyclerView): Int {
        return if (parent.layoutManager is LinearLayoutManager) {
            val layoutManager = parent.layoutManager as LinearLayoutManager?
            layoutManager!!.orientation
        } else {
            throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
        }
    }

    fun isReverseLayout(parent: RecyclerView): Boolean {
        return if (parent.layoutManager is LinearLayoutManager) {
            val layoutManager = parent.layoutManager as LinearLayoutManager?
            layoutManager!!.reverseLayout
        } else {
            throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
        }
    }
}
