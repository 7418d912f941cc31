/*
 * Shows a vertical list of news entities and opens a tapped item in a custom tab. initData
 * registers the activity as the presenter's view, sets up the list and pull-to-refresh, then asks
 * the view model to load news. The result comes back through showNews, which installs a new
 * adapter on each call. onItemAction turns the tapped entity's link and the stored centre id into
 * a redirect URL. setupToolbar styles both toolbar buttons and picks the title from the layout
 * variant the device inflates.
 */
package au.com.dortelio.ui.calvelix

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AppPrefs
import app.auth.Navigator
import app.common.recycler.ItemActionListener
import app.resources.ViewIds
import app.calvelix.CalveLixAdapter
import app.calvelix.CalveLixPresenter
import app.calvelix.CalveLixRefreshListener
import app.calvelix.CalveLixView
import au.com.dortelio.entity.CalveLixEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

class CalveLixActivity : BaseViewModelActivity<CalveLixView, CalveLixPresenter>(),
    CalveLixView, ItemActionListener {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun getLayoutResId() = R.layout.activity_staff_news

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // attachView runs before loadNews below, so the activity is registered as the view before
        // any load starts.
        attachView(this)
        val llm = LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false)
        // The safe call skips list setup if the layout has no view with this id.
        findViewById<RecyclerView>(ViewIds.staff_news_recycler_view)?.apply {
            setHasFixedSize(false)
            layoutManager = llm
        }
        findViewById<SwipeRefreshLayout>(ViewIds.staff_news_refresh_view).setOnRefreshListener(
                CalveLixRefreshListener(
                        this))
        viewModel.loadNews()
    }

    override fun openTeldaDex() {

    }

    override fun showNews(list: List<CalveLixEntity>?) {
        // A null list leaves the current adapter and items on screen, but an empty list still
        // replaces them with an empty adapter.
        if (list == null) {
            return
        }
        // Each delivery builds a new adapter, passing this activity, rather than updating the
        // existing one.
        findViewById<RecyclerView>(ViewIds.staff_news_recycler_view).adapter = CalveLixAdapter(this, list)
    }

    override fun getViewModelClass() = CalveLixPresenter::class.java

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_logo_sector)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).scaleType = ImageView.ScaleType.FIT_END
        // The cast requires the button's parent to be a LinearLayout, or it throws
        // ClassCastException; assigning the params back afterwards is what applies the new height.
        val layoutParams =
                findViewById<ImageButton>(ViewIds.toolbar_btn_right).layoutParams as LinearLayout.LayoutParams
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).layoutParams = layoutParams
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).adjustViewBounds = false


        // The layout is inflated with no parent only to test whether the variant chosen for this
        // device contains the layout_tablet id: if it does the title is early years news,
        // otherwise news.
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(
                if (LayoutInflater.from(this)
                                .inflate(R.layout.layout_tablet, null)
                                .findViewById<View>(R.id.layout_tablet) != null
                )
                    R.string.early_years_news else R.string.news
        )

        // With the default SRC_ATOP mode, a transparent filter leaves the logo's pixels as drawn.
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setColorFilter(Color.TRANSPARENT)
    }
    override fun onItemAction(item: Any?, view: View, position: Int) {
        // The unchecked cast throws if the adapter passes any other type, including null.
        val newsEntity = item as CalveLixEntity
        // Uri.encode escapes the link's own ? and & so it stays inside q: for example, a?b=1
        // becomes a%3Fb%3D1. The centre id falls back to an empty string when the preferences are
        // null or the key is missing.
        val url = String.format(
                "https://www.vendor.example/app/redirect.aspx?q=%s&type=%s&cId=%s",
                Uri.encode(newsEntity.link),
                "educatornews",
                AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        )

        // the title is read but not passed on
        newsEntity.title.rendered
        Navigator.openUrlInCustomTab(
                this,
                url
        )
    }
}
