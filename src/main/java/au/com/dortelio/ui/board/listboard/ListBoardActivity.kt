/*
 * Shows the boards of a centre in a swipe-to-refresh list. loadBoards fetches them on an IO thread
 * with credentials from AppPrefs and hands the list to BoardsLoadCallback, or an error to
 * BoardErrorCallback; showBoards then binds a new adapter. Adding or editing a board opens
 * AddBoardActivity for a result, and a RESULT_OK reply triggers a fresh load. Tapping any other
 * part of a row opens BoardDetailsActivity with the board id.
 */
package au.com.dortelio.ui.board.listboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.entity.BoardEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.board.addboard.AddBoardActivity
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.availability.DividerItemDecoration
import app.board.list.BoardErrorCallback
import app.board.list.BoardListAdapter
import app.board.list.BoardRefreshListener
import app.board.list.BoardsLoadCallback
import app.board.list.ListBoardView
import app.board.list.ListBoardViewModel
import app.auth.AppPrefs
import app.common.recycler.ItemActionListener
import app.resources.ViewIds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.text.util.TextHelper

class ListBoardActivity : BaseViewModelActivity<ListBoardView, ListBoardViewModel>(), ListBoardView,
    ItemActionListener {

    companion object {
        const val DEFAULT_FLAG2 = 0
    }

    override fun getViewModelClass(): Class<ListBoardViewModel> {
        return ListBoardViewModel::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_list_board
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        attachView(this)
        // The recycler view is looked up as nullable here, so setup is skipped if it is missing.
        // showBoards, by contrast, requires it.
        val recyclerView: RecyclerView? = findViewById(ViewIds.list_board_recycler_view)
        val layoutManagerWrapper = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        recyclerView?.apply {
            // The fixed-size flag tells RecyclerView that item changes do not resize the list
            // itself, so it can skip a full relayout.
            setHasFixedSize(true)
            layoutManager = layoutManagerWrapper
            addItemDecoration(DividerItemDecoration(this@ListBoardActivity, R.drawable.divider_line_primary))
        }

        findViewById<SwipeRefreshLayout>(ViewIds.list_board_refresh_layout).setOnRefreshListener(
            BoardRefreshListener(this)
        )

        // The progress dialog is shown before the first fetch starts.
        showProgressDialog()
        loadBoards()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).visibility = View.VISIBLE

        findViewById<ImageButton>(ViewIds.toolbar_btn_right).run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_action_add)
        }

        findViewById<ImageButton>(ViewIds.toolbar_btn_left).run {
            setImageResource(R.drawable.ic_action_back)
        }

        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).run {
            text = getString(R.string.trello_board)
        }
    }

    override fun openTeldaDex() {
        Intent(this, AddBoardActivity::class.java).run {
            startActivityForResult(this, 0x001)
        }
    }

    /**
     * Items are expected to be BoardEntity, and the cast fails otherwise. Only the edit icon's id
     * opens the editor with the whole entity; any other view id opens details with just the board
     * id.
     */
    override fun onItemAction(obj: Any, view: View, position: Int) {
        val boardEntity = obj as BoardEntity
        if (view.id == R.id.item_board_imv_edit) {
            Intent(this, AddBoardActivity::class.java).run {
                putExtra("intent_program_detail", boardEntity)
                startActivityForResult(this, 0x001)
            }
        } else {
            Intent(this, BoardDetailsActivity::class.java).run {
                putExtra("intent_curriculum_program_id", boardEntity.id)
                startActivity(this)
            }
        }
    }

    fun loadBoards() {
        val viewModel = getViewModel()
        val status = TextHelper.newCheckedEntity("-", "status").rxDataApi
        // A missing preferences object or key yields an empty string, so the request still goes
        // out with empty values rather than null.
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        // Subscribing on Schedulers.io keeps the network call off the main thread. Observing on
        // the main thread lets both callbacks touch views safely.
        status.getAllBoards(centreId, userId, token, "-").subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            BoardsLoadCallback(viewModel),
            BoardErrorCallback(viewModel)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code is treated the same way: any RESULT_OK reloads the whole list.
        if (resultCode == Activity.RESULT_OK) {
            loadBoards()
        }
    }

    override fun showBoards(boards: MutableList<BoardEntity>) {
        // A new BoardListAdapter replaces the old one on each load, so the list always shows
        // exactly the latest result. This activity receives its item clicks.
        findViewById<RecyclerView>(ViewIds.list_board_recycler_view).run {
            adapter = BoardListAdapter(this@ListBoardActivity, boards)
        }
    }
}
