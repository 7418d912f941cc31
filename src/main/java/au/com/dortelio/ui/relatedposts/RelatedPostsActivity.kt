package au.com.dortelio.ui.relatedposts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.network.DataApiClient
import app.availability.DividerItemDecoration
import app.common.recycler.VerticalScrollListener
import app.relatedpost.RelatedPostAdapter
import app.relatedpost.RelatedPostPresenter
import app.relatedpost.RelatedPostView
import app.relatedpost.RelatedPostsCallback
import app.auth.AppPrefs
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_related_posts.*

// Lists previous posts that an upload can be linked to
open class RelatedPostsActivity : BaseViewModelActivity<RelatedPostView, RelatedPostPresenter>(), RelatedPostView {
  lateinit var mAdapter: RelatedPostAdapter
  var mediaList: ArrayList<MediaEntity>? = arrayListOf<MediaEntity>()

  companion object {
    const val START_INDEX = 0
  }

  override fun initData(savedInstanceState: Bundle?) {
    super.initData(savedInstanceState)
    attachView(this)
    mAdapter = RelatedPostAdapter(this)
    related_posts_recycler_view.run {
      setHasFixedSize(false)
      layoutManager = LinearLayoutManagerWrapper(this@RelatedPostsActivity, RecyclerView.VERTICAL, false)
      addItemDecoration(DividerItemDecoration(this@RelatedPostsActivity, R.drawable.divider_line_primary))// gach ngan duong thang cach 2 layout
      adapter = mAdapter
      addOnScrollListener(scrollListener)
    }

    // When an upload's related post is passed in, only that post is listed and nothing is fetched.
    // Otherwise the first page is loaded from the server.
    val isMediaExist = intent.getBooleanExtra("intent_media_extend", false)
    if (isMediaExist) {
      val related = intent.getSerializableExtra("intent_upload_related") as MediaEntity
      val linkedTo = intent.getStringExtra("intent_upload_link_to")// the link bai viet tag nguoi truoc do
      related.run {
        // Pre-selects the passed post only when its id matches the post the upload is already
        // linked to.
        isSelected = id == linkedTo  //check xem cac the (id cuc,) co giong khong
        mediaList?.add(this)// add vào list của post hiện hành
      }
      mAdapter.items = mediaList
      mAdapter.notifyDataSetChanged()
    } else {
      loadPosts(false)
    }
  }

  // Only reaching the bottom does anything: it requests the next page.
  var scrollListener = object : VerticalScrollListener() {
    override fun onScrollUp() {
    }
    override fun onScrollToTop() {
    }
    override fun onScrollToBottom() {
      loadPosts(true)
    }
    override fun onScrollDown() {
    }
  }

  override fun openTeldaDex() {
    val result = Intent()
    val childrenId = when {
      // Returns an empty id when nothing was picked or the picked post was deselected.
      mAdapter.selectedEntity != null -> if (mAdapter.selectedEntity!!.isSelected) mAdapter.selectedEntity!!.id else ""// check xem co phai la tag the cu k . true thi set id, thuoc tinh khac ve rong duoi id
      else -> ""
    }
    result.putExtra("intent_tag_people", childrenId)
    setResult(Activity.RESULT_OK, result)
    finish()
  }

  // load list new
  fun loadPosts(isLoadMore: Boolean) {
    // when loading more, skip the posts already in the list
    val skip = if (isLoadMore) mediaList?.size ?: 0 else START_INDEX
    val studentIds = intent.getStringExtra("intent_tag_people") // ids of the tagged children
    val linkTo = intent.getStringExtra("intent_upload_link_to")
    val related = intent.getSerializableExtra("intent_upload_related") as MediaEntity?
    viewModel.view?.showProgressDialog()

    val body = JsonObject()
    // Skip is an offset into the server's list. For example, with 20 posts already shown, the next
    // request skips 20 and asks for up to 20 more (posts 21 to 40).
    body.addProperty("Skip", skip)
    body.addProperty("Token", AppPrefs.getString("pref_user_tkn", ""))
    body.addProperty("UserId", AppPrefs.getString("pref_user_id", ""))
    body.addProperty("ChildrenIds",studentIds)
    body.addProperty("Limit", 20)
    body.addProperty("CentreId", AppPrefs.getString("pref_centre_id", ""))
    // The server expects the fields nested under a "posts" object.
    val postJson = JsonObject().apply {
      add("posts",body)
    }


    DataApiClient().dataApi.getRelatedPosts(postJson)
        .enqueue(RelatedPostsCallback(related,linkTo,viewModel,isLoadMore))
  }

  override fun showRelatedPosts(mediaEntities: ArrayList<MediaEntity>?, isLoadMore: Boolean) {
    if (isLoadMore) {
      mediaEntities?.run { mediaList?.addAll(this) }// thêm media entities vào mediaList
    } else mediaList = mediaEntities// tạo mới 1 list media entites

    mAdapter.items = mediaList
    mAdapter.notifyDataSetChanged()
  }

  override fun getLayoutResId(): Int = R.layout.activity_related_posts

  override fun setupToolbar() {
    super.setupToolbar()
    toolbar_txt_title.setText(R.string.previous_posts)
    toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
    toolbar_btn_right.setImageResource(R.drawable.ic_action_check)  //dau tch khi check xong
  }

  override fun getViewModelClass() = RelatedPostPresenter::class.java

}
