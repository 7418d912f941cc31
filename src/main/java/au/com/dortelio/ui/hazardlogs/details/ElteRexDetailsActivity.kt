/*
 * Shows one hazard log's details, read from the launching intent, and lets the user submit changes
 * through the presenter. setupToolbar reads the HazardEntity from the intent extra into mLog.
 * initData then copies its fields into the labels, the priority text and colour, the optional
 * solution, notes, media and avatar views, and the status radio buttons. The submit button hands
 * the activity to SaveLogClickListener, and the outcome comes back through onUpdateResult.
 */
package au.com.dortelio.ui.hazardlogs.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import app.auth.UiUtils
import app.elterex.details.ElteRexDetailsPresenter
import app.elterex.details.ElteRexDetailsView
import app.elterex.details.SaveLogClickListener
import au.com.dortelio.entity.HazardEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.MediaView
import java.util.Locale

class ElteRexDetailsActivity : BaseViewModelActivity<ElteRexDetailsView, ElteRexDetailsPresenter>(),
    ElteRexDetailsView {
    /**
     * Assigned only in setupToolbar. initData reads it with no check, so setupToolbar must have
     * run first or access throws UninitializedPropertyAccessException.
     */
    lateinit var mLog: HazardEntity

    override fun initData(viewState: Bundle?) {
        super.initData(viewState)
        // Attaches this activity to the presenter as its ElteRexDetailsView.
        attachView(this)

        // Format lb priority
        val lbPriority = findViewById<CustomTextView>(R.id.hazard_detail_lb_priority)
        // Each caption is the localised text followed by a space and a colon, the same pattern as
        // the two labels below.
        lbPriority.text = String.format("%s :", getString(R.string.hazard_priority_level))
        // Format lb date
        val lbDueDate: CustomTextView = findViewById(R.id.hazard_detail_lb_date)
        lbDueDate.text = String.format("%s :", getString(R.string.hazard_due_date))
        // Format log date
        val lbLogDate: CustomTextView = findViewById(R.id.hazard_detail_lb_log_date)
        lbLogDate.text = String.format("%s :", getString(R.string.date_logged))
        // Title
        val tvTitle = findViewById<CustomTextView>(R.id.hazard_detail_tv_title)
        tvTitle.text = mLog.issue
        // Due date
        val tvDueDate = findViewById<CustomTextView>(R.id.hazard_detail_tv_date)
        tvDueDate.text = mLog.dueDate
        // Location
        val tvLocation = findViewById<CustomTextView>(R.id.hazard_detail_tv_location)
        tvLocation?.text = mLog.location
        // Log date
        val tvLogDate = findViewById<CustomTextView>(R.id.hazard_detail_tv_log_date)
        // The pattern has only year, month and day fields, so no time of day is shown.
        tvLogDate.text = mLog.dateAdded.getDateString("yyyy-MM-dd")
        var priority = ""
        var priorityColor = R.color.colorPrimary
        // Priority 1 to 5 maps to a localised word and a matching colour, so 4 gives the high
        // string in the high colour. Any other value leaves the text empty and the colour at
        // colorPrimary.
        when (mLog.priority) {
            1 -> {
                priority = getString(R.string.very_low)
                priorityColor = R.color.very_low
            }
            2 -> {
                priority = getString(R.string.low)
                priorityColor = R.color.low
            }
            3 -> {
                priority = getString(R.string.medium)
                priorityColor = R.color.medium
            }
            4 -> {
                priority = getString(R.string.high)
                priorityColor = R.color.high
            }
            5 -> {
                priority = getString(R.string.very_high)
                priorityColor = R.color.very_high
            }
        }
        // Priority
        findViewById<CustomTextView>(R.id.hazard_detail_tv_priority).text = priority
        findViewById<CustomTextView>(R.id.hazard_detail_tv_priority).setTextColor(getColor(priorityColor))

        // Description
        val tvDescription = findViewById<CustomTextView>(R.id.hazard_detail_tv_description)
        tvDescription.text = mLog.description
        // Solution
        if (mLog.solution.isNotEmpty()) {
            findViewById<CustomTextView>(R.id.hazard_detail_tv_solution).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.hazard_detail_lb_solution).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.hazard_detail_tv_solution).text = mLog.solution
        }
        // Progress notes
        if (mLog.progressNotes.isNotEmpty()) {
            findViewById<CustomEditText>(R.id.hazard_detail_edt_progress_notes).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.hazard_detail_lb_progress_notes).visibility = View.VISIBLE
            findViewById<CustomEditText>(R.id.hazard_detail_edt_progress_notes).setText(mLog.progressNotes)
        }
        // Both sides are lowercased with Locale.US, so a status equal to the localised resolved
        // text in any letter case checks the resolve button. Any other unmatched status, including
        // unknown ones, falls back to open.
        val radId: Int = when (mLog.status.lowercase(Locale.US)) {
            getString(R.string.in_progress).lowercase(Locale.US) -> R.id.hazard_rb_status_in_progress

            getString(R.string.resolved).lowercase(Locale.US) -> R.id.hazard_rb_status_resolve

            else -> R.id.hazard_rb_status_open
        }
        findViewById<RadioButton>(radId).isChecked = true


        // Media
        if (!mLog.mediaUrl.isNullOrEmpty()) {
            // mediaUrl is nullable, so it is copied to a local and unwrapped with let before being
            // handed to MediaView.
            val mediaUrl = mLog.mediaUrl
            findViewById<CustomTextView>(R.id.hazard_detail_lb_media).visibility = View.VISIBLE
            findViewById<MediaView>(R.id.hazard_detail_mv_media).visibility = View.VISIBLE
            mediaUrl?.let {
                findViewById<MediaView>(R.id.hazard_detail_mv_media).setMedia(this, it, null)
            }
        }
        // Team members
        if (!mLog.teamMembers.isNullOrEmpty()) {
            findViewById<HorizontalScrollView>(R.id.hazard_detail_hv_avatars).visibility = View.VISIBLE
            // Clears earlier avatars so that repeating this setup does not append duplicates.
            findViewById<LinearLayout>(R.id.hazard_detail_ll_avatars).removeAllViews()
            val layoutInflater = LayoutInflater.from(this)
            // One avatar item is inflated for each team member entry, loaded through UiUtils, and
            // then added to the row.
            for (t in mLog.teamMembers!!) {
                val itemView = layoutInflater.inflate(R.layout.item_program_detail_avatar, null)
                val imageView: ImageView = itemView.findViewById(R.id.item_program_detail_imv_avatar)
                imageView.apply {
                    UiUtils.loadProcessedImage(
                        this@ElteRexDetailsActivity,
                        this,
                        t,
                        "staff",
                        false
                    )
                }

                findViewById<LinearLayout>(R.id.hazard_detail_ll_avatars).addView(itemView)
            }

        }
        // Submit
        findViewById<CustomClickTextView>(R.id.hazard_btn_submit).setOnClickListener(
            SaveLogClickListener(this)
        )
    }

    override fun getLayoutResId(): Int = R.layout.activity_hazard_log_details

    override fun setupToolbar() {
        super.setupToolbar()
        // Reads the log stored under the intent_post_media key. A missing or differently typed
        // extra makes this cast to a non-null type throw.
        mLog = intent.getSerializableExtra("intent_post_media") as HazardEntity
        findViewById<ImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(R.string.hazard_maintain)
        findViewById<ImageButton>(R.id.toolbar_btn_right).visibility = View.GONE
    }

    override fun getViewModelClass() = ElteRexDetailsPresenter::class.java

    /**
     * Success shows a toast, returns RESULT_OK to the caller and closes the screen. Failure only
     * shows the error toast and keeps the screen open.
     */
    override fun onUpdateResult(state: Boolean) {
        if (state) {
            showToast(R.string.success)
            setResult(RESULT_OK)
            finish()
        } else showToast(R.string.err_update_password_fail)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
