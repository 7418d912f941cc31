/*
 * Draws a five-cell rating bar whose fill comes from the text field: whole units fill cells in
 * item_list_title colour, a half unit greys the next cell, then separators and an outer border are
 * stroked in colorPrimary. Cells are square, a fifth of the canvas width. text is set only by the
 * String constructor or a direct write, so the other constructors give an outline only. After each
 * draw the optional LevelListener hears the cell width when it changed.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import au.com.dortelio.kindalin.R;

public final class HomeColorView extends View {

    /**
     * Holds the last cell width passed to the listener, not a rating; it starts at 0.
     */
    public int                                   lastLevel;

    public HomeColorView.LevelListener viewSetListener;

    public final void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(2);
        rect = new Rect();
    }

    public void setViewSet(HomeColorView.LevelListener viewSet) {
        this.viewSetListener = viewSet;
    }

    public HomeColorView(Context context) {
        super(context);
        initPaint();
    }

    public HomeColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HomeColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public Paint paint;

    public Rect  rect;

    public HomeColorView(Context context, String levelText) {
        super(context);
        initPaint();
        this.text = levelText;
    }

    public String text;

    public interface LevelListener {
        void onLevelChanged(int level);
    }

    /**
     * Only the ten listed achievement strings map to a level; null or any other text gives 0, so
     * no cell is filled.
     */
    private float getColorLevelFromText() {
        if (text == null)
            return 0;
        switch (text) {
            case "achievement0.5":
                return 0.5f;
            case "achievement1":
                return 1;
            case "achievement1.5":
                return 1.5f;
            case "achievement2":
                return 2;
            case "achievement2.5":
                return 2.5f;
            case "achievement3":
                return 3;
            case "achievement3.5":
                return 3.5f;
            case "achievement4":
                return 4;
            case "achievement4.5":
                return 4.5f;
            case "achievement5":
                return 5;
            default:
                return 0;
        }
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(1);
        int spilt = canvas.getWidth() / 5;

        // Example: "achievement2.5" on a 500 px wide canvas gives spilt 100; the loop fills x 0 to
        // 200 over y 2 to 102, and the 0.5 remainder below greys x 200 to 300.
        for (int i = 0; i < (int) getColorLevelFromText(); i++) {
            paint.setColor(getContext().getColor(R.color.item_list_title));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            rect.set(i * spilt, 2, (i + 1) * spilt, spilt + 2);
            canvas.drawRect(rect, paint);

        }
        if (getColorLevelFromText() % 1 > 0) {

            paint.setColor(getContext().getColor(R.color.light_gray));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            rect.set((int) getColorLevelFromText() * spilt, 2, ((int) getColorLevelFromText() + 1) * spilt, spilt + 2);
            canvas.drawRect(rect, paint);
        }
        // Separator lines between the five cells
        for (int i = 1; i < 5; i++) {
            rect.set(i * spilt, 2, (i * spilt) + 1, spilt - 2);
            paint.setColor(getContext().getColor(R.color.colorPrimary));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect, paint);

        }
        paint.setStrokeWidth(2);
        rect.set(2, 2, getWidth() - 2, spilt - 2);
        paint.setColor(getContext().getColor(R.color.colorPrimary));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, paint);
        // Because lastLevel starts at 0, a canvas under 5 px wide never notifies; otherwise the
        // listener fires once per new width, e.g. 100 for a 500 px canvas, not on every redraw.
        if (viewSetListener != null && lastLevel != spilt) {
            lastLevel = spilt;
            viewSetListener.onLevelChanged(lastLevel);
        }

    }

}
