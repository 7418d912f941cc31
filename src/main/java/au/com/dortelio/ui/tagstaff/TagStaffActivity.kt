/*
 * Shows the staff of the centre stored in preferences as a list whose selections can be returned
 * to the caller. initData attaches the view, reads the people already tagged from the intent and
 * enqueues the staff request, giving both the presenter and that list to StaffCallback. showStaff
 * then sets up the RecyclerView with a StaffAdapter. openTeldaDex returns the adapter's checked
 * users with RESULT_OK, under the same extra key that initData reads. hideKeyboardAndFinish
 * returns RESULT_CANCELED with no list.
 */
package au.com.dortelio.ui.tagstaff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.network.UserApiClient
import app.availability.DividerItemDecoration
import au.com.dortelio.reflection.staff.StaffAdapter
import au.com.dortelio.reflection.staff.StaffCallback
import au.com.dortelio.reflection.staff.StaffListView
import au.com.dortelio.reflection.staff.StaffPresenter
import app.auth.AppPrefs
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import java.io.Serializable

class TagStaffActivity : BaseViewModelActivity<StaffListView,
        StaffPresenter>(), StaffListView {
    override fun getViewModelClass(): Class<StaffPresenter> {
        return StaffPresenter::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // attachView runs before the progress call because presenter.view is read with a null
        // check, and the dialog is skipped while that view is null.
        attachView(this)
        // A missing extra gives an empty list, so StaffCallback always receives a non-null list.
        // The cast is unchecked, so the element types are not verified here.
        val tagData = intent.getSerializableExtra("intent_tag_people")
                as List<UserEntity>? ?: arrayListOf()
        val presenter = viewModel
        presenter.view?.showProgressDialog()
        // Staff of the stored centre; the callback also gets the people tagged so far
        UserApiClient().userApi.getAllStaffForCentre(
                AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
                .enqueue(StaffCallback(presenter, tagData))
    }

    override fun getLayoutResId(): Int = R.layout.activity_tag_staff

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(
                R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(
                R.drawable.ic_action_check)
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.tag_staff)
    }

    override fun showStaff(staffs: List<UserEntity>) {
        val recyclerView = findViewById<RecyclerView>(ViewIds.tag_staff_recycler_view)
        val llm = LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL,
                false)

        recyclerView?.run {
            setHasFixedSize(true)
            layoutManager = llm
            // Decorations add up on a RecyclerView, so each call to showStaff adds one more
            // divider.
            addItemDecoration(DividerItemDecoration(
                    this@TagStaffActivity,
                    R.drawable.divider_line_primary))
        }

        findViewById<RecyclerView>(ViewIds.tag_staff_recycler_view).adapter =
                StaffAdapter(this, staffs, true)
    }

    override fun openTeldaDex() {
        val intent = Intent().apply {
            // Before showStaff has set an adapter, the caller still gets RESULT_OK, but with no
            // tagged list in the Intent.
            if (findViewById<RecyclerView>(ViewIds.tag_staff_recycler_view).adapter != null) {
                putExtra(
                        "intent_tag_people",
                        (
                                findViewById<RecyclerView>(ViewIds.tag_staff_recycler_view)
                                        .adapter as StaffAdapter).checkedUsers as Serializable
                )
            }
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun hideKeyboardAndFinish() {
        // An empty Intent is passed, so the caller's data holds no tagged list.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }
}
