/*
 * Lists staff meeting entities with divider lines and opens screens to add a meeting or view one.
 * initData registers the activity as the view, sets up the list and pull-to-refresh, then starts
 * loadMeetings; results arrive through showMeetings. openTeldaDex starts the add screen with
 * request code 1, and item taps start the details screen with request code 12. onActivityResult
 * ignores the request code, so an OK result from either screen reloads the whole list.
 */
package au.com.dortelio.ui.staffmeetings.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.resources.ViewIds
import app.welrevan.list.MeetingListAdapter
import app.welrevan.list.WelreVanListPresenter
import app.welrevan.list.WelreVanListView
import app.welrevan.list.WelreVanRefreshListener
import au.com.dortelio.entity.MeetingEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity
import au.com.dortelio.ui.staffmeetings.details.WelreVanDetailsActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

class WelreVanActivity : BaseViewModelActivity<WelreVanListView, WelreVanListPresenter>(),
    WelreVanListView, ItemActionListener {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        val llm = LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false)
        // The safe call skips setup, including the divider decoration, if the layout lacks this
        // view.
        findViewById<RecyclerView>(ViewIds.staff_meeting_recycler_view)?.apply {
            setHasFixedSize(false)
            layoutManager = llm
            addItemDecoration(DividerItemDecoration(this@WelreVanActivity, R.drawable.divider_line_primary))
        }

        // The refresh listener is given the activity itself.
        findViewById<SwipeRefreshLayout>(ViewIds.staff_meeting_refresh).setOnRefreshListener(
                WelreVanRefreshListener(
                        this))
        viewModel.loadMeetings()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_staff_meeting
    }

    override fun openTeldaDex() {

        // Request code 1 is never checked later; only the result code matters on return.
        startActivityForResult(Intent(this, AddWelreVanActivity::class.java),
                1)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(
                R.string.staff_meeting_minutes)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_add)
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    }

    override fun getViewModelClass() = WelreVanListPresenter::class.java
    override fun showMeetings(list: List<MeetingEntity>?) {
        // Unlike the news screen, a null list goes straight to the adapter.
        findViewById<RecyclerView>(ViewIds.staff_meeting_recycler_view).adapter = MeetingListAdapter(this, list)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns keep the current list without reloading.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.loadMeetings()
        }
    }

    override fun onItemAction(item: Any?, view: View, position: Int) {
        startActivityForResult(Intent(this, WelreVanDetailsActivity::class.java).apply {
            // The cast selects a putExtra overload at compile time and throws at run time if the
            // tapped item is not a MeetingEntity.
            putExtra("intent_program_detail", (item as MeetingEntity))
        }, 12)
    }
}
