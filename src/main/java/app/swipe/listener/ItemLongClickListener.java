/*
 * Handles a long press on the row at a fixed adapter position: in choice mode it animates that
 * row's front view if the row is unchecked, otherwise it passes the press to the fragment; false
 * is always returned, so the press is not consumed.
 */
package app.swipe.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final SwipeFragment fragment;
    public final int position;

    public ItemLongClickListener(SwipeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public final boolean onLongClick(View view) {
        SwipeFragment fragment = this.fragment;

        int position = this.position;
        if (fragment.choiceMode) {
            if (fragment.openPosition < 0) {
                return false;
            }
            try {
                View frontView = null;
                ViewGroup mListView = fragment.listView;
                if (mListView != null) {
                    LinearLayoutManager mLayoutManager = fragment.layoutManager;
                    if (mLayoutManager != null) {
                        // The child index is the position minus the first visible position: with
                        // rows 10 to 15 on screen, position 12 is child 2; an off-screen row
                        // yields null and is skipped.
                        View childAt = mListView.getChildAt(position - mLayoutManager.findFirstVisibleItemPosition());

                        if (childAt != null) {
                            frontView = childAt.findViewById(fragment.frontViewId);
                        }
                    }
                }
                if (frontView != null && !fragment.checked.get(position)) {
                    fragment.animateItem(frontView, true, false, position);
                }
            } catch (Exception e) {
                // failures while looking up the item view are ignored
            }
        } else {
            fragment.handleLongClick(position);
        }
        return false;
    }
}
