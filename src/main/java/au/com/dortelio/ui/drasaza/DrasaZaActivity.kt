/*
 * Shows news items in a vertical list with pull-to-refresh and opens a tapped item in an in-app
 * web page. initData attaches this activity as the view before asking the view model to load, so
 * the loaded list can come back through showNews. showNews hands the list to the UI thread.
 * onItemAction wraps the item's link in a redirect address together with the stored centre id and
 * starts WebViewActivity with it.
 */
package au.com.dortelio.ui.drasaza

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import app.drasaza.DrasaZaPresenter
import app.drasaza.DrasaZaRefreshListener
import app.drasaza.DrasaZaView
import app.drasaza.SetAdapterRunnable
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.auth.AppPrefs
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.news.NewsItem

class DrasaZaActivity : BaseViewModelActivity<DrasaZaView, DrasaZaPresenter>(),
    DrasaZaView, ItemActionListener {

    override fun getLayoutResId(): Int {
        return R.layout.activity_parent_news
    }

    override fun setupToolbar() {
        super.setupToolbar()

        // INVISIBLE rather than GONE keeps the hidden button's space, so the title's position does
        // not shift.
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.parent_news)
    }

    override fun getViewModelClass(): Class<DrasaZaPresenter> {
        return DrasaZaPresenter::class.java
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        // This must come before loadNews below, or the loaded news would have no view to be
        // delivered to.
        attachView(this)
        findViewById<RecyclerView>(ViewIds.parent_news_recycler_view)?.apply {
            setHasFixedSize(false)
            this.layoutManager = LinearLayoutManagerWrapper(this@DrasaZaActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    this@DrasaZaActivity,
                    R.drawable.divider_line_primary
                )
            )
        }
        // The refresh listener gets this activity, so a pull can reach it again.
        findViewById<SwipeRefreshLayout>(ViewIds.parent_news_refresh_view).setOnRefreshListener(DrasaZaRefreshListener(this))

        viewModel.loadNews()
    }

    override fun showNews(data: List<NewsItem>?) {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise, so showNews can be called from a background thread; a null list is passed
        // through unchanged.
        runOnUiThread(SetAdapterRunnable(this, data))
    }

    override fun onItemAction(data: Any?, view: View, position: Int) {
        // The cast requires every item the list reports to be a NewsItem; anything else throws
        // ClassCastException.
        val article = data as NewsItem
        // A null or empty title becomes "", so the web page's title extra is never null.
        val title = if (article.title.isNullOrEmpty()) "" else article.title
        // Uri.encode keeps the link from breaking the query, e.g. "a b&c" becomes "a%20b%26c"; the
        // centre id falls back to "" when preferences are null or the key is unset.
        val url = String.format(
            "https://www.childcare.example/app/redirect.aspx?q=%s&type=%s&cId=%s",
            Uri.encode(article.link),
            "parentingnews",
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        )
        // The four extras are the keys WebViewActivity is given here: address, title, an empty
        // custom program and printing turned off.
        val intent = Intent(this@DrasaZaActivity, WebViewActivity::class.java)
        intent.putExtra("intent_web_url", url)
        intent.putExtra("intent_web_title", title)
        intent.putExtra("intent_web_custom_program", "")
        intent.putExtra("intent_web_print", false)
        startActivity(intent)
    }

    companion object {
        const val initialIndex = 0
    }
}
