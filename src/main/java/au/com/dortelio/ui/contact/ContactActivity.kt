/*
 * Shows the contact details of the centre whose id is saved in the app preferences. initData wires
 * the click listeners, shows a progress dialog and starts an asynchronous getCentreInfo request
 * whose result goes to InfoListCallback along with the view model. showInfoList fills the text
 * fields from the first entry it receives, reveals the optional website and Facebook rows, and
 * picks a rating badge. It closes the screen when there is nothing to show.
 */
package au.com.dortelio.ui.contact

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import app.resources.ViewIds
import app.auth.AppPrefs
import app.auth.UiUtils
import app.network.DataApiClient
import app.contact.ContactPresenter
import app.contact.ContactView
import app.contact.FacebookClickListener
import app.contact.InfoListCallback
import app.contact.MailClickListener
import app.contact.PhoneClickListener
import app.contact.WebsiteClickListener
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.RectangleImageView
import java.util.Locale

class ContactActivity : BaseViewModelActivity<ContactView, ContactPresenter>(),
    ContactView {

    override fun getViewModelClass(): Class<ContactPresenter> {
        return ContactPresenter::class.java
    }

    override fun getLayoutResId() = R.layout.activity_contact

    override fun setupToolbar() {
        super.setupToolbar()
        // INVISIBLE rather than GONE keeps the right button's space in the toolbar, so the layout
        // around the title does not shift.
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.contact_info)
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // attachView runs before viewModel.view is used for the progress dialog below; the safe
        // call does nothing if no view is set.
        attachView(this)
        findViewById<CustomTextView>(ViewIds.contact_tv_mail).setOnClickListener(MailClickListener(this))
        findViewById<CustomTextView>(ViewIds.contact_tv_phone).setOnClickListener(PhoneClickListener(this))
        findViewById<CustomTextView>(ViewIds.contact_tv_website).setOnClickListener(WebsiteClickListener(this))
        findViewById<CustomTextView>(ViewIds.contact_tv_facebook).setOnClickListener(FacebookClickListener(this))

        viewModel.view?.showProgressDialog()
        val api = DataApiClient().dataApi
        // A missing preferences object or a missing centre id both send an empty string rather
        // than null.
        api.getCentreInfo(AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
            .enqueue(InfoListCallback(viewModel))
    }

    override fun showInfoList(list: List<InfoEntity>?) {
        // A null or empty result closes the screen instead of leaving blank fields; otherwise only
        // the first entry is used.
        if (list.isNullOrEmpty()) {
            finish()
            return
        }
        val info = list[0]
        findViewById<CustomTextView>(ViewIds.contact_tv_centre).text = info.name
        findViewById<CustomTextView>(ViewIds.contact_tv_mail).text = info.email
        findViewById<CustomTextView>(ViewIds.contact_tv_phone).text = info.phone
        findViewById<CustomTextView>(ViewIds.contact_tv_address).text = info.centreAddress
        // A non-empty operatingInfo wins; otherwise the hours are joined, e.g. openingTime "7:00"
        // and closingTime "18:00" give "7:00 - 18:00".
        findViewById<CustomTextView>(ViewIds.contact_tv_time).text = info.operatingInfo?.takeIf { it.isNotEmpty() }
            ?: "${info.openingTime} - ${info.closingTime}"
        info.logo?.let {
            UiUtils.loadImageWithSize(this, findViewById<RectangleImageView>(ViewIds.contact_imv_logo), it, 0)
        }
        // The website and Facebook rows are only ever made visible here, never hidden, so without
        // a URL they keep the visibility set in the layout. OR-ing in UNDERLINE_TEXT_FLAG keeps
        // the view's other paint flags.
        if (!info.websiteUrl.isNullOrEmpty()) {
            findViewById<LinearLayout>(ViewIds.contact_ll_website).visibility = View.VISIBLE
            val websiteView = findViewById<CustomTextView>(ViewIds.contact_tv_website)
            websiteView.text = info.websiteUrl
            websiteView.paintFlags = websiteView.paintFlags or
                    Paint.UNDERLINE_TEXT_FLAG
        }
        if (!info.facebookUrl.isNullOrEmpty()) {
            findViewById<LinearLayout>(ViewIds.contact_ll_facebook).visibility = View.VISIBLE
            val facebookView = findViewById<CustomTextView>(ViewIds.contact_tv_facebook)
            facebookView.text = info.facebookUrl
            facebookView.paintFlags = facebookView.paintFlags or
                    Paint.UNDERLINE_TEXT_FLAG
        }
        if (!info.acecqa.isNullOrEmpty()) {
            val acecqaView = findViewById<ImageView>(ViewIds.contact_imv_acecqa)
            acecqaView.visibility = View.VISIBLE
            // Map the rating text to its badge icon
            val iconId = when (info.acecqa!!.lowercase(Locale.US)) {
                "excellent" -> R.drawable.ic_acecqa_excellent
                "exceeding" -> R.drawable.ic_acecqa_exceeding
                "meeting" -> R.drawable.ic_acecqa_meeting
                "working towards" -> R.drawable.ic_acecqa_working
                else -> defaultFlag
            }
            acecqaView.setImageResource(iconId)
        }
    }

    companion object {
        /**
         * Resource id used for ratings that match none of the known texts; 0 is not a valid
         * drawable id.
         */
        const val defaultFlag = 0x00
    }
}
