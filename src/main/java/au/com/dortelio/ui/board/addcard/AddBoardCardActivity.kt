/*
 * Drives a screen for creating, viewing and editing a board card. initData requires a serialized
 * board extra, finishing without it, and reads an optional existing card: without a card the
 * screen starts in NEW mode, with one it starts in VIEW mode with description, relevance, staff
 * and media filled in. The current mode is an Int kept in the right toolbar button's tag; only
 * setViewState writes it, and openTeldaDex and onBackPressed read it. The right button turns VIEW
 * into EDIT and asks the presenter for staff. In NEW or EDIT it validates and then either hands
 * media to MediaUploader or calls submitCard. The presenter answers through showStaff, setSaving
 * and setDeleted.
 */
package au.com.dortelio.ui.board.addcard

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.board.addcard.AddCardDateClickListener
import app.board.addcard.AddCardPresenter
import app.board.addcard.AddCardView
import app.board.addcard.CardDismissListener
import app.board.addcard.DeleteCardClickListener
import app.board.addcard.OpenMediaClickListener
import app.board.addcard.UploadProgressListener
import au.com.dortelio.reflection.staff.StaffAdapter
import app.availability.DividerItemDecoration
import app.widget.loading.LoadingDialog
import app.auth.MediaUploader
import app.auth.UiUtils
import au.com.dortelio.entity.BoardEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import kotlinx.android.synthetic.main.activity_add_board_card.*

class AddBoardCardActivity :
    BaseViewModelActivity<AddCardView, AddCardPresenter>(), AddCardView {

    // Shown only while media uploads on the edit path; setSaving dismisses it.
    @JvmField
    val loadingHelper = LoadingDialog()
    // Built in setViewState(VIEW) or showStaff, so readers check isInitialized first and fall back
    // to an empty list.
    private lateinit var mStaffAdapter: StaffAdapter
    // Staff copied from an existing card, shown read-only in VIEW mode.
    private val selectedStaff = arrayListOf<UserEntity>()
    // Set only on the VIEW to EDIT switch; it enables the upload path and makes submitCard use the
    // card id instead of the intent id.
    private var isEditing = false
    @JvmField
    var uploadFinished = false
    // Seeded from the card's media URLs and replaced wholesale by a request 108 result; its size
    // is what updateMediaCount shows.
    @JvmField
    var mediaList: ArrayList<MediaEntity> = ArrayList()

    override fun getViewModelClass(): Class<AddCardPresenter> =
        AddCardPresenter::class.java

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Attaches before any presenter call such as loadStaff below.
        attachView(this)

        loadingHelper.dismissListener = CardDismissListener(this)

        add_card_spn_relevance.adapter = ArrayAdapter(
            this, R.layout.item_spn_belvelix, resources.getStringArray(
                R.array.board_relevance
            )
        )
        add_card_spn_relevance.background.setColorFilter(
            getColor(R.color.colorPrimary),
            PorterDuff.Mode.SRC_ATOP
        )

        add_card_recycler_view?.apply {
            val layoutManager = LinearLayoutManagerWrapper(
                this@AddBoardCardActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            addItemDecoration(
                DividerItemDecoration(
                    this@AddBoardCardActivity,
                    R.drawable.divider_line
                )
            )
        }
        add_card_edt_due_date.setOnClickListener(
            AddCardDateClickListener(
                activity = this
            )
        )

        // The board is parked in the recycler's tag so openTeldaDex can reload staff for it later.
        val boardDetail =
            intent.getSerializableExtra("intent_preview_media") as BoardEntity?
        if (boardDetail == null) {
            // The return skips all remaining setup, including the button listeners.
            finish()
            return
        }
        add_card_recycler_view.tag = boardDetail

        val detail =
            intent.getSerializableExtra("intent_program_detail") as BoardEntity?
        if (detail == null) {
            // Empty tag marks a new card with no id yet.
            add_card_rl_media.tag = ""
            setViewState(Mode.NEW)
            toolbar_txt_title.setText(R.string.add_another_card)
            viewModel.loadStaff(
                boardDetail,
                ArrayList()
            )
        } else {
            toolbar_txt_title.text = ""
            // The card id is kept here and read back by submitCard when isEditing is true.
            add_card_rl_media.tag = detail.id
            add_card_tv_description.text = detail.description
            add_card_edt_description.setText(detail.description)

            // Both label spellings map to the same spinner index, for example "info" or "Moderate"
            // gives 2; anything else selects 0.
            val relevance = when (detail.relevance) {
                "warning", "Important" -> 1
                "info", "Moderate" -> 2
                "Neutral", "success" -> 3
                else -> 0
            }
            add_card_spn_relevance.setSelection(
                relevance, false
            )
            // Converts the card's staff entries into UserEntity objects with name and id for the
            // read-only adapter.
            if (!detail.staff.isNullOrEmpty()) {
                detail.staff.forEach {
                    selectedStaff.add(UserEntity().apply {
                        name = it.staff
                        id = it.staffId
                    })
                }
            }
            if (!detail.mediaUrl.isNullOrEmpty()) {
                add_card_media_view.visibility = View.VISIBLE
                add_card_lb_media.visibility = View.VISIBLE
                add_card_media_view.setMedia(
                    this, detail.mediaUrl,
                    MediaPreviewListener(
                        detail, this
                    )
                )
                // Each comma-separated URL becomes an already-uploaded entry with thumbnail and
                // uploadedUrl equal, so "a.jpg,b.pdf" yields two entries and a count of 2.
                detail.mediaUrl.split(",".toRegex()).forEach {
                    mediaList.add(
                        MediaEntity().apply {
                            thumbnail = it
                            uploadedUrl = it
                            mediaType = UiUtils.getMediaType(it)
                        }
                    )
                }
                updateMediaCount()
            }
            // Called after selectedStaff is filled because VIEW mode builds its adapter from that
            // list.
            setViewState(Mode.VIEW)
        }
        // detail is null for a new card; the delete button stays hidden in NEW mode.
        add_card_btn_delete.setOnClickListener(
            DeleteCardClickListener(
                this,
                detail
            )
        )
        add_card_rl_media.setOnClickListener(
            OpenMediaClickListener(this)
        )
    }

    override fun getLayoutResId(): Int = R.layout.activity_add_board_card

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.visibility = View.VISIBLE
        toolbar_btn_right.visibility = View.VISIBLE
        toolbar_btn_left.setImageResource(
            R.drawable.ic_action_back
        )
        toolbar_btn_right.setImageResource(
            R.drawable.ic_action_send
        )
    }

    // Routed through onBackPressed, so in EDIT mode this returns to VIEW instead of closing.
    override fun hideKeyboardAndFinish() {
        onBackPressed()
    }

    override fun openTeldaDex() {

        when (toolbar_btn_right.tag as Int) {
            Mode.NEW, Mode.EDIT -> {
                if (!UiUtils.validateRequired(add_card_edt_description))
                    return
                // Only the edit path uploads; a new card is submitted at once with an empty kpa.
                if (isEditing && mediaList.isNotEmpty()) {
                    uploadFinished = false
                    loadingHelper.show(supportFragmentManager, "")
                    MediaUploader().upload(
                        mContext = this,
                        mediaList = mediaList,
                        uploadProgressListener = UploadProgressListener(this),
                        kpa = ""
                    )
                } else {
                    showProgressDialog()
                    submitCard("")
                }
            }
            Mode.VIEW -> {
                // isEditing is set before staff loads, and it stays true from then on.
                isEditing = true
                setViewState(Mode.EDIT)
                // The currently checked users, or an empty list if no adapter exists yet, go to
                // loadStaff with the stored board.
                val selectedUser =
                    if (::mStaffAdapter.isInitialized) mStaffAdapter.getCheckedUsers() else arrayListOf()
                val boardDetail =
                    add_card_recycler_view.tag as BoardEntity
                viewModel.loadStaff(boardDetail, selectedUser)
            }
        }
    }

    fun updateMediaCount() {
        add_card_tv_media.text = mediaList.size.toString()
    }

    // NEW and EDIT enable the inputs and the send icon, while VIEW locks them, shows delete,
    // rebuilds a non-editable staff adapter from selectedStaff and shows the due date only when
    // the card has one.
    fun setViewState(mode: Int) {
        toolbar_btn_right.tag = (mode)

        when (mode) {
            Mode.NEW -> {
                add_card_edt_due_date.isEnabled = true
                add_card_spn_relevance.isEnabled = true
                toolbar_btn_right.setImageResource(R.drawable.ic_action_send)
                layout_bottom.visibility = View.GONE
                add_card_btn_delete.visibility = View.GONE
                add_card_edt_description.visibility =
                    View.VISIBLE
            }
            Mode.EDIT -> {
                add_card_edt_due_date.isEnabled = true
                add_card_spn_relevance.isEnabled = true
                toolbar_btn_right.setImageResource(R.drawable.ic_action_send)
                layout_bottom.visibility = View.VISIBLE
                add_card_btn_delete.visibility = View.GONE
                add_card_lb_due_date.visibility = View.VISIBLE
                add_card_edt_due_date.visibility = View.VISIBLE
                add_card_edt_description.visibility =
                    View.VISIBLE
                add_card_tv_description.visibility = View.GONE
            }
            Mode.VIEW -> {
                add_card_edt_due_date.isEnabled = false
                add_card_spn_relevance.isEnabled = false
                toolbar_btn_right.setImageResource(R.drawable.ic_action_edit)
                layout_bottom.visibility = View.GONE
                add_card_btn_delete.visibility = View.VISIBLE
                add_card_tv_description.visibility = View.VISIBLE
                mStaffAdapter =
                    StaffAdapter(
                        this,
                        selectedStaff,
                        false
                    )
                add_card_recycler_view.apply {
                    adapter = mStaffAdapter
                }

                // The card is read again from the intent; its due date is formatted as yyyy-MM-dd,
                // or left blank when absent, which hides the field.
                val detail =
                    intent.getSerializableExtra("intent_program_detail") as BoardEntity?
                val dueDate: String? =
                    detail?.dueDate?.getDateString("yyyy-MM-dd")

                add_card_lb_due_date.apply {
                    if (!dueDate.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        add_card_edt_due_date.visibility = View.VISIBLE
                        add_card_edt_due_date.setText(dueDate)
                    } else {
                        visibility = View.GONE
                        add_card_edt_due_date.visibility = View.GONE
                        add_card_edt_due_date.setText("")
                    }
                }
            }
        }
    }

    // Collects the form into one saveCard call; kpa is empty on the direct path, and the staff
    // list is whatever the adapter has checked.
    fun submitCard(kpa: String) {
        val data =
            if (::mStaffAdapter.isInitialized) mStaffAdapter.getCheckedUsers() else arrayListOf()
        val dueDate =
            add_card_edt_due_date.text.toString()
        val desc =
            add_card_edt_description.text.toString()
        val relevance =
            add_card_spn_relevance.selectedItem.toString()
        // Editing sends the card id stored in the media container tag, while a new card sends the
        // intent's upload service ids extra.
        val boardIdMsg = if (isEditing) {
            add_card_rl_media.tag as String
        } else {
            intent.getStringExtra("intent_upload_service_ids") as String
        }
        val programId =
            intent.getStringExtra("intent_curriculum_program_id") as String
        viewModel.saveCard(
            isEditing,
            boardIdMsg,
            programId,
            desc,
            relevance,
            dueDate,
            kpa,
            data
        )
    }

    // Closes both dialogs whatever the result; any exception from dismissing the loading dialog is
    // ignored. On failure the screen stays open so the user can retry.
    override fun setSaving(isSuccess: Boolean) {
        dismissProgressDialog()

        try {
            loadingHelper.dismiss()
        } catch (ignored: Exception) {
        }

        if (isSuccess) {
            showToast(R.string.success)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // Same pattern as setSaving, but there is no loading dialog to dismiss here.
    override fun setDeleted(isSuccess: Boolean) {
        dismissProgressDialog()
        if (isSuccess) {
            showToast(R.string.success)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // Replaces any read-only adapter with an editable one (true), which submitCard then reads
    // checked users from.
    override fun showStaff(users: List<UserEntity>) {
        mStaffAdapter = StaffAdapter(
            this,
            users,
            true
        )
        add_card_recycler_view.adapter = mStaffAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The media picker result replaces mediaList only when the extra is present, but
                // the count is refreshed either way.
                108 -> {
                    val medias =
                        data?.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>?
                    medias?.let {
                        mediaList = it
                    }
                    updateMediaCount()
                }
            }
        }
    }

    // In EDIT mode back returns to VIEW, which rebuilds the read-only staff adapter; other modes
    // leave the screen.
    override fun onBackPressed() {
        if ((toolbar_btn_right.tag as Int) == Mode.EDIT) {
            setViewState(Mode.VIEW)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        // Screen states, kept in the tag of the right toolbar button.
        private object Mode {

            /**
             * Values stored in the toolbar tag and compared by openTeldaDex and onBackPressed.
             */
            const val NEW: Int = 0
            const val EDIT: Int = 1
            const val VIEW: Int = 2

        }
    }
}
