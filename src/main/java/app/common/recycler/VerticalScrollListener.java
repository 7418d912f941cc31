/*
 * Turns RecyclerView scroll events into four callbacks (top, bottom, scrolling up and scrolling
 * down), checking the list's edges before the scroll direction.
 */
package app.common.recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VerticalScrollListener extends RecyclerView.OnScrollListener {
    public abstract void onScrollDown();

    public abstract void onScrollToBottom();

    public abstract void onScrollToTop();

    public abstract void onScrollUp();

    /**
     * Edges take priority over direction: when the list cannot scroll up, onScrollToTop fires even
     * for a positive dy, and a list that cannot scroll either way is reported as at the top.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (!recyclerView.canScrollVertically(-1)) {
            onScrollToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            // only report the bottom when the content is taller than the list
            if (recyclerView.computeVerticalScrollRange() >= recyclerView.getHeight()) {
                onScrollToBottom();
            }
        } else if (i2 < 0) {
            onScrollUp();
        } else if (i2 > 0) {
            onScrollDown();
        }
    }
}
