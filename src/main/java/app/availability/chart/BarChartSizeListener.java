package app.availability.chart;

import android.view.View;
import android.view.ViewTreeObserver;

import au.com.dortelio.ui.view.barchart.BarChart;

/** Reports the view's height or width to the listener once it is laid out */
public final class BarChartSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final BarChart.OnStepListener listener;
    // true reports the height, false the width
    public final boolean vertical;

    public BarChartSizeListener(final View view,
                                final boolean vertical,
                                final BarChart.OnStepListener listener) {
        this.view = view;
        this.vertical = vertical;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the size is reported once, not on every later layout
        // pass.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // vertical selects which dimension is reported.
        if (vertical) {
            listener.onStep(view.getHeight());
        } else {
            listener.onStep(view.getWidth());
        }
    }
}
