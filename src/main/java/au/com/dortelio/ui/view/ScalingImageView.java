/*
 * Image button that sizes one side from the other using the drawable's intrinsic aspect ratio,
 * keeping the given height when fitToHeight is true and the given width otherwise.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class ScalingImageView  extends CustomImageButton {

    public boolean fitToHeight;

    public ScalingImageView(Context context) {
        super(context);
    }

    public ScalingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            final int w = d.getIntrinsicWidth();
            final int h = d.getIntrinsicHeight();
            // Example: a 200×100 drawable gives ratio 2; fitting to a 150 px height yields width
            // 300, fitting to a 300 px width yields height 150, with fractions dropped by the int
            // cast.
            final float ratio = w / (float) h;
            if (fitToHeight) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * ratio), MeasureSpec.EXACTLY);
            } else {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
