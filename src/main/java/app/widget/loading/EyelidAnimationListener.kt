/*
 * On each animation frame, copies the animator's Float value into the eyelid's progress and
 * invalidates the view so it redraws; an OutOfMemoryError during this is swallowed and that frame
 * is skipped.
 */
package app.widget.loading

import android.animation.ValueAnimator

import au.com.dortelio.ui.view.catloadinglibrary.EyelidView

class EyelidAnimationListener(val eyelid: EyelidView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        try {
            eyelid.progress = valueAnimator.animatedValue as Float
            eyelid.invalidate()
        } catch (ignore: OutOfMemoryError) {
        }
    }
}
