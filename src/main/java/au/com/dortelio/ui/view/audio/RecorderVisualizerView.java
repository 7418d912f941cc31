package au.com.dortelio.ui.view.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Live level meter of the audio recorder: draws one vertical line per recorded amplitude, two pixels
 * apart, centred on the view's middle. The recorder appends to {@link #amplitudes} and drops the oldest
 * once the lines fill {@link #viewWidth}.
 */
public class RecorderVisualizerView extends View {

    private static final float MAX_AMPLITUDE = 32767f;

    public final List<Float> amplitudes = new ArrayList<>();
    public int viewWidth;
    private int viewHeight;
    private final Paint linePaint = new Paint();

    public RecorderVisualizerView(Context context) {
        this(context, null);
    }

    public RecorderVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(1f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = viewHeight / 2f;
        float x = 0f;
        for (Float amplitude : amplitudes) {
            float half = Math.min(amplitude, MAX_AMPLITUDE) / MAX_AMPLITUDE * middle;
            x += 2f;
            canvas.drawLine(x, middle + half, x, middle - half, linePaint);
        }
    }
}
