/*
 * Runnable whose only effect, each time it runs, is to set the given fragment's animating flag
 * back to false.
 */
package app.swipe.listener;

public final class ResetAnimatingRunnable implements Runnable {

    public final SwipeFragment fragment;

    public ResetAnimatingRunnable(SwipeFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        SwipeFragment fragment = this.fragment;
        fragment.animating = false;
    }
}
