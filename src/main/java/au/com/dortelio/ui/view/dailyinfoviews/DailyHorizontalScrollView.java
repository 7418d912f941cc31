/*
 * Horizontal scroll view that copies its horizontal position to one linked view of the same class,
 * so the two scroll in step.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public final class DailyHorizontalScrollView extends HorizontalScrollView {

    public DailyHorizontalScrollView relatedScrollView;

    public DailyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DailyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DailyHorizontalScrollView(Context context) {
        super(context);
    }

    public void setRelatedScrollView(
            DailyHorizontalScrollView relatedScrollView) {
        this.relatedScrollView = relatedScrollView;
    }

    // Keeps the related view at the same horizontal position
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.relatedScrollView == null) {
            return;
        }
        // Only the horizontal offset is copied, and the vertical position is forced to 0. When two
        // views link to each other, the echoed scrollTo lands on an unchanged position, so no
        // further change is reported back.
        this.relatedScrollView.scrollTo(l, 0);
    }
}
