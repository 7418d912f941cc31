/*
 * Lists helpful websites fetched from the data API and opens the chosen one in a custom tab.
 * initData attaches the activity to the view model, shows a progress dialog and starts the request
 * with the centre id, user id and token from preferences. It hands the response to a
 * WebsiteListCallback built from the view model, and it also sets up the recycler view. The list
 * gets its data only when showWebsites installs a WebsiteAdapter, whose taps come back to
 * onItemAction.
 */
package au.com.dortelio.ui.helpfulwebsite

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppPrefs
import app.auth.Navigator
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.helpfulwebsite.HelpfulWebsiteView
import app.helpfulwebsite.HelpfulWebsiteViewModel
import app.helpfulwebsite.WebsiteAdapter
import app.helpfulwebsite.WebsiteListCallback
import app.network.DataApiClient
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

class HelpfulWebsiteActivity :
    BaseViewModelActivity<HelpfulWebsiteView, HelpfulWebsiteViewModel>(), HelpfulWebsiteView, ItemActionListener {

    override fun getViewModelClass() = HelpfulWebsiteViewModel::class.java

    override fun getLayoutResId() = R.layout.activity_helpful_website

    override fun initData(viewState: Bundle?) {
        super.initData(viewState)
        attachView(this)
        with(viewModel) {
            // view is the activity attached just above, so attachView must come first or the safe
            // call skips the dialog.
            view?.showProgressDialog()
            // Each preference falls back to an empty string when unset, and the request is still
            // sent with that value.
            DataApiClient().dataApi.getUsefulWebsites(
                AppPrefs.getString("pref_centre_id", ""),
                AppPrefs.getString("pref_user_id", ""),
                AppPrefs.getString("pref_user_tkn", "")
            ).enqueue(WebsiteListCallback(this))
        }
        val websiteRecyclerView = findViewById<RecyclerView>(R.id.website_recycler_view)
        val websiteLayoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        websiteRecyclerView?.apply {
            setHasFixedSize(false)
            layoutManager = websiteLayoutManager
            addItemDecoration(DividerItemDecoration(this@HelpfulWebsiteActivity, R.drawable.divider_line))
        }

    }

    override fun showWebsites(settings: List<SettingEntity>) {
        // Each call replaces the adapter with a new one for the given list and passes this
        // activity as the item listener.
        findViewById<RecyclerView>(R.id.website_recycler_view).adapter = WebsiteAdapter(settings, this)
    }

    override fun onItemAction(item: Any?, view: View, position: Int) {
        // Assumes the adapter reports SettingEntity items, since anything else fails this cast.
        val setting = item as SettingEntity
        Navigator.openUrlInCustomTab(this, setting.url)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // INVISIBLE hides the right button but keeps its space in the toolbar.
        findViewById<ImageButton>(R.id.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(R.string.helpful_websites)
        findViewById<ImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    }
}
