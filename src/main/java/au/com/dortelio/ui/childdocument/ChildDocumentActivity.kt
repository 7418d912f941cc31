/*
 * Shows the documents attached to one child, identified by the "intent_injury_child" extra, and
 * lets the user open them or add more. initData attaches the activity as the view, sets up the
 * list and pull-to-refresh, then asks the presenter to load documents for that id. The presenter's
 * answer arrives in showDocuments, which shows either an empty message or a fresh adapter. Tapping
 * a row opens a PDF in a custom tab and any other media in PreviewActivity. openTeldaDex starts
 * UploadChildDocumentActivity with the same id and name extras.
 */
package au.com.dortelio.ui.childdocument

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.childdocument.ChildDocumentAdapter
import app.childdocument.ChildDocumentPresenter
import app.childdocument.ChildDocumentRefreshListener
import app.childdocument.ChildDocumentView
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.auth.Navigator
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import kotlinx.android.synthetic.main.activity_child_document.*

class ChildDocumentActivity : BaseViewModelActivity<ChildDocumentView, ChildDocumentPresenter>(), ChildDocumentView, ItemActionListener {

	companion object {
		/**
		 * Start position sent to PreviewActivity, which always gets a single URL here.
		 */
		const val initialPosition = 0
	}

	// Defaults to empty and stays empty when the extra is missing, since orEmpty turns null into
	// "".
	@JvmField var injuryChildId = ""
	// Set only in setupToolbar; openTeldaDex forwards whatever value it holds at that moment.
	private var injuryChildName = ""

	override fun getViewModelClass(): Class<ChildDocumentPresenter>? = ChildDocumentPresenter::class.java

	override fun initData(bundle: Bundle?) {
		super.initData(bundle)
		// The view is attached before loadDocuments so the presenter has somewhere to deliver the
		// result.
		attachView(this)

		val mRecyclerView = child_document_recycler_view
		val mLinearLayoutManagerWrapper = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
		mRecyclerView?.apply {
			setHasFixedSize(true)
			layoutManager = mLinearLayoutManagerWrapper
			addItemDecoration(DividerItemDecoration(this@ChildDocumentActivity, R.drawable.divider_line_primary))
		}
		//get Data
		injuryChildId = intent.getStringExtra("intent_injury_child").orEmpty()

		//Set Listener
		child_document_refresh_layout.setOnRefreshListener(ChildDocumentRefreshListener(this))

		//Load Data
		viewModel.loadDocuments(injuryChildId)
	}

	override fun getLayoutResId(): Int = R.layout.activity_child_document

	override fun setupToolbar() {
		super.setupToolbar()
		toolbar_txt_title.setText(R.string.filter_view_document)
		toolbar_btn_right.visibility = View.VISIBLE
		toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
		toolbar_btn_right.setImageResource(R.drawable.ic_action_add)
		injuryChildName = intent.getStringExtra("intent_injury_child_name").orEmpty()
		// Replaces the string resource title set a few lines above with the child's name, e.g.
		// "Sam's Documents".
		toolbar_txt_title.text = String.format("%s's Documents", injuryChildName)
	}

	override fun openTeldaDex() {
		val addDocumentIntent = Intent(this, UploadChildDocumentActivity::class.java)
		// Same extra keys this activity reads, so the upload screen receives the child id and name
		// unchanged.
		addDocumentIntent.putExtra("intent_injury_child", injuryChildId)
		addDocumentIntent.putExtra("intent_injury_child_name", injuryChildName)
		startActivity(addDocumentIntent)
	}

	override fun showDocuments(collageList: MutableList<InfoEntity>?) {
		// Both null and an empty list take this branch; only this branch dismisses the progress
		// dialog.
		if (collageList.isNullOrEmpty()) {
			val toolbarTitle = intent.getStringExtra("intent_injury_child_name")
            // The name extra is read again rather than taken from injuryChildName.
            val message = this@ChildDocumentActivity.getString(R.string.no_document_for_child).format(toolbarTitle)
			child_document_tv_empty.setText(message)
			child_document_tv_empty.visibility = View.VISIBLE
			child_document_recycler_view.visibility = View.GONE
			dismissProgressDialog()
		} else {
			child_document_tv_empty.visibility = View.GONE
			child_document_recycler_view.visibility = View.VISIBLE
			// Each non-empty result gets a new adapter rather than an update to the old one.
			val mAdapter = ChildDocumentAdapter(this, collageList)
			child_document_recycler_view.adapter = mAdapter
		}
	}

	override fun onItemAction(type: Any?, view: View, position: Int) {
		// Throws if the item is not an InfoEntity or its mediaUrl is null.
		val injuryClient = (type as InfoEntity).mediaUrl!!
		// The suffix check is case-sensitive: "report.pdf" opens in a custom tab, while
		// "report.PDF" goes to the preview screen.
		if (injuryClient.endsWith(".pdf")) {
			Navigator.openUrlInCustomTab(this@ChildDocumentActivity, (type as InfoEntity).mediaUrl)
		} else {
			val mediaList = (type as InfoEntity).mediaUrl
			val previewIntent = Intent(this, PreviewActivity::class.java)
			previewIntent.putExtra("intent_preview_media", mediaList)
			previewIntent.putExtra("intent_preview_is_local", false)
			previewIntent.putExtra("intent_preview_media_post", initialPosition)
			startActivity(previewIntent)
		}
	}
}
