/*
 * Finishes a batch of swipe-dismiss animations on a SwipeFragment. Each ending animation lowers
 * the fragment's shared pendingAnimations counter. Only the animation that brings the counter to
 * zero sorts the pending dismissals, reports their positions to the list's swipe listener, resets
 * each dismissed row's alpha, translation and height, and empties the pending list.
 */
package app.swipe.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import java.util.Collections;
import java.util.List;

public final class DismissAnimatorListener extends AnimatorListenerAdapter {
    public final SwipeFragment owner;
    public final int targetHeight;

    @Override
    public void onAnimationEnd(Animator animator) {
        SwipeFragment swipeFragment = this.owner;
        // With three rows animating, the first two ends only take the counter from 3 to 1. The
        // third end reaches 0 and does the work.
        swipeFragment.pendingAnimations--;
        if (swipeFragment.pendingAnimations == 0) {
            int[] copyOf;
            int i = this.targetHeight;
            List list = swipeFragment.pendingDismissals;
            if (list.size() > 1) {
                // Sorting uses the natural order of the PendingDismiss entries, so the positions
                // array follows that order.
                Collections.sort(list);
            }
            copyOf = new int[swipeFragment.pendingDismissals.size()];
            // The loop runs backwards but writes index for index, so copyOf[k] holds entry k's
            // position.
            for (int size = swipeFragment.pendingDismissals.size() - 1; size >= 0; size--) {
                copyOf[size] = swipeFragment.pendingDismissals.get(size).position;
            }
            SwipeListView swipeListView = swipeFragment.listView;
            SwipeListListener swipeListListener = swipeListView.swipeListener;
            if (swipeListListener != null) {
                // The swipe listener receives the positions before any row is reset, and no report
                // is made when no listener is set.
                swipeListListener.onDismiss(copyOf);
            }
            // restore the dismissed rows so they can be reused
            for (SwipeFragment.PendingDismiss pendingDismiss : swipeFragment.pendingDismissals) {
                View view;
                if (pendingDismiss.view != null) {
                    view = pendingDismiss.view;
                    view.setAlpha(1.0f);
                    view = pendingDismiss.view;
                    view.setTranslationX(0.0f);
                    view = pendingDismiss.view;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Rows get the height passed to the constructor, not a freshly measured one.
                    layoutParams.height = i;
                    view = pendingDismiss.view;
                    view.setLayoutParams(layoutParams);
                }
            }
            // Clearing the list ensures that the next batch starts empty.
            swipeFragment.pendingDismissals.clear();
        }
    }

    public DismissAnimatorListener(SwipeFragment swipeFragment, int i) {
        this.owner = swipeFragment;
        this.targetHeight = i;
    }
}
