/*
 * Tracks RecyclerView scroll state for a SwipeFragment. The start of a drag sets isDragging and
 * applies any pending reset, and reaching idle clears the open row and schedules a reset.
 */
package app.swipe.listener;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.view.swipelistview.SwipeListView;

public final class SwipeScrollListener extends RecyclerView.OnScrollListener {
    public final SwipeFragment owner;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // States follow RecyclerView: 0 is idle, 1 is dragging and 2 is settling. isDragging is
        // true only while a drag is under way.
        this.owner.isDragging = i == 1;
        SwipeFragment swipeFragment = this.owner;
        if (swipeFragment.pendingReset && i == 1) {
            swipeFragment.applyPendingReset();
        }
        if (i == 1) {
            this.owner.isDragging = true;
        }
        // once scrolling has settled, clear the open row and reset shortly after
        if (i != 2 && i != 1) {
            swipeFragment = this.owner;
            swipeFragment.openPosition = -1;
            SwipeListView swipeListView = swipeFragment.listView;
            swipeListView.pendingOffset = 0;
            // SwipeResetRunnable runs on the main thread 500 ms later, against the fragment's
            // state at that time.
            new Handler(Looper.getMainLooper()).postDelayed(new SwipeResetRunnable(this.owner), 500);
        }
    }

    public SwipeScrollListener(SwipeFragment swipeFragment) {
        this.owner = swipeFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
    }
}
