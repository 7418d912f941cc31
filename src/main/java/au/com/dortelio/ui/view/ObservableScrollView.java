/*
 * NestedScrollView that tells an optional ScrollListener whenever a scroll leaves its content
 * bottom exactly at the view's bottom edge.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ObservableScrollView extends NestedScrollView {

    public ScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The last child's bottom is compared with the visible bottom: child bottom 2000, height
        // 800 and scrollY 1200 give diff 0 and fire the callback; any other offset stays silent.
        View view = getChildAt(getChildCount() - 1);
        int diff = (view.getBottom() - (getHeight() + getScrollY()));
        if (scrollListener != null && diff == 0)
            scrollListener.onScrolledToBottom(this);
    }

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface ScrollListener {
        void onScrolledToBottom(ObservableScrollView mScrollView);
    }
}
