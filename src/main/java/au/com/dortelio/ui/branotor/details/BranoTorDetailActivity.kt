/*
 * Shows one developmental summary record received through the launching intent. initData reads a
 * serialized BranoTorEntity, asks the view model to load detail for its id, then fills the
 * toolbar, header and child info. Each optional text or media section is revealed only when its
 * field has content. Each learning-outcome row gets one of two check icons from setCheckDrawable.
 * Milestones and children goals become one inflated row per entry.
 */
package au.com.dortelio.ui.branotor.details

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.rx.callbacks.BranoTorViewModel
import app.auth.UiUtils
import app.mvvm.BaseView
import au.com.dortelio.entity.BranoTorEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomTextView
import kotlinx.android.synthetic.main.activity_dev_summary_details.*
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The base activity supplies the layout through getLayoutResId and the view model type through
 * getViewModelClass; the activity also serves as the BaseView attached to that view model.
 */
class BranoTorDetailActivity : BaseViewModelActivity<BaseView, BranoTorViewModel>(), BaseView {
    override fun getLayoutResId() = R.layout.activity_dev_summary_details
    /**
     * The right button is INVISIBLE rather than GONE, so it keeps its space and the title stays
     * where the layout puts it.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(R.id.toolbar_btn_right).visibility = View.INVISIBLE
    }

    override fun getViewModelClass() = BranoTorViewModel::class.java
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Attaching happens after super.initData and before viewModel.loadBranoTorDetail. The cast
        // below is to a non-null type, so it throws if the "intent_program_detail" extra is absent
        // or is not a BranoTorEntity. Every launcher must therefore supply it.
        attachView(this)

        // region GET DATA INTENT
        val item =
            intent.getSerializableExtra("intent_program_detail") as BranoTorEntity
        // endregion
        UiUtils.loadProcessedImage(this, dev_summary_imv_profile, item.childId, "children", false)
        //region GET DEVELOPMENTAL SUMMARY

        viewModel.loadBranoTorDetail(
            item!!.id
        )
        //endregion

        //region SET PERIOD AND YEAR TO TITLE
        findViewById<CustomTextView>(R.id.toolbar_txt_title).text =
            item!!.period + " " + (item!!.summaryDate.substring(0, 4))
        //endregion

        //region SET DEVELOPMENTAL TITLE
        findViewById<CustomTextView>(R.id.dev_summary_tv_name).text =
            String.format("%s - %s", getString(R.string.developmental_summary), item!!.period)
        // endregion

        //region SET REPORT DATE
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .parse(item!!.summaryDate)
        // summaryDate must begin with a yyyy-MM-dd date. The toolbar title above uses its first
        // four characters as the year, so a shorter string throws there. parse throws
        // ParseException on a mismatch. The date shows as an abbreviated month, a two-digit day
        // and a four-digit year after the report-date label.
        findViewById<CustomTextView>(R.id.dev_summary_tv_date).text =
            String.format(
                "%s: %s",
                getString(R.string.report_date),
                DateFormat.format("MMM dd, yyyy", format).toString()
            )
        // endregion

        //region SET CHILD INFO
        findViewById<CustomTextView>(R.id.dev_summary_tv_staff).text =
            String.format(
                "%s: %s",
                getString(R.string.completed_by),
                item!!.staff
            )
        // The child name is set bare. The other info lines use the "label: value" pattern.
        findViewById<CustomTextView>(R.id.dev_summary_tv_child).text = item!!.childName
        findViewById<CustomTextView>(R.id.dev_summary_tv_dob).text =
            String.format(
                "%s: %s",
                getString(R.string.dob_age),
                item!!.age
            )

        findViewById<CustomTextView>(R.id.dev_summary_tv_room).text =
            String.format("%s: %s", getString(R.string.room), item!!.room)
        //endregion

        //region EXPERIENCES
        if (!item!!.experiences.isNullOrEmpty()) {
            // Optional sections are only ever switched to VISIBLE, never hidden here. A null or
            // empty field leaves the label and text at the layout's own visibility. Each section
            // shows its label and its text together.
            dev_summary_tv_experiences.visibility = View.VISIBLE
            dev_summary_lb_experiences.visibility = View.VISIBLE
            dev_summary_tv_experiences.text = item!!.experiences
        }
        //endregion

        //region FRIENDS
        if (!item!!.friends.isNullOrEmpty()) {
            // Friends uses the same reveal-on-content rule as experiences.
            dev_summary_tv_friends.visibility = View.VISIBLE
            dev_summary_lb_friends.visibility = View.VISIBLE
            dev_summary_tv_friends.text = item!!.friends
        }

        //endregion

        //region EDUCATOR'S NOTES
        if (!item!!.educatorsNotes.isNullOrEmpty()) {
            // Educator's notes go to the educator views.
            dev_summary_lb_educator.visibility = View.VISIBLE
            dev_summary_tv_educator.visibility = View.VISIBLE
            dev_summary_tv_educator.text = item!!.educatorsNotes
        }
        //endregion

        //region LEADER'S NOTES
        if (!item!!.leadersNotes.isNullOrEmpty()) {
            // Leader's notes go to the views named "education", not to separate leader views.
            dev_summary_lb_education.visibility = View.VISIBLE
            dev_summary_tv_education.visibility = View.VISIBLE
            dev_summary_tv_education.text = item!!.leadersNotes
        }
        //endregion

        //region GOALS
        if (!item!!.goals.isNullOrEmpty()) {
            // Goals follows the same null-or-empty check.
            dev_summary_lb_goals.visibility = View.VISIBLE
            dev_summary_tv_goals.visibility = View.VISIBLE
            dev_summary_tv_goals.text = item!!.goals
        }
        //endregion

        //region MEDIA
        if (!item!!.mediaUrl.isNullOrEmpty()) {
            // The media view is both shown and handed the URL, with the activity as context, only
            // when mediaUrl has content.
            dev_summary_lb_media.visibility = View.VISIBLE
            dev_summary_media_view.visibility = View.VISIBLE
            dev_summary_media_view.setMedia(this, item!!.mediaUrl)

        }
        //endregion

        //region LEARNING OUTCOME - 1
        setCheckDrawable(dev_summary_tv_lo1_1, item.lo11)
        // Each lo flag picks the trailing icon for its row; see setCheckDrawable.
        setCheckDrawable(dev_summary_tv_lo1_2, item.lo12)
        setCheckDrawable(dev_summary_tv_lo1_3, item.lo13)
        setCheckDrawable(dev_summary_tv_lo1_4, item.lo14)
        // The note fields use isNotEmpty, not isNullOrEmpty, so note1 through note5 must be
        // non-null. An empty note leaves its label and text as the layout defines them.
        if (item!!.note1.isNotEmpty()) {
            dev_summary_tv_lo1_notes.visibility = View.VISIBLE
            dev_summary_lb_lo1_notes.visibility = View.VISIBLE
            dev_summary_tv_lo1_notes.text = item.note1
        }

        //endregion

        //region LEARNING OUTCOME - 2
        setCheckDrawable(dev_summary_tv_lo2_1, item.lo21)
        setCheckDrawable(dev_summary_tv_lo2_2, item.lo22)
        setCheckDrawable(dev_summary_tv_lo2_3, item.lo23)
        setCheckDrawable(dev_summary_tv_lo2_4, item.lo24)
        if (item!!.note2.isNotEmpty()) {
            dev_summary_tv_lo2_notes.visibility = View.VISIBLE
            dev_summary_lb_lo2_notes.visibility = View.VISIBLE
            dev_summary_tv_lo2_notes.text = item.note2
        }
        //endregion

        //region LEARNING OUTCOME - 3
        setCheckDrawable(dev_summary_tv_lo3_1, item.lo31)
        // Outcome 3 has only two flags, while outcomes 1, 2 and 4 have four.
        setCheckDrawable(dev_summary_tv_lo3_2, item.lo32)
        if (item!!.note3.isNotEmpty()) {
            dev_summary_tv_lo3_notes.visibility = View.VISIBLE
            dev_summary_lb_lo3_notes.visibility = View.VISIBLE
            dev_summary_tv_lo3_notes.text = item.note3
        }
        //endregion

        //region LEARNING OUTCOME - 4
        setCheckDrawable(dev_summary_tv_lo4_1, item.lo41)
        setCheckDrawable(dev_summary_tv_lo4_2, item.lo42)
        setCheckDrawable(dev_summary_tv_lo4_3, item.lo43)
        setCheckDrawable(dev_summary_tv_lo4_4, item.lo44)
        if (item!!.note4.isNotEmpty()) {
            dev_summary_tv_lo4_notes.visibility = View.VISIBLE
            dev_summary_lb_lo4_notes.visibility = View.VISIBLE
            dev_summary_tv_lo4_notes.text = item.note4
        }
        //endregion

        //region LEARNING OUTCOME - 5
        setCheckDrawable(dev_summary_tv_lo5_1, item.lo51)
        // Outcome 5 has five flags.
        setCheckDrawable(dev_summary_tv_lo5_2, item.lo52)
        setCheckDrawable(dev_summary_tv_lo5_3, item.lo53)
        setCheckDrawable(dev_summary_tv_lo5_4, item.lo54)
        setCheckDrawable(dev_summary_tv_lo5_5, item.lo55)
        if (item!!.note5.isNotEmpty()) {
            dev_summary_tv_lo5_notes.visibility = View.VISIBLE
            dev_summary_lb_lo5_notes.visibility = View.VISIBLE
            dev_summary_tv_lo5_notes.text = item.note5
        }
        //endregion

        //region DEV MILESTONE
        if (!item!!.devmileStones.isNullOrEmpty()) {
            // The milestone section also reveals a separate view, dev_summary_v_dev_milestones,
            // along with its container and label.
            dev_summary_v_dev_milestones.visibility = View.VISIBLE
            dev_summary_ll_dev_milestones.visibility = View.VISIBLE
            dev_summary_lb_dev_milestones.visibility = View.VISIBLE

            // Each string becomes one TextView. It is inflated against the container with
            // attachToRoot false, so it takes that parent's layout params but is attached only by
            // the explicit addView. Rows follow list order, and existing children are kept.
            for (milestone in item!!.devmileStones) {
                val milestoneView = layoutInflater.inflate(
                    R.layout.item_dev_summary_milestone,
                    dev_summary_ll_dev_milestones,
                    false
                ) as TextView

                // A row inflated from item_dev_summary_milestone must have a TextView as its root,
                // or the cast above throws.
                milestoneView.text = milestone
                dev_summary_ll_dev_milestones.addView(milestoneView)

            }
        }

        //endregion

        //region CHILDREN GOALS
        if (!item!!.childrenGoals.isNullOrEmpty()) {
            // Children goals show only their label and container, with no separator.
            dev_summary_lb_children_goals.visibility = View.VISIBLE
            dev_summary_ll_children_goals.visibility = View.VISIBLE

            for (milestone in item!!.childrenGoals) {
                // Rows here reuse the milestone row layout. They take layout params from the
                // milestones container and are then added to the children-goals container.
                val milestoneView = layoutInflater.inflate(
                    R.layout.item_dev_summary_milestone,
                    dev_summary_ll_dev_milestones,
                    false
                ) as TextView

                // Only each goal's title is shown.
                milestoneView.text = milestone.title
                dev_summary_ll_children_goals.addView(milestoneView)

            }
        }
        // endregion
    }

    /**
     * Puts the chosen icon in the end (right) compound slot at its intrinsic size. The zeros clear
     * the left, top and bottom slots. For example, lo = true gives ic_dev_summary_check, and false
     * gives ic_action_check. A false flag therefore still shows an icon rather than leaving the
     * slot empty.
     */
    fun setCheckDrawable(view: TextView, lo: Boolean) {
        view.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, when (lo) {
                true -> R.drawable.ic_dev_summary_check
                else -> {
                    R.drawable.ic_action_check
                }
            }, 0
        )
    }
}
