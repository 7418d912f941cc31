/*
 * Runs row swiping for a RecyclerView through two phases: onInterceptTouchEvent records the row on
 * ACTION_DOWN and, on ACTION_MOVE, decides whether the drag is horizontal; once it claims the
 * gesture, onTouchEvent moves the front view and settles it on release. Release either animates
 * through animateItem or slides the row out through dismiss. The open state lives in checked and
 * openedOffsets, keyed by adapter position, and animateItem writes it only when its animation
 * ends. The animating flag blocks new gestures while a row moves. The attach and detach callbacks
 * undo leftover translation on recycled rows and forget the open state of rows that leave the
 * screen.
 */
package app.swipe.listener;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch core of {@link SwipeListView}: tracks a horizontal drag on a row, moves the row's front view
 * to reveal the back view underneath, and opens, closes or dismisses the row when the finger lifts.
 * A row is a ViewGroup whose back view is the first child and front view the last one (or the views
 * with the ids given by swipeBackView / swipeFrontView).
 */
public class SwipeFragment implements RecyclerView.OnItemTouchListener,
        RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Supplies swipeListener, which receives the open, close and move events, and pendingOffset,
     * the touch state written during gestures.
     */
    public final SwipeListView listView;
    /**
     * Used only by handleLongClick to find the row on screen; while it is null, a long press opens
     * nothing.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Limits the directions a closed row can be dragged; an opened row can always be dragged back.
     */
    public int swipeMode = SwipeListView.SWIPE_MODE_BOTH;
    /**
     * SWIPE_ACTION_DISMISS removes a row swiped open on that side; any other value reveals the
     * back view.
     */
    public int swipeActionLeft = SwipeListView.SWIPE_ACTION_REVEAL;
    public int swipeActionRight = SwipeListView.SWIPE_ACTION_REVEAL;
    /**
     * Zero means the row's last child is used as its front view and its first child as its back
     * view.
     */
    public int frontViewId;
    public int backViewId;
    /**
     * Duration in milliseconds of every open, close and dismiss animation.
     */
    public long animationTime;
    // long press selects the row (opens it) instead of the plain long-press open
    public boolean choiceMode;
    // opened rows close as soon as the list is dragged
    public boolean pendingReset = true;

    /**
     * While true, onInterceptTouchEvent ignores every touch.
     */
    public boolean isDragging;
    /**
     * Set when animateItem starts; while it is true, no new swipe can start.
     */
    public boolean animating;
    // position of the row under the finger (the one the front/back click listeners report)
    public int openPosition = -1;
    // opened state of each position, and the front view's offset while open
    public final SparseBooleanArray checked = new SparseBooleanArray();
    /**
     * Signed translation of each open front view: positive means it was opened to the right, and
     * for example -200 means it was opened 200px to the left.
     */
    public final SparseIntArray openedOffsets = new SparseIntArray();

    /**
     * Rows whose dismissal is under way; pendingAnimations counts the dismiss animations started.
     */
    public final List<PendingDismiss> pendingDismissals = new ArrayList<>();
    public int pendingAnimations;

    /**
     * Finger movement below this many pixels counts as a tap, not a drag.
     */
    private final int touchSlop;
    /**
     * Four times the system's minimum fling speed, so only a clear flick opens or closes a row on
     * speed alone.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on each ACTION_DOWN and recycled in resetTracking, so only one tracker exists per
     * gesture.
     */
    private VelocityTracker velocityTracker;
    private View rowView;
    private View frontView;
    /**
     * Screen coordinates at ACTION_DOWN; raw values are used so that moving the front view does
     * not change the measured delta.
     */
    private float downX;
    private float downY;
    /**
     * True once onInterceptTouchEvent has claimed the gesture as a horizontal swipe; onTouchEvent
     * ignores every event until then.
     */
    private boolean swiping;

    public SwipeFragment(SwipeListView listView) {
        this.listView = listView;
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // Taken from the system's short animation duration.
        animationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * The id lookup comes first. Otherwise the last child is used, but only when the row has at
     * least two children; a single-child row gives null and cannot be swiped.
     */
    public View findFrontView(View row) {
        if (frontViewId != 0) {
            View front = row.findViewById(frontViewId);
            if (front != null) {
                return front;
            }
        }
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }

    /**
     * Mirrors findFrontView, but falls back to the first child.
     */
    public View findBackView(View row) {
        if (backViewId != 0) {
            View back = row.findViewById(backViewId);
            if (back != null) {
                return back;
            }
        }
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            return ((ViewGroup) row).getChildAt(0);
        }
        return null;
    }

    /** How far the front view moves to show the back view's actions on the given side */
    public int revealDistance(View front, boolean swapRight) {
        int width = front.getWidth();
        // The back view is taken from the tracked row when the front view belongs to it, otherwise
        // from the front view's parent; with neither, the full width is used.
        View back = rowView != null && front.getParent() == rowView ? findBackView(rowView)
                : front.getParent() instanceof View ? findBackView((View) front.getParent()) : null;
        int distance = width;
        if (back instanceof ViewGroup && ((ViewGroup) back).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) back;
            // min starts at the back width and max at 0, so a back view with no visible child
            // gives a distance of 0, which the check below turns into the full width.
            int min = group.getWidth();
            int max = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    min = Math.min(min, child.getLeft());
                    max = Math.max(max, child.getRight());
                }
            }
            // A right swipe uncovers the back view's left side up to the right edge of its last
            // visible child, and a left swipe uncovers it from the left edge of its first visible
            // child. For example, with a 400px back view whose only visible button spans 280–400,
            // a left swipe moves the front view 120px.
            distance = swapRight ? max : group.getWidth() - min;
        }
        // The result always lies in 1..width.
        if (distance <= 0 || distance > width) {
            distance = width;
        }
        return distance;
    }

    /**
     * An opened row is always allowed to move so that it can be closed; a closed row follows
     * swipeMode, and any other mode value blocks it.
     */
    private boolean allowed(boolean toRight, boolean opened) {
        if (opened) {
            return true;
        }
        switch (swipeMode) {
            case SwipeListView.SWIPE_MODE_BOTH:
                return true;
            case SwipeListView.SWIPE_MODE_RIGHT:
                return toRight;
            case SwipeListView.SWIPE_MODE_LEFT:
                return !toRight;
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // SWIPE_MODE_NONE turns swiping off, and a drag or animation in progress blocks a new
        // gesture.
        if (swipeMode == SwipeListView.SWIPE_MODE_NONE || isDragging || animating) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                View row = rv.findChildViewUnder(e.getX(), e.getY());
                // The per-gesture fields are cleared on every down, so state from an earlier
                // gesture cannot carry over.
                frontView = null;
                swiping = false;
                if (row == null) {
                    return false;
                }
                int position = rv.getChildAdapterPosition(row);
                View front = findFrontView(row);
                if (position == RecyclerView.NO_POSITION || front == null) {
                    return false;
                }
                // Touching a closed row while other rows are open closes them when pendingReset is
                // set; touching an open row keeps it open.
                if (!checked.get(position) && checked.size() > 0 && pendingReset) {
                    closeOpenedItems();
                }
                rowView = row;
                frontView = front;
                openPosition = position;
                downX = e.getRawX();
                downY = e.getRawY();
                // clicks on the front/back view go to the swipe listener, where the row has none of its own
                View back = findBackView(row);
                if (listView.swipeListener != null) {
                    if (!front.hasOnClickListeners()) {
                        front.setOnClickListener(new ItemActionClickListener(this));
                    }
                    if (back != null && !back.hasOnClickListeners()) {
                        back.setOnClickListener(new ItemAltActionClickListener(this));
                    }
                }
                // a long press opens the row (the listener is renewed as rows are reused for other positions)
                if (front.isClickable() && (!front.isLongClickable() || front.getTag(R.id.swipe_list_long_click) == this)) {
                    front.setOnLongClickListener(new ItemLongClickListener(this, position));
                    front.setTag(R.id.swipe_list_long_click, this);
                }
                // Returning false on the down event leaves RecyclerView's normal click and scroll
                // handling in place until a drag is recognised.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(e);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (frontView == null || velocityTracker == null) {
                    return false;
                }
                velocityTracker.addMovement(e);
                float deltaX = e.getRawX() - downX;
                float deltaY = e.getRawY() - downY;
                // A mostly vertical move beyond the slop is treated as list scrolling; tracking is
                // dropped so the rest of the gesture is ignored here.
                if (Math.abs(deltaY) > touchSlop && Math.abs(deltaY) > Math.abs(deltaX)) {
                    listView.pendingOffset = SwipeListView.TOUCH_STATE_SCROLLING_Y;
                    resetTracking();
                    return false;
                }
                // A horizontal move must exceed the slop and be more than twice the vertical move.
                // For example, with a 24px slop, dx=40 and dy=15 starts a swipe, while dy=25 does
                // not yet.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2
                        && allowed(deltaX > 0, checked.get(openPosition))) {
                    swiping = true;
                    listView.pendingOffset = SwipeListView.TOUCH_STATE_SCROLLING_X;
                    // Stops parent views from taking the gesture while the row moves.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    SwipeListListener listener = listView.swipeListener;
                    if (listener != null) {
                        boolean opened = checked.get(openPosition);
                        if (opened) {
                            listener.onStartClose(openPosition, deltaX > 0);
                        } else {
                            listener.onStartOpen(openPosition, deltaX > 0);
                        }
                    }
                    // Returning true makes RecyclerView send the rest of the gesture to
                    // onTouchEvent.
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap or a cancel before any swipe just ends tracking.
                resetTracking();
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!swiping || frontView == null || velocityTracker == null) {
            return;
        }
        // The position was fixed on ACTION_DOWN, even if the list changes during the gesture.
        int position = openPosition;
        boolean opened = checked.get(position);
        // The drag is measured from where an open row already sits, not from zero.
        int openedOffset = opened ? openedOffsets.get(position) : 0;
        float deltaX = e.getRawX() - downX;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                velocityTracker.addMovement(e);
                int width = frontView.getWidth();
                float x = openedOffset + deltaX;
                // swipeMode decides the directions for a closed row, and an open row may also move
                // further towards its open side. For example, in SWIPE_MODE_LEFT a closed row is
                // clamped to [-width, 0].
                boolean leftAllowed = allowed(false, false) || opened && openedOffset < 0;
                boolean rightAllowed = allowed(true, false) || opened && openedOffset > 0;
                float min = leftAllowed ? -width : 0;
                float max = rightAllowed ? width : 0;
                x = Math.max(min, Math.min(max, x));
                frontView.setTranslationX(x);
                SwipeListListener listener = listView.swipeListener;
                if (listener != null) {
                    listener.onMove(position, x);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                velocityTracker.addMovement(e);
                // 1000 gives pixels per second, with the speed capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityX = velocityTracker.getXVelocity();
                float x = frontView.getTranslationX();
                boolean swap;
                boolean swapRight;
                if (opened) {
                    // closing: moved back past half the way, or flung back towards the closed place
                    swap = Math.abs(x) < Math.abs(openedOffset) / 2f
                            || Math.abs(velocityX) > minFlingVelocity && (velocityX > 0) == (openedOffset < 0);
                    // An open row's side follows the sign of its stored offset, not the finger.
                    swapRight = openedOffset > 0;
                } else {
                    swapRight = x > 0;
                    int distance = revealDistance(frontView, swapRight);
                    // For example, with a 120px reveal, release at x=70 opens the row because 70 >
                    // 60; at x=40 it opens only after a fling towards that side, and a row that
                    // never moved (x=0) never opens.
                    swap = Math.abs(x) > distance / 2f
                            || Math.abs(velocityX) > minFlingVelocity && (velocityX > 0) == swapRight && x != 0;
                }
                int action = swapRight ? swipeActionRight : swipeActionLeft;
                // Dismissal happens only when a closed row completes a swipe on a side whose
                // action is DISMISS; closing an open row always animates.
                if (swap && !opened && action == SwipeListView.SWIPE_ACTION_DISMISS) {
                    dismiss(rowView, frontView, position, swapRight);
                } else {
                    animateItem(frontView, swap, swapRight, position);
                }
                resetTracking();
                // Lets parents intercept touches again once the row has been released.
                rv.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture puts the row back at its closed position or at its stored
                // open offset.
                animateItem(frontView, false, false, position);
                resetTracking();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Clears only the per-gesture fields; openPosition stays set so the click listeners can still
     * report that row.
     */
    private void resetTracking() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        swiping = false;
        frontView = null;
        rowView = null;
    }

    /**
     * Moves the front view of a row: opens a closed row / closes an opened one when swap is true,
     * otherwise puts it back where it was.
     */
    public void animateItem(final View view, final boolean swap, final boolean swapRight, final int position) {
        // The state is read before the animation; checked and openedOffsets change only in
        // onAnimationEnd, so during the animation the row still counts as being in its old state.
        final boolean opened = checked.get(position);
        // Target positions: a closed row that swaps moves to ±revealDistance, an open row that
        // swaps moves to 0, an open row that does not swap returns to its stored offset, and a
        // closed row that does not swap returns to 0.
        int moveTo = 0;
        if (opened) {
            if (!swap) {
                moveTo = openedOffsets.get(position);
            }
        } else if (swap) {
            int distance = revealDistance(view, swapRight);
            moveTo = swapRight ? distance : -distance;
        }
        final int target = moveTo;
        animating = true;
        view.animate().translationX(moveTo).setDuration(animationTime).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ViewPropertyAnimator keeps its listener for later animations on the same view,
                // so it is cleared here to stop this callback from running again.
                view.animate().setListener(null);
                listView.pendingOffset = SwipeListView.TOUCH_STATE_REST;
                if (swap) {
                    SwipeListListener listener = listView.swipeListener;
                    if (!opened) {
                        checked.put(position, true);
                        // The offset is stored so that later drags, closes and onClosed know where
                        // the row sits and on which side.
                        openedOffsets.put(position, target);
                        if (listener != null) {
                            listener.onOpened(position, swapRight);
                        }
                    } else {
                        checked.delete(position);
                        openedOffsets.delete(position);
                        if (listener != null) {
                            listener.onClosed(position, swapRight);
                        }
                    }
                }
                // The animating flag is reset on a later main-thread pass through listView.post,
                // not inside this callback.
                listView.post(new ResetAnimatingRunnable(SwipeFragment.this));
            }
        });
    }

    /** Opens the row at the position (long press) */
    public void handleLongClick(int position) {
        // An already open row is left alone.
        if (checked.get(position)) {
            return;
        }
        View row = layoutManager != null ? layoutManager.findViewByPosition(position) : null;
        View front = row == null ? null : findFrontView(row);
        if (front != null) {
            // The row opens to the right only in SWIPE_MODE_RIGHT; every other mode,
            // SWIPE_MODE_BOTH included, opens it to the left.
            animateItem(front, true, swipeMode == SwipeListView.SWIPE_MODE_RIGHT, position);
        }
    }

    /** Closes every opened row that is on screen and forgets the others */
    public void closeOpenedItems() {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            int position = listView.getChildAdapterPosition(row);
            if (position != RecyclerView.NO_POSITION && checked.get(position)) {
                View front = findFrontView(row);
                if (front != null) {
                    ValueAnimator animator = ValueAnimator.ofFloat(front.getTranslationX(), 0f);
                    animator.setDuration(animationTime);
                    animator.addUpdateListener(new TranslationUpdater(front));
                    // The animator only gets HideViewAnimatorListener when the row is a ViewGroup.
                    if (row instanceof ViewGroup) {
                        animator.addListener(new HideViewAnimatorListener(row));
                    }
                    animator.start();
                }
                SwipeListListener listener = listView.swipeListener;
                if (listener != null) {
                    // onClosed is called as the close animation starts, with the side taken from
                    // the sign of the stored offset.
                    listener.onClosed(position, openedOffsets.get(position) > 0);
                }
            }
        }
        // The maps are cleared only after the loop, because the loop reads them.
        checked.clear();
        openedOffsets.clear();
    }

    public void applyPendingReset() {
        closeOpenedItems();
    }

    /** Forgets opened rows, e.g. when the adapter's data changes */
    public void resetItems() {
        // Visible rows are restored at once, with no animation and without calling swipeListener.
        checked.clear();
        openedOffsets.clear();
        openPosition = -1;
        for (int i = 0; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            if (row instanceof ViewGroup) {
                restoreChildren((ViewGroup) row, true);
            }
        }
    }

    /** Slides the row out to the side, then folds its height away and reports the position */
    public void dismiss(final View row, View front, int position, boolean toRight) {
        // Other open rows close first. The front view then slides a full width out and fades over
        // animationTime, while the height collapse starts after the same delay, so it begins once
        // the slide has ended.
        closeOpenedItems();
        front.animate().translationX(toRight ? front.getWidth() : -front.getWidth()).alpha(0f)
                .setDuration(animationTime).setListener(null);
        final ViewGroup.LayoutParams params = row.getLayoutParams();
        final int height = row.getHeight();
        // DismissAnimatorListener receives the row's original height.
        pendingDismissals.add(new PendingDismiss(position, row));
        pendingAnimations++;
        ValueAnimator animator = ValueAnimator.ofInt(height, 1).setDuration(animationTime);
        animator.setStartDelay(animationTime);
        animator.addListener(new DismissAnimatorListener(this, height));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same LayoutParams object is changed and set again on each frame so that the
                // row is laid out at the new height.
                params.height = (Integer) animation.getAnimatedValue();
                row.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /** Puts the children of a row back in place (front view over the back view) */
    public static void restoreChildren(ViewGroup group, boolean visible) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Running animations are cancelled first so that they cannot overwrite the reset
            // values; with visible set to false, visibility is left as it is.
            child.animate().cancel();
            child.setTranslationX(0f);
            child.setAlpha(1f);
            if (visible) {
                child.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // A recycled row can arrive still shifted from its earlier position, so its front view is
        // reset unless its new position is open; a row with no position is reset as well. Only the
        // front view is touched.
        int position = listView.getChildAdapterPosition(view);
        if (view instanceof ViewGroup && (position == RecyclerView.NO_POSITION || !checked.get(position))) {
            View front = findFrontView(view);
            if (front != null) {
                front.animate().cancel();
                front.setTranslationX(0f);
                front.setAlpha(1f);
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // An open row leaving the screen loses its open state and is restored, so it comes back
        // closed; swipeListener is not told.
        int position = listView.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && checked.get(position)) {
            checked.delete(position);
            openedOffsets.delete(position);
            if (view instanceof ViewGroup) {
                restoreChildren((ViewGroup) view, true);
            }
        }
    }

    /**
     * Applies the float values of the close animator in closeOpenedItems to a front view.
     */
    private static final class TranslationUpdater implements ValueAnimator.AnimatorUpdateListener {
        private final View view;

        TranslationUpdater(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            view.setTranslationX((Float) animation.getAnimatedValue());
        }
    }

    public static final class PendingDismiss implements Comparable<PendingDismiss> {
        public final int position;
        public final View view;

        public PendingDismiss(int position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public int compareTo(PendingDismiss other) {
            // Sorts dismissals by descending position, so position 5 comes before position 2.
            return other.position - position;
        }
    }
}
