package au.com.dortelio.ui.view.swipelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.listener.SwipeFragment;
import app.swipe.listener.SwipeListListener;
import app.swipe.listener.SwipeScrollListener;

import au.com.dortelio.kindalin.R;

/**
 * RecyclerView whose rows can be swiped sideways to reveal the actions under them (the SwipeListView
 * pattern): each row holds a back view (first child, or app:swipeBackView) under a front view (last
 * child, or app:swipeFrontView). A swipe past half the back view's actions opens the row, a swipe back
 * closes it; with app:swipeActionLeft/Right="dismiss" a swipe removes the row and reports it.
 */
public class SwipeListView extends RecyclerView {

    public static final int SWIPE_MODE_NONE = 0;
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;

    public static final int SWIPE_ACTION_REVEAL = 0;
    public static final int SWIPE_ACTION_DISMISS = 1;

    public static final int TOUCH_STATE_REST = 0;
    public static final int TOUCH_STATE_SCROLLING_X = 1;
    public static final int TOUCH_STATE_SCROLLING_Y = 2;

    public SwipeListListener swipeListener;
    // touch state of the list: at rest, swiping a row, or scrolling
    public int pendingOffset = TOUCH_STATE_REST;

    private final SwipeFragment touchListener;
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            touchListener.resetItems();
            if (swipeListener != null) {
                swipeListener.onListChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchListener = new SwipeFragment(this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
            touchListener.swipeMode = a.getInt(R.styleable.SwipeListView_swipeMode, SWIPE_MODE_BOTH);
            touchListener.swipeActionLeft = a.getInt(R.styleable.SwipeListView_swipeActionLeft, SWIPE_ACTION_REVEAL);
            touchListener.swipeActionRight = a.getInt(R.styleable.SwipeListView_swipeActionRight, SWIPE_ACTION_REVEAL);
            touchListener.frontViewId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
            touchListener.backViewId = a.getResourceId(R.styleable.SwipeListView_swipeBackView, 0);
            touchListener.animationTime = a.getInt(R.styleable.SwipeListView_swipeAnimationTime,
                    (int) touchListener.animationTime);
            touchListener.pendingReset = a.getBoolean(R.styleable.SwipeListView_swipeCloseAllItemsWhenMoveList, true);
            a.recycle();
        }
        addOnItemTouchListener(touchListener);
        addOnChildAttachStateChangeListener(touchListener);
        addOnScrollListener(new SwipeScrollListener(touchListener));
    }

    /** SWIPE_MODE_NONE, _BOTH, _RIGHT or _LEFT: the directions a closed row may be swiped */
    public void setSwipeMode(int swipeMode) {
        touchListener.swipeMode = swipeMode;
    }

    public void closeOpenedItems() {
        touchListener.closeOpenedItems();
    }

    /** Adds a listener to the list's scrolling, next to the one that stops swipes while it scrolls */
    public void setScrollListener(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        touchListener.layoutManager = layout instanceof LinearLayoutManager ? (LinearLayoutManager) layout : null;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        touchListener.resetItems();
    }
}
