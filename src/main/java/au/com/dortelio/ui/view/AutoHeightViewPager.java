/*
 * Sizes a pager so that its height comes from the width the parent offers, then measures each page
 * and the pager itself at exactly that size.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public final class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec is read, so its mode is ignored, and the cast
        // truncates: a width of 1000 px gives 600 px, and 333 px gives 199 px.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height always follows the width at a fixed 0.6 ratio
        int height = (int) (width * 0.6);
        setMeasuredDimension(width, height);
        int measureHeight = MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY);
        int measureWidth = MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY);
        measureChildren(measureWidth, measureHeight);
        super.onMeasure(measureWidth, measureHeight);
    }
}
