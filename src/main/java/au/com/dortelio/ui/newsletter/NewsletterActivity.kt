/*
 * Shows the user's diary entries in a list and opens a tapped entry's document. initData sets up
 * the recycler view, shows a progress dialog and enqueues getDailyDiary with the stored centre id,
 * token and user id, handing the response to DiaryCallback. showDiaries puts the returned list on
 * screen. onItemAction sends a tracking request for the tapped entry and opens its document link
 * in a custom tab.
 */
package au.com.dortelio.ui.newsletter

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppPrefs
import app.auth.Navigator
import app.auth.PreferenceReader
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.diary.DiaryAdapter
import app.diary.DiaryCallback
import app.diary.DiaryPresenter
import app.diary.DiaryView
import app.network.DataApiClient
import app.text.util.TextHelper
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.google.gson.JsonObject

class NewsletterActivity : BaseViewModelActivity<DiaryView, DiaryPresenter>(),
    DiaryView, ItemActionListener {

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // attachView runs before the progress dialog is reached through presenter.view. The safe
        // call skips the dialog if that view is null.
        attachView(this)
        val recyclerView = findViewById<RecyclerView>(R.id.newsletter_recycler_view)
        val layoutManager = LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.let {
            it.setHasFixedSize(true)
            it.setLayoutManager(layoutManager)
            it.addItemDecoration(DividerItemDecoration(this, R.drawable.divider_line))
        }
        val presenter = viewModel
        presenter.view?.showProgressDialog()
        // Any preference that is missing becomes an empty string, and the request is still sent
        // with that value.
        DataApiClient().dataApi.getDailyDiary(
            AppPrefs.getString("pref_centre_id", ""),
            AppPrefs.getString("pref_user_tkn", ""),
            AppPrefs.getString("pref_user_id", "")
        ).enqueue(DiaryCallback(presenter) as retrofit2.Callback<List<DiaryEntity>>)
    }

    override fun getLayoutResId(): Int = R.layout.activity_newsletter

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(R.id.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(R.string.newsletters)
        findViewById<ImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    }

    /**
     * Each call builds a new adapter over the given list, replacing the previous one. A null list
     * is passed through unchanged.
     */
    override fun showDiaries(list: MutableList<DiaryEntity>?) {
        findViewById<RecyclerView>(R.id.newsletter_recycler_view).adapter =
            DiaryAdapter(this, list)
    }

    override fun getViewModelClass(): Class<DiaryPresenter> =
        DiaryPresenter::class.java

    override fun onItemAction(item: Any?, view: View, position: Int) {
        // The unchecked cast throws ClassCastException for any item that is not a DiaryEntity.
        val doc = item as DiaryEntity
        val jsonObject = JsonObject().apply {
            addProperty("Id", PreferenceReader.getUserId())
            addProperty("Token", PreferenceReader.getUserToken())
            addProperty("CentreId", PreferenceReader.getCentreId())
            addProperty("DocumentId", doc.id)
            addProperty("Firstname", PreferenceReader.getFirstName())
            addProperty("Surname", PreferenceReader.getSurname())
        }
        // The body sent is whatever addNestedJsonProperty returns for this object, the user type
        // and the "user" key. The request is enqueued without waiting, so the document opens
        // whether tracking succeeds or not.
        TextHelper.addNestedJsonProperty(
            jsonObject, "UserType", PreferenceReader.getUserType(), "user", jsonObject
        ).let { body ->
            DataApiClient().dataApi.trackNewsletter(body).enqueue(TrackNewsletterCallback())
        }
        Navigator.openUrlInCustomTab(
            this,
            doc.document
        )
    }

}
