/*
 * Runs a screen for composing a push message, with a live count of characters left out of 160 and
 * a recipient stored as a String in the tag of the push_tv_for view. initData must run before
 * openTeldaDex, because it sets that tag to an empty string, meaning no recipient is chosen yet.
 * openTeldaDex checks that the message is filled in, then shows one of two dialogs depending on
 * whether a recipient is set. onMessageSent closes the screen.
 */
package au.com.dortelio.ui.pushnoti

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.RelativeLayout
import app.resources.ViewIds
import app.pushnotify.PushCloseClickListener
import app.pushnotify.PushCloseDialogListener
import app.pushnotify.PushNotificationPresenter
import app.pushnotify.PushNotificationView
import app.pushnotify.PushSendListener
import app.pushnotify.RecipientMenuListener
import app.auth.UiUtils
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import java.util.Locale

class PushNotificationActivity : BaseViewModelActivity<PushNotificationView, PushNotificationPresenter>(), PushNotificationView {

    override fun getLayoutResId(): Int {
        // Setting the soft input mode here, before the layout is returned, lets the window resize
        // when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_push_notification
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        attachView(this)

        // openTeldaDex casts this tag to String, so it must not be left null; the empty string
        // means no recipient.
        findViewById<CustomClickTextView>(ViewIds.push_tv_for).tag = ""

        // Shows the count before any typing happens.
        updateCharCount()

        findViewById<CustomEditText>(ViewIds.push_edt_msg).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Recomputes the count on every edit, including deletions and pastes.
                updateCharCount()
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        findViewById<RelativeLayout>(ViewIds.push_rl_for).setOnClickListener(PushCloseClickListener(this))
    }

    override fun setupToolbar() {
        super.setupToolbar()

        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.push_title)

        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_send)
    }

    override fun getViewModelClass() = PushNotificationPresenter::class.java

    override fun onMessageSent() {
        finish()
    }

    override fun openTeldaDex() {
        val edtPush = findViewById<CustomEditText>(ViewIds.push_edt_msg)
        // Nothing happens when validateRequired reports the message field as invalid.
        if (!UiUtils.validateRequired(edtPush)) return

        UiUtils.hideKeyboard(this@PushNotificationActivity)

        val recepient = findViewById<CustomClickTextView>(ViewIds.push_tv_for).tag as String

        // An empty tag means no recipient is chosen; this switches the dialog from a send
        // confirmation to the no-recipient prompt.
        val isClose = recepient.isEmpty()

        val title: String
        val message: String
        val actionOkLabel: String
        val actionCancelLabel: String
        val listener: DialogInterface.OnClickListener

        if (!isClose) {
            title = getString(R.string.push_title)
            message = getString(R.string.msg_push_notification_confirm)
            actionOkLabel = getString(R.string.ok)
            actionCancelLabel = getString(R.string.cancel)
            // The chosen recipient is passed to PushSendListener along with this activity.
            listener = PushSendListener(this, recepient)
        } else {
            title = getString(R.string.push_title)
            message = getString(R.string.msg_push_notification_for)
            actionOkLabel = getString(R.string.ok)
            // An empty cancel label is passed for the no-recipient prompt.
            actionCancelLabel = ""
            listener = PushCloseDialogListener(this)
        }

        UiUtils.showAlertDialog(this, title, message, actionOkLabel, actionCancelLabel, listener, null, false)
    }

    // Shows the recipient choices
    fun showForPopupMenu() {
        val anchorView = findViewById<RelativeLayout>(ViewIds.push_rl_for)
        // The menu is anchored to the same row that initData gives a click listener.
        val popupMenu = PopupMenu(this@PushNotificationActivity, anchorView)
        popupMenu.setOnMenuItemClickListener(RecipientMenuListener(this@PushNotificationActivity))
        popupMenu.inflate(R.menu.push_for)
        popupMenu.show()
    }

    fun updateCharCount() {
        // Remaining is 160 minus the current length, so 25 typed characters show "135" and 165
        // show "-5". Locale.US keeps the digits ASCII, and the !! throws if the field's text is
        // null.
        val charCount = String.format(Locale.US, "%d", 160 - findViewById<CustomEditText>(ViewIds.push_edt_msg).text!!.length)
        findViewById<CustomTextView>(ViewIds.push_tv_msg_count).text = charCount
    }

    companion object {
        val ZERO = 0
    }
}
