package au.com.dortelio.ui.view.barchart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.availability.chart.BarChartAnimationListener;
import app.availability.chart.BarChartClickListener;
import app.availability.chart.BarChartModel;
import app.availability.chart.BarChartSizeListener;
import app.availability.chart.BarChartUpdateListener;
import app.availability.chart.BarChartValueListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart: one bar per {@link BarChartModel}, its length the model's barValue out of the chart's
 * maximum value, in the model's colour, with the model's text value on the bar and its title beside it.
 * Bars grow from the bottom ({@link #VERTICAL}) or from the left ({@link #HORIZONTAL}) with an animation
 * once the chart is laid out; a click on a bar goes to {@link #clickListener}.
 */
public class BarChart extends FrameLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public int orientation = VERTICAL;
    public OnBarClickListener clickListener;
    public int barMaxValue = 100;
    public long animationDuration = 600;

    private final LinearLayout barsLayout;
    private final List<BarChartModel> bars = new ArrayList<>();

    public interface OnStepListener {
        void onStep(int size);
    }

    public interface OnBarClickListener {
        void onBarClick(BarChartModel model);
    }

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barsLayout = new LinearLayout(context);
        addView(barsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        barsLayout.setOrientation(orientation == VERTICAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }

    public void setBarMaxValue(int barMaxValue) {
        this.barMaxValue = barMaxValue;
    }

    /** Adds a bar for the model; it grows to its value once the chart has its size */
    public void addBar(BarChartModel model) {
        boolean vertical = orientation == VERTICAL;
        int index = bars.size();
        bars.add(model);

        LinearLayout slot = new LinearLayout(getContext());
        slot.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        slot.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams slotParams = vertical
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        barsLayout.addView(slot, slotParams);

        // the track the bar grows in, then the title
        FrameLayout track = new FrameLayout(getContext());
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setBackgroundColor(model.barColor);
        TextView value = new TextView(getContext());
        value.setTextColor(Color.WHITE);
        value.setText(model.barTextValue);
        bar.addView(value);
        bar.setOnClickListener(new BarChartClickListener(this, model));
        FrameLayout.LayoutParams barParams = vertical
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM)
                : new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START);
        track.addView(bar, barParams);
        slot.addView(track, vertical
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(model.barTextTitle);
        slot.addView(title);

        track.getViewTreeObserver().addOnGlobalLayoutListener(
                new BarChartSizeListener(track, vertical, new BarChartValueListener(this, index, model)));
    }

    /** Changes the value of the bar at the index (no animation) */
    public void setBar(int index, BarChartModel model) {
        bars.set(index, model);
        View track = trackAt(index);
        track.getViewTreeObserver().addOnGlobalLayoutListener(
                new BarChartSizeListener(track, orientation == VERTICAL, new BarChartUpdateListener(this, index, model)));
        track.requestLayout();
    }

    public void removeAllBars() {
        bars.clear();
        barsLayout.removeAllViews();
    }

    private ViewGroup trackAt(int index) {
        return (ViewGroup) ((ViewGroup) barsLayout.getChildAt(index)).getChildAt(0);
    }

    private LinearLayout barAt(int index) {
        return (LinearLayout) trackAt(index).getChildAt(0);
    }

    private int barSize(int trackSize, BarChartModel model) {
        if (barMaxValue <= 0) {
            return 0;
        }
        int value = Math.max(0, Math.min(model.barValue, barMaxValue));
        return (int) ((long) trackSize * value / barMaxValue);
    }

    /** Grows the bar at the index from nothing to its value within a track of the given size */
    public void animateBar(int index, int trackSize, BarChartModel model) {
        LinearLayout bar = barAt(index);
        ValueAnimator animator = ValueAnimator.ofInt(0, barSize(trackSize, model));
        animator.setDuration(animationDuration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new BarChartAnimationListener(bar, this));
        animator.start();
    }

    /** Sets the bar at the index to its value within a track of the given size */
    public void updateBar(int index, int trackSize, BarChartModel model) {
        LinearLayout bar = barAt(index);
        bar.setBackgroundColor(model.barColor);
        bar.setOnClickListener(new BarChartClickListener(this, model));
        ((TextView) bar.getChildAt(0)).setText(model.barTextValue);
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        if (orientation == VERTICAL) {
            params.height = barSize(trackSize, model);
        } else {
            params.width = barSize(trackSize, model);
        }
        bar.setLayoutParams(params);
        TextView title = (TextView) ((ViewGroup) barsLayout.getChildAt(index)).getChildAt(1);
        title.setText(model.barTextTitle);
    }
}
