/*
 * Shows the summaries for one student whose id comes from the launching intent. Without that id
 * the activity closes at once. Otherwise it fills the empty-state text with the child's name,
 * hands the id to the pull-to-refresh listener and asks the view model to load the summaries. The
 * view model answers through showSummaries, which switches between the empty text and the list.
 * Tapping a row opens the detail screen with that row's entity.
 */
package au.com.dortelio.ui.branotor.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.branotor.presenter.BranoTorAdapter
import app.branotor.presenter.BranoTorPresenter
import app.branotor.presenter.BranoTorView
import app.branotor.presenter.RefreshListener
import app.resources.ViewIds
import au.com.dortelio.entity.BranoTorEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.branotor.details.BranoTorDetailActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

class BranoTorActivity : BaseViewModelActivity<BranoTorView, BranoTorPresenter>(),
        BranoTorView, ItemActionListener {
    override fun getViewModelClass(): Class<BranoTorPresenter> =
            BranoTorPresenter::class.java

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The view has to be attached before loadSummaries is called at the end of this method, so
        // the view model's answer can reach showSummaries.
        attachView(this)
        findViewById<RecyclerView>(ViewIds.dev_summary_recycler_view)?.run {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManagerWrapper(this@BranoTorActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@BranoTorActivity,
                    R.drawable.divider_line))
        }
        val studentId = intent.getStringExtra("intent_injury_child")
        // A null or empty id ends the activity, and the return skips the rest of the setup, so no
        // refresh listener is set and nothing is loaded.
        if (studentId.isNullOrEmpty()) {
            finish()
            return
        }
        val childName = intent.getStringExtra("intent_injury_child_name")
        // The child's name from the intent is put into the format string of the empty-state
        // message.
        findViewById<CustomTextView>(ViewIds.dev_summary_tv_empty).text = String.format(getString(R.string
                .there_is_no_dev_summary_just_yet), childName)
        findViewById<SwipeRefreshLayout>(ViewIds.dev_summary_refresh_layout).run {
            // The refresh listener gets the same student id used for the first load below.
            setOnRefreshListener(RefreshListener(this@BranoTorActivity, studentId))
        }
        viewModel.loadSummaries(studentId)
    }

    override fun getLayoutResId(): Int = R.layout.activity_developmental_summary

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.developmental_summary)
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
    }

    override fun showSummaries(summaries: List<BranoTorEntity>?) {
        // A null list and an empty list are treated the same way: the message is shown and the
        // list is hidden.
        if (summaries.isNullOrEmpty()) {
            findViewById<CustomTextView>(ViewIds.dev_summary_tv_empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(ViewIds.dev_summary_recycler_view).visibility = View.GONE
        } else {
            findViewById<CustomTextView>(ViewIds.dev_summary_tv_empty).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.dev_summary_recycler_view).run {
                visibility = View.VISIBLE
                // Each call builds a new adapter and replaces the old one, so every result redraws
                // the whole list.
                adapter = BranoTorAdapter(this@BranoTorActivity, summaries)
            }
        }
    }

    override fun onItemAction(`object`: Any?, view: View, position: Int) {
        // The adapter must pass a BranoTorEntity here, because any other type makes this cast
        // throw ClassCastException.
        `object` as BranoTorEntity
        startActivity(Intent(this, BranoTorDetailActivity::class.java)
                .putExtra("intent_program_detail", `object`))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
