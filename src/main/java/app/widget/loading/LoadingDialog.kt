/*
 * A DialogFragment that inflates the loading layout, drives the two eyelid views with looping
 * animators and shows a progress percentage. Animators are built in onCreateDialog and run only
 * between onResume and onPause. updateProgress stores the last value, so one set before the dialog
 * exists is applied when onCreateDialog runs.
 */
package app.widget.loading

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.catloadinglibrary.EyelidView

/** Upload progress dialog: the blinking cat eyes and the percentage sent so far. */
class LoadingDialog : DialogFragment() {

    @JvmField
    var dismissListener: DialogInterface.OnDismissListener? = null

    private var progress = 0
    private var progressView: TextView? = null
    private val animators = ArrayList<ValueAnimator>()

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.dialog_loading)
        // a tap outside dismisses it: the dismiss listener cancels the upload
        dialog.setCanceledOnTouchOutside(true)
        progressView = dialog.findViewById(R.id.loading_tv_progress)
        // Cleared so a second onCreateDialog, such as after recreation, does not keep animators
        // bound to the old dialog's views.
        animators.clear()
        for (id in intArrayOf(R.id.eyelid_left, R.id.eyelid_right)) {
            // Each animator goes 0 to 1 in 1000 ms, then back with REVERSE, so one full blink
            // cycle takes 2 s and repeats until cancelled.
            val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000)
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
            animator.addUpdateListener(EyelidAnimationListener(dialog.findViewById<EyelidView>(id)))
            animators.add(animator)
        }
        updateProgress(progress)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        animators.forEach { it.start() }
    }

    override fun onPause() {
        animators.forEach { it.cancel() }
        super.onPause()
    }

    fun updateProgress(progress: Int) {
        this.progress = progress
        progressView?.text = getString(R.string.loading_progress, progress)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Nulled so later updateProgress calls only store the value.
        progressView = null
        dismissListener?.onDismiss(dialog)
    }
}
