/*
 * When its animation ends, passes the held view, cast to ViewGroup, to
 * SwipeFragment.restoreChildren with true. A view that is not a ViewGroup throws
 * ClassCastException.
 */
package app.swipe.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class HideViewAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    @Override
    public void onAnimationEnd(Animator animator) {
        SwipeFragment.restoreChildren((ViewGroup) this.view, true);
    }

    public HideViewAnimatorListener(View view) {
        this.view = view;
    }
}
