/*
 * Shows one library book's details list and lets the user like it, borrow or return it, or send a
 * review. initData reads the book id, sets up the list, pull-to-refresh and send button, then
 * loads through the view model; each showReviews call swaps in a new list adapter. Row buttons
 * reach onItemAction, which builds a request from the stored user credentials and the book id. It
 * sends either a like or a status change on an IO thread and hands the result to the view model.
 */
package au.com.dortelio.ui.library.details

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.PreferenceReader
import app.common.recycler.ItemActionListener
import app.library.detail.BookActionFailure
import app.library.detail.BookFlagOffSuccess
import app.library.detail.DetailsRefreshListener
import app.library.detail.LibraryDetailAdapter
import app.library.detail.LibraryDetailsView
import app.library.detail.LibraryLikePresenter
import app.library.detail.ReviewSubmitClickListener
import app.library.detail.StatusUpdateFailure
import app.library.detail.StatusUpdateSuccess
import app.network.DataApiClient
import app.resources.ViewIds
import au.com.dortelio.entity.LibraryEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.google.gson.JsonObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A library book: its details, likes and reviews; borrow or return it, like it, write a review.
 * Started from the library list with the book id in "intent_curriculum_program_id".
 */
class LibraryDetailsActivity : BaseViewModelActivity<LibraryDetailsView, LibraryLikePresenter>(),
    LibraryDetailsView, ItemActionListener {

    /**
     * Empty until initData reads the launch extra; loadBooks, the review send listener and both
     * row requests all use it.
     */
    var bookId: String = ""

    override fun getLayoutResId(): Int = R.layout.activity_library_details

    override fun getViewModelClass(): Class<LibraryLikePresenter> = LibraryLikePresenter::class.java

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        // A launch without the extra leaves the id empty rather than null.
        bookId = intent.getStringExtra("intent_curriculum_program_id") ?: ""
        findViewById<RecyclerView>(ViewIds.library_detail_recycler_view).layoutManager =
            LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        findViewById<SwipeRefreshLayout>(ViewIds.library_detail_refresh_layout)
            .setOnRefreshListener(DetailsRefreshListener(this))
        // The listener is given the id's current value, so this has to run after the id is read
        // above.
        findViewById<ImageButton>(ViewIds.details_btn_send).setOnClickListener(ReviewSubmitClickListener(this, bookId))
        showProgressDialog()
        loadBooks()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.library)
    }

    fun loadBooks() {
        // Reloading is the view model's updateLike call with the book id and false.
        viewModel.updateLike(bookId, false)
    }

    override fun showReviews(items: List<LibraryEntity>, append: Boolean) {
        findViewById<RecyclerView>(ViewIds.library_detail_recycler_view).adapter = LibraryDetailAdapter(this, items)
    }

    override fun onBookFlagged() {
        findViewById<CustomEditText>(ViewIds.details_edt_message).setText("")
    }

    override fun showStatusResult(result: String?, status: String) {
        dismissProgressDialog()
        // A null or empty result counts as a failed update: the user sees a toast and nothing is
        // reloaded. Any other result reloads the book.
        if (result.isNullOrEmpty()) {
            showToast(R.string.update_fails)
            return
        }
        loadBooks()
    }

    /** The book row's borrow/return button and like button. */
    override fun onItemAction(item: Any?, view: View, position: Int) {
        val book = item as LibraryEntity
        val data = JsonObject()
        data.addProperty("UserId", PreferenceReader.getUserId())
        data.addProperty("Token", PreferenceReader.getUserToken())
        data.addProperty("CentreId", PreferenceReader.getCentreId())
        data.addProperty("Username", PreferenceReader.getFullName())
        data.addProperty("Id", bookId)
        val body = JsonObject()
        // Status is added to data further down; body holds that same Gson object, so the property
        // is still sent under "item".
        body.add("item", data)
        showProgressDialog()
        val api = DataApiClient().rxDataApi
        // The like button sends a like; any other row button is handled as a borrow or return.
        if (view.id == ViewIds.item_library_detail_btn_like) {
            // The request runs on an IO thread and its result is delivered on the main thread, so
            // the handlers can update the UI.
            api.likeLibraryItem(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(BookFlagOffSuccess(viewModel, bookId), BookActionFailure(viewModel))
        } else {
            // the adapter marks the book checked when the user holds it
            val status = if (book.isChecked) "available" else "borrowed"
            // Example: a checked book sends "available" and an unchecked one sends "borrowed". The
            // same string is passed to both the success and failure handlers.
            data.addProperty("Status", status)
            api.borrowLibraryItem(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(StatusUpdateSuccess(viewModel, status), StatusUpdateFailure(viewModel, status))
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
