package au.com.dortelio.ui.view.catloadinglibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Eyelid of the loading cat: covers the top of the eye down to {@code progress} (0..1) of half its height. */
public class EyelidView extends View {

    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EyelidView(Context context) {
        this(context, null);
    }

    public EyelidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#d0ced1"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = Math.min(progress * getHeight(), getHeight() / 2f);
        canvas.drawRect(0, 0, getWidth(), bottom, paint);
    }
}
