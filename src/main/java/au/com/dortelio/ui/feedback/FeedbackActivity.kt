package au.com.dortelio.ui.feedback

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.annotation.LayoutRes
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import app.auth.UiUtils
import app.client.core.screens.feedback.FeedbackClickListener
import app.client.core.screens.feedback.FeedbackView
import app.client.core.screens.feedback.FeedbackViewModel

class FeedbackActivity : BaseViewModelActivity<FeedbackView,FeedbackViewModel>(), FeedbackView {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var feedbackType = DEFAULT_VALUE



    /**
     * Run the base handling, then close the keyboard
     */
    override fun hideKeyboardAndFinish() {
        super.hideKeyboardAndFinish()
        // The base handling runs first; the keyboard is closed only after it.
        UiUtils.hideKeyboard(this)
    }

    /**
     * Set [WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE] on the window
     *
     * @return layout resource id of activity which is used to inflate views
     */
    @LayoutRes
    override fun getLayoutResId() : Int {
        // This runs during layout setup, so the resize mode is set before content appears. The
        // window then shrinks for the keyboard instead of covering the message box and the send
        // button.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_feedback
    }

    /**
     * - Get feedback type from incoming [Intent]
     * - Bind click listener to button
     *
     * @param savedInstanceState passed on to the base implementation
     */
    override fun initData(savedInstanceState : Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        // With no extra the type stays 0 (DEFAULT_VALUE).
        feedbackType = intent.getIntExtra("intent_feedback_type", DEFAULT_VALUE)
        findViewById<CustomClickTextView>(R.id.feedback_btn_send).setOnClickListener(FeedbackClickListener(this))
    }

    /**
     * - Validate the message input
     * - If it is valid then hide keyboard
     */
    override fun openTeldaDex() {
        val editText = findViewById<CustomEditText>(R.id.feedback_edt_msg)
        // An invalid message returns early and leaves the keyboard open so the text can be
        // corrected.
        if(!UiUtils.validateRequired(editText))
            return
        UiUtils.hideKeyboard(this)
    }

    /**
     * Setup toolbar UI
     */
    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(R.id.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(R.string.give_feedback)
        findViewById<ImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    }

    override fun getViewModelClass() : Class<FeedbackViewModel> {
        return FeedbackViewModel::class.java
    }

    /**
     * When the request succeeds, show toast message and close activity,
     * otherwise show toast message with error
     *
     * @param isSuccess [Boolean] tell that feedback request is sent success or not
     */
    override fun onFeedbackSent(isSuccess : Boolean) {
        // On failure the screen stays open, so the typed message is kept for another try.
        if(isSuccess) {
            showToast(R.string.msg_parent_feedback)
            finish()
        }
        else
            showToast(R.string.feedback_fails)
    }


}
