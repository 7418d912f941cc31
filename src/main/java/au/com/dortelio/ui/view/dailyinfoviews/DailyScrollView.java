/*
 * Scroll view that copies its vertical offset to one linked partner, so two lists scroll together.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public final class DailyScrollView extends ScrollView {

    /**
     * The partner that receives this view's offset. It may be null.
     */
    public DailyScrollView relatedScrollView;

    public DailyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DailyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DailyScrollView(Context context) {
        super(context);
    }

    public void setRelatedScrollView(
            DailyScrollView relatedScrollView) {
        this.relatedScrollView = relatedScrollView;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.relatedScrollView == null) {
            return;
        }
        this.relatedScrollView.scrollTo(0, t);
    }
}
