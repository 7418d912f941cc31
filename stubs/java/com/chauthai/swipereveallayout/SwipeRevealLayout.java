// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (SwipeRevealLayout, not served): the first child is
// the layout revealed at the right edge, the second the main layout, dragged left to show it unless drag is locked.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private boolean lockDrag;
    private float downX;
    private float startTranslation;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
        if (lock && getChildCount() > 1) getChildAt(1).setTranslationX(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View secondary = getChildAt(0);
            int width = secondary.getMeasuredWidth();
            secondary.layout(right - left - width, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag || getChildCount() < 2) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            startTranslation = getChildAt(1).getTranslationX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || getChildCount() < 2) return super.onTouchEvent(event);
        View main = getChildAt(1);
        float revealWidth = getChildAt(0).getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                main.setTranslationX(Math.max(-revealWidth, Math.min(0, startTranslation + event.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                main.animate().translationX(main.getTranslationX() < -revealWidth / 2 ? -revealWidth : 0).start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
