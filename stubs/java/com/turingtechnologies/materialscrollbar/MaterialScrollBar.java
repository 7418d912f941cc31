// Stand-in for com.turingtechnologies.materialscrollbar.MaterialScrollBar (MaterialScrollBar, not served): a thin bar
// beside a RecyclerView (attribute msb_recyclerView, else the RecyclerView next to it in the same parent); dragging
// its handle scrolls the list, and the indicator shows the section of the row at the handle.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.kindalin.R;

@SuppressWarnings("unchecked")
public abstract class MaterialScrollBar<T extends MaterialScrollBar<T>> extends RelativeLayout {

    private final View handle;
    private final int recyclerViewId;
    private RecyclerView recyclerView;
    private Indicator indicator;
    private boolean addSpaceSide;
    private boolean draggableFromAnywhere;
    private boolean dragging;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            if (!dragging) {
                int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
                moveHandle(range <= 0 ? 0f : view.computeVerticalScrollOffset() / (float) range);
            }
        }
    };

    /**
     * Only msb_recyclerView is read here; the library also reads its other msb_ attributes, such
     * as the bar and handle colours.
     */
    MaterialScrollBar(Context context, AttributeSet attributes) {
        super(context, attributes);
        TypedArray a = context.obtainStyledAttributes(attributes, R.styleable.MaterialScrollBar);
        recyclerViewId = a.getResourceId(R.styleable.MaterialScrollBar_msb_recyclerView, 0);
        a.recycle();
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams(dp(8), dp(48)));
        setMinimumWidth(dp(12));
    }

    public T setIndicator(Indicator indicator, boolean addSpaceSide) {
        if (this.indicator != null && this.indicator.getParent() != null) {
            ((ViewGroup) this.indicator.getParent()).removeView(this.indicator);
        }
        this.indicator = indicator;
        this.addSpaceSide = addSpaceSide;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).addView(indicator);
        }
        return (T) this;
    }

    public T setDraggableFromAnywhere(boolean draggableFromAnywhere) {
        this.draggableFromAnywhere = draggableFromAnywhere;
        return (T) this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        if (indicator != null && indicator.getParent() == null) {
            parent.addView(indicator);
        }
        recyclerView = recyclerViewId != 0 ? (RecyclerView) parent.findViewById(recyclerViewId) : null;
        for (int i = 0; recyclerView == null && i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) parent.getChildAt(i);
            }
        }
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float top = handle.getTranslationY();
                dragging = draggableFromAnywhere || (event.getY() >= top && event.getY() <= top + handle.getHeight());
                if (!dragging) {
                    return false;
                }
                // fall through: jump to the touched place
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollTo((event.getY() - handle.getHeight() / 2f) / Math.max(1, getHeight() - handle.getHeight()));
                }
                return true;
            default:
                dragging = false;
                if (indicator != null) {
                    indicator.setVisibility(INVISIBLE);
                }
                return true;
        }
    }

    private void scrollTo(float fraction) {
        fraction = Math.max(0f, Math.min(1f, fraction));
        moveHandle(fraction);
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int position = Math.round(fraction * (adapter.getItemCount() - 1));
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (indicator != null) {
            indicator.setText(indicator.getTextElement(position, adapter));
            indicator.setX(getX() - indicator.getWidth() - (addSpaceSide ? dp(8) : 0));
            indicator.setY(getY() + handle.getTranslationY() + handle.getHeight() / 2f - indicator.getHeight());
            indicator.setVisibility(VISIBLE);
        }
    }

    private void moveHandle(float fraction) {
        handle.setTranslationY(fraction * Math.max(0, getHeight() - handle.getHeight()));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
