/*
 * Shows a three-column grid of collage media fetched 20 entries at a time from getTimelineCollage,
 * using the user id, token and centre id stored in preferences. mediaOffset and mediaList are
 * shared between loadMedia, which requests a page from the current offset, and showMediaList,
 * which takes the result and adds it to the list. Scrolling to the bottom appends the next page,
 * and pull-to-refresh starts again from offset zero. Checkbox taps show or hide the save and close
 * buttons. Saving passes through a storage-permission click listener and
 * onRequestPermissionsResult into saveSelectedMedia, which downloads every checked item and
 * reports the outcome to onDownloadFinished.
 */
package au.com.dortelio.ui.childrencollage

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.DataApiClient
import app.collage.media.CollageMediaCallback
import app.collage.media.CollagePresenter
import app.collage.media.CollageView
import app.collage.media.DownloadCountListener
import app.collage.media.DownloadErrorListener
import app.collage.media.MediaCollageAdapter
import app.collage.media.MediaDownloadMapper
import app.collage.media.StoragePermissionClickListener
import app.widget.loading.LoadingDialog
import app.common.recycler.ItemActionListener
import app.common.recycler.VerticalScrollListener
import app.auth.AppPrefs
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.GridLayoutManagerWrapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_collage.*

class ChildCollageActivity : BaseViewModelActivity<CollageView, CollagePresenter>(), CollageView, ItemActionListener, SwipeRefreshLayout.OnRefreshListener {

	companion object {
		/**
		 * Not used in this class; onItemAction passes the tapped position instead.
		 */
		const val initialPosition = 0
	}

	// Counts server entries received so far, not grid cells, so comma-split extra items do not
	// move it.
	private var mediaOffset = 0
	// Assigned only by a non-append result in showMediaList; updateSaveButton, openTeldaDex and
	// saveSelectedMedia throw if they run before that.
	private lateinit var mAdapter: MediaCollageAdapter

	private val scrollListener = object : VerticalScrollListener() {
		override fun onScrollUp() {
		}

		override fun onScrollDown() {
		}

		override fun onScrollToTop() {
		}

		// Each time the list reaches the bottom, the next page is requested and appended.
		override fun onScrollToBottom() {
			loadMedia(true)
		}
	}

	// Made non-cancelable in initData, so the user cannot dismiss it while files download.
	private var progressDialog2 = LoadingDialog()
	private var mediaList = arrayListOf<MediaEntity>()

	override fun getViewModelClass() = CollagePresenter::class.java

	override fun initData(bundle: Bundle?) {
		super.initData(bundle)
		attachView(this)

		mediaOffset = 0
		progressDialog2.isCancelable = false
		collage_refresh_layout.setOnRefreshListener(this)
		collage_recycler_view.addOnScrollListener(scrollListener)

		val gridLayoutWrapper = GridLayoutManagerWrapper(this, 3)
		collage_recycler_view.layoutManager = gridLayoutWrapper

		loadMedia(false)
		child_collage_btn_save.setOnClickListener(StoragePermissionClickListener(this))
	}

	fun saveSelectedMedia() {
		// The isAdded check prevents the same fragment from being shown twice when saving is
		// triggered again.
		if (!progressDialog2.isAdded) {
			progressDialog2.show(supportFragmentManager, "")
		}

		val presenter = viewModel
		val checkedItems = mAdapter.getCheckedItems()
		val downloadCount = Ref.IntRef()
		// With maxConcurrency Int.MAX_VALUE, all checked items download at once on the IO
		// scheduler. Results are delivered on the main thread to DownloadCountListener, which
		// shares downloadCount and the checked list. Errors go to DownloadErrorListener, and
		// completion does nothing.
		Observable.fromIterable(checkedItems)
				.flatMap(MediaDownloadMapper(this), false, Int.MAX_VALUE)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(DownloadCountListener(downloadCount, checkedItems, presenter), DownloadErrorListener(presenter), Functions.EMPTY_ACTION)
	}

	private fun loadMedia(pCheckIsAppend: Boolean) {
		//Reset list
		collage_refresh_layout.setRefreshing(true)
		// A fresh load clears the list and offset; an append keeps both so the new page lands
		// after the existing items.
		if (!pCheckIsAppend) {
			mediaList.clear()
			mediaOffset = 0
		}
		val presenter = viewModel
		val offset = mediaOffset
		val apiService = DataApiClient().dataApi
		// Missing preferences become empty strings rather than null, so the request is still sent.
		val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
		val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
		val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
		// Page size 20, starting at the current offset; the append flag goes to the callback so
		// showMediaList knows whether to append or rebuild.
		apiService.getTimelineCollage(userId, token, centreId, 20, offset)
				.enqueue(CollageMediaCallback(presenter, pCheckIsAppend))
	}

	override fun showMediaList(collage: ArrayList<MediaEntity>?, pCheckIsAppend: Boolean) {
		if (collage != null) {
			var tmpMedia: MediaEntity
			var i = 0
			// The offset grows by the raw entry count before splitting: a page of 3 entries where
			// one holds "a.jpg,b.jpg" adds 3 to the offset and 4 items to mediaList.
			mediaOffset += collage.size
			while (i < collage.size) {
				tmpMedia = collage[i]
				// A comma-joined mediaUrl becomes several grid items. The original entity keeps
				// the first URL, and each later URL gets a new MediaEntity with the same
				// mediaType.
				if (tmpMedia.mediaUrl!!.contains(",")) {
					val tmpMediaFiles = tmpMedia.mediaUrl!!.split(",").toTypedArray()
					tmpMedia.mediaUrl = tmpMediaFiles[0]
					mediaList.add(mediaList.size, tmpMedia)
					for (idx in 1 until tmpMediaFiles.size) {
						val splitedMedia = MediaEntity()
						var check = tmpMediaFiles[idx]
						// Only the pieces after the first get the .mov to mp4 rename in this
						// branch. replace swaps every "mov" in the string, not just the extension.
						if (tmpMedia.isVideo() && check.endsWith(".mov")) {
							check = check.replace("mov", "mp4")
						}
						splitedMedia.mediaUrl = check
						splitedMedia.mediaType = tmpMedia.mediaType
						mediaList.add(mediaList.size, splitedMedia)
					}
				} else {
					if (tmpMedia.isVideo() && tmpMedia.mediaUrl!!.endsWith(".mov")) {
						tmpMedia.mediaUrl = tmpMedia.mediaUrl!!.replace("mov", "mp4")
					}
					mediaList.add(mediaList.size, tmpMedia)
				}
				i++
			}

			collage_refresh_layout.setRefreshing(false)
			if (pCheckIsAppend) {
				// An append only notifies the existing adapter, while a fresh load builds a new
				// adapter over mediaList.
				mAdapter.notifyDataSetChanged()
			} else {
				mAdapter = MediaCollageAdapter(this, this, mediaList)
				collage_recycler_view.adapter = mAdapter
			}
		} else {
			// A null page only stops the spinner and leaves the current list and offset unchanged.
			collage_refresh_layout.setRefreshing(false)
		}
	}

	override fun getLayoutResId(): Int {
		// Sets screenName as a side effect, so the name is in place whenever the layout id is
		// requested.
		screenName = "Album"
		return R.layout.activity_collage
	}

	override fun setupToolbar() {
		super.setupToolbar()
		toolbar_txt_title.setText(R.string.filter_child_collage)
		toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
		// Starts hidden but keeps its space; updateSaveButton shows it while any item is checked.
		toolbar_btn_right.visibility = View.INVISIBLE
		toolbar_btn_right.setImageResource(R.drawable.ic_action_close)
	}

	override fun onItemAction(type: Any?, view: View, position: Int) {
		// A checkbox tap only refreshes button visibility; any other tap opens the preview.
		if (view.id == R.id.item_collage_cb) {
			updateSaveButton()
		} else {
			var tmpMediaPath = ""
			// type must be a MediaEntity with a non-null URL or a String; anything else throws on
			// the cast.
			if (type is MediaEntity) {
				// Select Child Media
				tmpMediaPath = type.mediaUrl!!
			} else {
				// Timeline Media
				tmpMediaPath = type as String
			}
			val previewIntent = Intent(this, PreviewActivity::class.java)
			previewIntent.putExtra("intent_preview_media", tmpMediaPath)
			previewIntent.putExtra("intent_preview_is_local", false)
			previewIntent.putExtra("intent_preview_media_post", position)
			startActivity(previewIntent)
		}
	}

	override fun openTeldaDex() {
		// Clears every selection, then re-hides the save and right toolbar buttons through
		// updateSaveButton.
		mAdapter.clearSelection()
		updateSaveButton()
	}

	private fun updateSaveButton() {
		if (mAdapter.getCheckedItems().size > 0) {
			child_collage_btn_save.setVisibility(View.VISIBLE)
			toolbar_btn_right.setVisibility(View.VISIBLE)
		} else {
			child_collage_btn_save.setVisibility(View.GONE)
			toolbar_btn_right.setVisibility(View.INVISIBLE)
		}
	}

	override fun onDownloadFinished(pResult: Boolean, message: String) {
		// Any exception from dismiss is ignored so the result below is still reported.
		try {
			progressDialog2.dismiss()
		} catch (e: Exception) {

		}

		if (pResult) {
			// On success the selection is cleared before updateSaveButton, which therefore hides
			// both buttons.
			mAdapter.clearSelection()
			showToast(R.string.msg_media_is_saved)
			updateSaveButton()
		} else {
			showToastMessage(message)
		}
	}

	override fun onRefresh() {
		// loadMedia(false) resets the offset as well.
		mediaOffset = 0
		loadMedia(false)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Applies to any requestCode. An empty result array does nothing, and a single denied
		// permission returns without saving.
		if (grantResults.isNotEmpty()) {
			for (result in grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) return
			}
			saveSelectedMedia()
		}
	}
}
