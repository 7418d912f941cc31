/*
 * Binds a bar index and model to a chart so a reported size animates that bar instead of updating
 * it.
 */
package app.availability.chart;

import au.com.dortelio.ui.view.barchart.BarChart;

/** Step listener that animates a bar of the chart */
public final class BarChartValueListener implements BarChart.OnStepListener {
    public final BarChart chart;
    public final int index;
    public final BarChartModel model;

    public BarChartValueListener(final BarChart chart,
                                 final int index,
                                 final BarChartModel model) {
        this.chart = chart;
        this.index = index;
        this.model = model;
    }

    @Override
    public void onStep(final int height) {
        // Hands the received height, with the bound index and model, to chart.animateBar.
        chart.animateBar(index, height, model);
    }
}
