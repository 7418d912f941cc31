/*
 * Shows a four-column grid of device media inside a CameraActivity so the user can pick items,
 * and, on Android Q and later when the activity allows PDFs, lets them add PDF documents through
 * the system document picker. The presenter's loadGallery results arrive in showMedia, which
 * appends them to selectedMedia and hands that list to the adapter. Picked PDFs go from
 * onActivityResult through addUriMedia to the front of the same list. submitSelection then either
 * returns the adapter's selected items to the caller or forwards them to EditMediaActivity. Every
 * method that casts getBaseActivity() needs the fragment to be hosted by a CameraActivity.
 */
package app.gallery

import app.availability.DividerItemDecoration
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.recycler.ItemActionListener
import app.resources.ViewIds
import app.mvvm.ui.BaseFragment2
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.camera.CameraActivity
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.GridLayoutManagerWrapper
import java.io.Serializable

class GalleryFragment : BaseFragment2<GalleryView, GalleryPresenter>(), GalleryView,
    ItemActionListener {
    /**
     * Paging counter for loadGallery. It starts at DEFAULT_INDEX and loadMore increments it before
     * each further request.
     */
    private var page: Int = DEFAULT_INDEX
    private lateinit var mAdapter: GalleryAdapter
    /**
     * Holds both the pre-chosen media and every loaded page, so it only grows. The adapter is
     * built over it, and showMedia assigns it to the adapter again.
     */
    private val selectedMedia = ArrayList<MediaEntity>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_gallery
    }

    override fun getPresenterClass(): Class<GalleryPresenter> {
        return GalleryPresenter::class.java
    }

    override fun initViews() {
        attachView(this)

        // Passed to the adapter, so the caller decides whether one item or several can be chosen.
        val isSingle = requireArguments().getBoolean("bundle_is_single", false)

        val layoutManager = GridLayoutManagerWrapper(getBaseActivity(), 4)

        view!!.findViewById<RecyclerView>(ViewIds.gallery_recycler_view).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(ViewIds.gallery_recycler_view).addItemDecoration(DividerItemDecoration(getBaseActivity(), R.drawable.divider_line))
        // Media handed over by the activity start out selected, so reopening the gallery keeps an
        // earlier selection. When the activity has no list, an empty one is used and nothing is
        // preselected.
        val list = (getBaseActivity() as CameraActivity).mediaList ?: arrayListOf<MediaEntity>()
        list.forEach {
            it.isSelected = true
            selectedMedia.add(it)
        }
        mAdapter = GalleryAdapter(getBaseActivity(), selectedMedia, isSingle, this)
        view!!.findViewById<RecyclerView>(ViewIds.gallery_recycler_view).adapter = mAdapter
        // The first request passes page 0. Later requests from loadMore pass page * 40 instead.
        viewModel.loadGallery(
            getBaseActivity(), page, list,
            (getBaseActivity() as CameraActivity).showVideo,
            (getBaseActivity() as CameraActivity).showAudio,
            (getBaseActivity() as CameraActivity).showPdf
        )
        // The PDF button is shown under the same condition that updatePdfCount checks, so the
        // count badge only updates while the button is visible.
        if ((getBaseActivity() as CameraActivity).showPdf && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view!!.findViewById<FrameLayout>(ViewIds.gallery_fab_rl).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(ViewIds.gallery_fab_rl).setOnClickListener {
                // Lets the user pick PDF documents; the result comes back with request code 2001
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "application/pdf"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                startActivityForResult(intent, 2001)
            }
        } else {
            view!!.findViewById<FrameLayout>(ViewIds.gallery_fab_rl).visibility = View.GONE
        }
    }

    /**
     * Needs an initialized mAdapter, which holds after initViews. The read grant is made
     * persistable so the content URI, stored as data and thumbnail, can still be opened later.
     */
    private fun addUriMedia(uri: Uri) {
        activity?.contentResolver?.takePersistableUriPermission(
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        // The query, since it only applies to a single document, will only
        // return one row. There's no need to filter, sort, or select fields,
        // since we want all fields for one document.
        context?.contentResolver?.query(uri, null, null, null)
            ?.let { cursor ->
                // Note it's called "Display Name".  This is
                // provider-specific, and might not necessarily be the file name.
                val displayNameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)

                // moveToFirst() returns false if the cursor has 0 rows.  Very handy for
                // "if there's anything to look at, look at it" conditionals.
                if (cursor.moveToFirst()) {
                    val mediaModel = MediaEntity()
                    mediaModel.title = cursor.getString(displayNameIndex)
                    mediaModel.size = cursor.getLong(sizeIndex)
                    mediaModel.data = uri.toString()
                    mediaModel.isFromGallery = true
                    mediaModel.mediaType = "pdf"
                    mediaModel.thumbnail = uri.toString()
                    mediaModel.isSelected = true

                    // Duplicates are detected by comparing the URI string in data. New PDFs go to
                    // index 0, so they appear at the top of the grid.
                    if (selectedMedia.none { it.data == mediaModel.data }) selectedMedia.add(0, mediaModel)
                    // When items is null, the expression null != false is true, so the branch runs
                    // and creates a fresh list. When items is the same list as selectedMedia, the
                    // add above already satisfies this check, and the item is not inserted twice.
                    if (mAdapter.items?.none { it.data == mediaModel.data } != false) {
                        if (mAdapter.items.isNullOrEmpty()) mAdapter.items = arrayListOf()
                        (mAdapter.items as MutableList<MediaEntity>).add(0, mediaModel)
                        mAdapter.notifyDataSetChanged()
                    }
                    updatePdfCount()
                }
                // Only reached when the query returned a cursor, since it sits inside the let
                // block.
                cursor.close()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A single pick arrives in data.data and a multiple pick in clipData. Both paths
                // are handled, and addUriMedia's URI check keeps an item from being added twice if
                // it appears in both.
                data?.data?.let { addUriMedia(it) }
                data?.clipData?.let { clipData ->
                    for (i in 0 until clipData.itemCount) {
                        val returnUri = clipData.getItemAt(i).uri
                        addUriMedia(returnUri)
                    }
                }
            }
        }
    }

    override fun setToolbarListeners() {
        super.setToolbarListeners()
        view!!.findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.title_gallery)

        view!!.findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_close)
        view!!.findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_forward)
    }

    override fun onToolbarLeftClick() {
        getBaseActivity().finish()
    }

    /**
     * The argument is not read. Each call moves to the next page, for example page 1 gives offset
     * 40 and page 2 gives offset 80.
     */
    fun loadMore(isLoadMore: Boolean) {
        page++
        viewModel.loadGallery(
            getBaseActivity(), page * 40,
            (getBaseActivity() as CameraActivity).mediaList ?: arrayListOf(),
            (getBaseActivity() as CameraActivity).showVideo,
            (getBaseActivity() as CameraActivity).showAudio,
            (getBaseActivity() as CameraActivity).showPdf
        )
    }

    fun showProgress() {
        view!!.findViewById<RelativeLayout>(ViewIds.gallery_progress).visibility = View.VISIBLE
    }

    /**
     * The spinner is hidden even when medias is null. Results are appended, so loaded pages add up
     * in one list instead of replacing earlier pages.
     */
    override fun showMedia(medias: MutableList<MediaEntity>?) {
        view!!.findViewById<RelativeLayout>(ViewIds.gallery_progress).visibility = View.GONE
        if (medias == null) return
        selectedMedia.addAll(medias)
        mAdapter.items = selectedMedia
        mAdapter.notifyDataSetChanged()
        updatePdfCount()
    }

    override fun openTeldaDex() = submitSelection()

    fun submitSelection() {
        val selectedItems = mAdapter.getSelectedItems()
        // When returnResult is set, the selection goes straight back to whoever opened
        // CameraActivity. Otherwise it is forwarded for editing.
        if ((getBaseActivity() as CameraActivity).returnResult) {
            val data = Intent()
            data.putExtra("intent_injury_media", selectedItems as Serializable)

            getBaseActivity().setResult(Activity.RESULT_OK, data)
            getBaseActivity().finish()
        } else {
            val act = getBaseActivity()
            val intent = Intent(act, EditMediaActivity::class.java)
            intent.putExtra("intent_camera_show_video", true)
            intent.putExtra("intent_camera_media_selected", selectedItems as Serializable)
            // This starts from the activity, not the fragment, so request code 108 is delivered to
            // the activity's onActivityResult.
            act.startActivityForResult(intent, 108)
        }
    }

    /**
     * The adapter calls this when an item is acted on, so the PDF badge follows selection changes.
     */
    override fun onItemAction(item: Any?, view: View, position: Int) {
        updatePdfCount()
    }

    /**
     * Counts only selected items whose mediaType is "pdf". For example, three photos and two PDFs
     * selected show "2", and the badge is hidden when the count is zero.
     */
    private fun updatePdfCount() {
        if ((getBaseActivity() as CameraActivity).showPdf && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val selectedItems = mAdapter.getSelectedItems().filter {
                it.mediaType == "pdf"
            }
            val total = selectedItems.size
            if (total == 0) {
                view!!.findViewById<TextView>(ViewIds.gallery_fab_tv_count).visibility = View.GONE
            } else {
                view!!.findViewById<TextView>(ViewIds.gallery_fab_tv_count).visibility = View.VISIBLE
                view!!.findViewById<TextView>(ViewIds.gallery_fab_tv_count).text = total.toString()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
