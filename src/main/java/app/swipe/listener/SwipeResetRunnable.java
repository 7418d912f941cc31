package app.swipe.listener;

/** Lets rows be swiped again once the list has stopped scrolling */
public final class SwipeResetRunnable implements Runnable {

    public final SwipeFragment fragment;

    public SwipeResetRunnable(SwipeFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        fragment.isDragging = false;
    }
}
