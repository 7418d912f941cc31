/*
 * Image button that passes its width spec as the height spec too, so it measures square; with a
 * drawable set it sets the measured dimension from that spec instead of asking the superclass.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class SquareImageView extends CustomImageButton {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null)
            setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
        else super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
