/*
 * Image button whose height is forced to its width times aspectRatio, which is 1.0 unless the
 * public field is changed.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class RectangleImageView extends CustomImageButton {

    public float aspectRatio = 1.0f;

    public RectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // Example: a 300 px width with aspectRatio 0.5 gives an exact height spec of 150; a NaN
        // ratio throws instead.
        float height = MeasureSpec.getSize(widthMeasureSpec) * aspectRatio;
        if (Float.isNaN(height))
            throw new IllegalArgumentException("Cannot round NaN value.");
        int mHeight = MeasureSpec.makeMeasureSpec(Math.round(height), MeasureSpec.EXACTLY);
        if (d != null)
            setMeasuredDimension(widthMeasureSpec, mHeight);
        else super.onMeasure(widthMeasureSpec, mHeight);
    }

}
