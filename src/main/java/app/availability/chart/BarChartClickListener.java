/*
 * Bound to one bar's view, hands that bar's model to the chart's bar click listener on click; the
 * clicked view is ignored and nothing happens while the chart has no listener set.
 */
package app.availability.chart;

import android.view.View;

import au.com.dortelio.ui.view.barchart.BarChart;

/** Passes a bar click on to the chart's click listener */
public final class BarChartClickListener implements View.OnClickListener {
    public final BarChart chart;
    public final BarChartModel model;

    public BarChartClickListener(final BarChart chart, final BarChartModel model) {
        this.chart = chart;
        this.model = model;
    }

    @Override
    public final void onClick(final View v) {
        if (chart.clickListener != null) {
            chart.clickListener.onBarClick(model);
        }
    }
}
