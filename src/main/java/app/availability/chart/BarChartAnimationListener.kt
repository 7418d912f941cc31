/*
 * Drives a bar's size from an Int animator, setting the height when the chart orientation is 1 and
 * the width otherwise.
 */
package app.availability.chart

import android.animation.ValueAnimator
import android.widget.LinearLayout

import au.com.dortelio.ui.view.barchart.BarChart

class BarChartAnimationListener(val layout: LinearLayout,
                                val chart: BarChart) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must produce Int values, as from ofInt, or this cast throws.
        val value = valueAnimator.animatedValue as Int
        val barParams = layout.layoutParams
        // 1: bars grow vertically, otherwise horizontally
        if (chart.orientation == 1) {
            barParams.height = value
        } else {
            barParams.width = value
        }
        // Reassigning layoutParams makes the view lay itself out again at the new size.
        layout.layoutParams = barParams
    }

}
