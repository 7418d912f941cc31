/*
 * Shows a child's medication records as swipeable pages, with toolbar buttons and left/right
 * arrows that follow the current page. initData sets up the toolbar and pager and asks the view
 * model to load the records for the child id in the intent. The result comes back through
 * showMedications, which fills mMedications and mAdapter and then calls updateNavigation. Both
 * lateinit fields are only assigned there, so updateNavigation and openTeldaDex must not run
 * before a non-empty list has arrived.
 */
package au.com.dortelio.ui.medicationdetail

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import au.com.dortelio.entity.MedicationEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import app.auth.AppPrefs
import app.medication.MedicationDetailFragment
import app.medication.MedicationPagerAdapter
import app.medication.MedicationPresenter
import app.medication.MedicationView
import kotlinx.android.synthetic.main.activity_medication_detail.*
import java.util.Locale

class MedicationDetailActivity : BaseViewModelActivity<MedicationView, MedicationPresenter>(),
    MedicationView {
    lateinit var mMedications: List<MedicationEntity>
    lateinit var mAdapter: MedicationPagerAdapter

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        val childId = intent.getStringExtra("intent_injury_child")
        toolbar_btn_right.setImageResource(R.drawable.ic_action_send)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_txt_title.setText(R.string.medication_records)

        // The "intent_injury_child" extra is required: if the intent lacks it, the !! throws a
        // NullPointerException.
        viewModel.loadMedication(childId!!)
        medication_detail_viewpager.offscreenPageLimit = 2
        medication_detail_viewpager.pagingEnabled = true
        medication_detail_viewpager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            // This fires on every scroll step, so the toolbar and arrows are recomputed while a
            // swipe is still in progress.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateNavigation()
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun openTeldaDex() {
        // The adapter's fragment list is indexed by pager position, and the cast throws
        // ClassCastException if that page is not a MedicationDetailFragment.
        val medicationFragment = mAdapter.fragments[medication_detail_viewpager.currentItem] as MedicationDetailFragment
        medicationFragment.reloadData()
    }


    fun updateNavigation() {
        val currentPage = medication_detail_viewpager.currentItem
        if (mMedications.isEmpty()) {
            toolbar_tv_portfolio.visibility = View.GONE
        } else {
            // A completed record hides the send button and shows the portfolio label instead.
            if (mMedications[currentPage].isCompleted) {
                toolbar_btn_right.visibility = View.GONE
                toolbar_tv_portfolio.visibility = View.VISIBLE
            } else {
                toolbar_tv_portfolio.visibility = View.GONE
                val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
                // For example, if the user type is "Parent" (case ignored) or empty and the record
                // already has a parent signature, the send button is hidden. A user type of
                // "staff" shows it.
                if ((userType.isEmpty() || userType.equals("parent", true)) && !mMedications[currentPage].parentSignature.isNullOrEmpty()) {
                    toolbar_btn_right.visibility = View.GONE
                } else {
                    toolbar_btn_right.visibility = View.VISIBLE
                }
            }
        }

        when {
            // The size check must come first: with one record, page 0 is also the last page, and
            // both arrows should be hidden. With three records, page 2 shows only the left arrow
            // and page 0 shows only the right.
            mMedications.size == 1 -> {
                medication_detail_imv_left.visibility = View.INVISIBLE
                medication_detail_imv_right.visibility = View.INVISIBLE
            }
            currentPage == mMedications.size - 1 -> { //On last Page
                medication_detail_imv_left.visibility = View.VISIBLE
                medication_detail_imv_right.visibility = View.INVISIBLE
            }
            currentPage == 0 -> {
                //On first page
                medication_detail_imv_left.visibility = View.INVISIBLE
                medication_detail_imv_right.visibility = View.VISIBLE
            }
            else -> {
                medication_detail_imv_left.visibility = View.VISIBLE
                medication_detail_imv_right.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutResId(): Int {
            // Resizes the window when the soft keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            return R.layout.activity_medication_detail
        }
    override fun getViewModelClass(): Class<MedicationPresenter> =
        MedicationPresenter::class.java

    override fun showMedications(response: List<MedicationEntity>?) {
        // A null or empty result hides the pager and controls and shows a message with the child
        // name extra, or "" if it is absent.
        if (response.isNullOrEmpty()) {
            toolbar_btn_right.visibility = View.INVISIBLE
            toolbar_tv_portfolio.visibility = View.GONE
            view_pager_indicator.visibility = View.GONE
            medication_detail_imv_left.visibility = View.GONE
            medication_detail_viewpager.visibility = View.GONE
            medication_detail_imv_right.visibility = View.GONE
            medication_detail_tv_empty.visibility = View.VISIBLE
            medication_detail_tv_empty.text = String.format(Locale.US,
                getString(R.string.no_medication_report), intent.getStringExtra("intent_injury_child_name")
                    ?: ""
            )
            return
        }
        (response as ArrayList<MedicationEntity>).reverse()
        mMedications = response
        medication_detail_tv_empty.visibility = View.GONE
        medication_detail_viewpager.visibility = View.VISIBLE
        mAdapter = MedicationPagerAdapter(supportFragmentManager, mMedications)
        medication_detail_viewpager.adapter = mAdapter
        // Opens the last page, so in the example above the pager starts on A, the first item of
        // the original response.
        medication_detail_viewpager.currentItem = mMedications.size - 1
        // The indicator is bound only after the adapter is set, so it sees the full page count.
        view_pager_indicator.setViewPager(medication_detail_viewpager)
        updateNavigation()
    }

    override fun setSignatureEnabled(isEnabled: Boolean, setRightImage: Boolean) {
        //do nothing
    }

}
