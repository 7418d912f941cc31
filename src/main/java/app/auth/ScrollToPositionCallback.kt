/*
 * Scrolls the list so a selected page's item sits flush at the start edge; state changes are
 * ignored.
 */
package app.auth

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.expandable.ExpandableAdapter

class ScrollToPositionCallback(
    private val layoutManager: LinearLayoutManager
) : ExpandableAdapter.PageListener {
    override fun onStateChange(state: Int) {
        // do nothing
    }

    override fun onPageSelected(position: Int) {
        layoutManager.scrollToPositionWithOffset(position, 0)
    }
}
