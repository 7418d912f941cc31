/*
 * Shows a list of casual entities in a swipe list and lets the user cancel one, reporting the
 * outcome as a toast. Setup runs in initData: the view is attached, the list is configured, a
 * progress dialog is shown and the view model is attached last. The view model then calls back
 * into showCasualList and showCancelResult. Each list row action comes back through onItemAction,
 * which hands the entry's child, room and date to the view model to cancel.
 */
package au.com.dortelio.ui.casualdetail

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.resources.ViewIds
import app.ui.casual.CasualDetailAdapter
import app.ui.casual.CasualDetailView
import app.ui.casual.CasualDetailViewModel
import au.com.dortelio.entity.CasualEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.swipelistview.SwipeListView

class CasualDetailActivity : CasualDetailView,
    ItemActionListener, BaseViewModelActivity<CasualDetailView, CasualDetailViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_casual_detail
    }

    override fun getViewModelClass(): Class<CasualDetailViewModel> {
        return CasualDetailViewModel::class.java
    }

    override fun setupToolbar() {
        super.setupToolbar()

        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.casual_detail)
        // INVISIBLE rather than GONE keeps the right button's space in the toolbar, so the title
        // stays where it is.
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        attachView(this)
        // The SwipeListView is held as a RecyclerView, so only RecyclerView setup runs in the
        // apply block below.
        val recyclerView: RecyclerView? = findViewById<SwipeListView>(ViewIds.casual_detail_recycler_view)
        val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        recyclerView?.apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            addItemDecoration(DividerItemDecoration(this@CasualDetailActivity, R.drawable.divider_line_primary))
        }
        showProgressDialog()

        findViewById<SwipeListView>(ViewIds.casual_detail_recycler_view).setSwipeMode(1)
        // The view model is attached only after the list and progress dialog are ready, so its
        // callbacks find them in place.
        viewModel.attach(this)
    }


    override fun showCasualList(data: List<CasualEntity>?) {
        // A new adapter is built for each delivered list, with this activity as its item action
        // listener.
        findViewById<SwipeListView>(ViewIds.casual_detail_recycler_view).setAdapter(
            CasualDetailAdapter(
                data,
                this@CasualDetailActivity
            )
        )
    }

    override fun showCancelResult(
        isSuccess: Boolean,
        attendanceDate: String
    ) {
        // On success the attendance date fills the message's format slot; on failure a fixed error
        // text is shown instead.
        val msg = if (isSuccess) String.format(getString(R.string.cancel_casual_success), attendanceDate) else {

            getString(R.string.cancel_casual_error)
        }

        showToastMessage(msg)
    }

    override fun onItemAction(item: Any?, view: View, position: Int) {
        // The cast throws if the item is null or not a CasualEntity, so the adapter must pass list
        // entries here.
        item as CasualEntity
        viewModel.cancelCasual(this, item.childId, item.roomId, item.attendanceDate)
    }
}
