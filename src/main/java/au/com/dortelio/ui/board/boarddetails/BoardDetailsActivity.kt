/*
 * Shows one board as horizontally scrollable, draggable columns, one column per list, and keeps
 * that layout in step with the presenter. initData reads the board id from the launching intent,
 * stores it as the BoardView's tag and sets the board's snapping and sizes. It then requests the
 * lists. Every later request reads the id back from that tag, so initData must run before
 * loadBoardLists or any drag end. Results come back through the BoardDetailsView methods:
 * showBoardLists rebuilds every column from scratch, and updateListItem and onListAdded handle
 * list edits. When a drag ends, each column's card ids are joined into strings and sent back as
 * the new order.
 */
package au.com.dortelio.ui.board.boarddetails

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.entity.BoardEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.resources.ViewIds
import app.board.details.AddCardClickListener
import app.board.details.AddListClickListener
import app.board.details.BoardDetailsPresenter
import app.board.details.BoardDetailsView
import app.board.details.BoardListAdapter
import app.board.details.ColumnScrollClickListener
import app.board.details.ColumnScrollRunnable
import app.board.details.ListOptionsClickListener
import app.common.recycler.ItemActionListener
import com.woxthebox.draglistview.BoardView
import com.woxthebox.draglistview.ColumnProperties
import java.util.ArrayList

/**
 * Acts both as the host activity and as the BoardDetailsView passed to attachView, so the
 * presenter drives the screen through the overridden callbacks below.
 */
class BoardDetailsActivity : BaseViewModelActivity<BoardDetailsView, BoardDetailsPresenter>(),
    BoardDetailsView {

    /**
     * When the intent carries no id or an empty one, the screen is closed with finish before any
     * BoardView setup, so no column is built and no request is sent without a board.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)

        val boardId = intent.getStringExtra("intent_curriculum_program_id")
        if (boardId.isNullOrEmpty()) {
            finish()
            return
        }

        // The tag is the only place the board id is kept; loadBoardLists and onItemDragEnded read
        // it back with toString.
        findViewById<BoardView>(ViewIds.board_details_board_view).tag = boardId

        findViewById<BoardView>(ViewIds.board_details_board_view).setSnapToColumnWhenDragging(true)
        findViewById<BoardView>(ViewIds.board_details_board_view).setSnapDragItemToTouch(true)
        findViewById<BoardView>(ViewIds.board_details_board_view).setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER)
        findViewById<BoardView>(ViewIds.board_details_board_view).setSnapToColumnsWhenScrolling(false)
        // COMPLEX_UNIT_PX leaves the value unchanged, so the spacing is the dimension resource in
        // pixels, truncated by toInt; for example 12.7 px becomes 12.
        findViewById<BoardView>(ViewIds.board_details_board_view).setColumnSpacing(
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                  resources.getDimension(R.dimen.board_spacing), resources.displayMetrics)
          .toInt())
        findViewById<BoardView>(ViewIds.board_details_board_view).setColumnWidth(
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.board_column_width), resources.displayMetrics)
          .toInt())
        // The board edge reuses board_spacing, so the outer margin matches the gap between
        // columns.
        findViewById<BoardView>(ViewIds.board_details_board_view).setBoardEdge(
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.board_spacing), resources.displayMetrics)
          .toInt())
        // Only onItemDragEnded does work and the other callbacks are empty, so nothing is sent
        // while a card moves; the order is saved once, when the card is dropped.
        findViewById<BoardView>(ViewIds.board_details_board_view).setBoardListener(object : BoardView.BoardListenerAdapter() {
            override fun onItemChangedPosition(
                columnFrom: Int, positionFrom: Int, columnTo: Int,
                positionTo: Int
            ) {
            }

            override fun onItemDragStarted(column: Int, row: Int) {
            }

            override fun onFocusedColumnChanged(front: Int, back: Int) {}

            override fun onItemChangedColumn(column: Int, row: Int) {
            }

            override fun onItemDragEnded(
                columnFrom: Int, positionFrom: Int,
                columnTo: Int, positionTo: Int
            ) {
                val boardId = findViewById<BoardView>(ViewIds.board_details_board_view).tag.toString()
                // Comma separated card ids of each column, at most four columns
                val contentList = arrayOf("", "", "", "")
                // The order is read from each column's adapter at drop time rather than from the
                // list given to showBoardLists.
                val positionNum = findViewById<BoardView>(ViewIds.board_details_board_view).columnCount
                if (positionNum > 0) {
                    for (i in 0 until positionNum) {
                        val boardView = findViewById<BoardView>(ViewIds.board_details_board_view)
                        // The bounds check and the null check leave the entry empty for any index
                        // without a RecyclerView.
                        val column = if (i >= 0 && i < boardView.columnCount) boardView.getRecyclerView(i) else null
                        if (column != null) {
                            var contentR = ""
                            if (column.adapter != null) {
                                // The cast relies on every column adapter being a
                                // BoardListAdapter, which holds because showBoardLists adds
                                // columns only with that adapter.
                                val adapter = column.adapter as BoardListAdapter
                                var separator = ""
                                // Joins the ids with no leading comma: separator is empty for the
                                // first card and a comma afterwards, so cards with ids a, b and c
                                // give a,b,c, and an empty column gives an empty string.
                                adapter.boardList.forEach { attribute ->
                                    contentR =
                                        StringBuilder(contentR).append(separator).append(attribute.id)
                                            .toString()
                                    separator = ","
                                }
                            }
                            contentList[i] = contentR
                        } else contentList[i] = ""
                    }
                }
                // Always sends four strings; indexes past positionNum keep the empty string from
                // the initial array, so a board with two columns sends empty strings for the last
                // two.
                viewModel.updateBoardCardOrder(
                    boardId,
                    contentList[0],
                    contentList[1],
                    contentList[2],
                    contentList[3]
                )
            }

            override fun onColumnDragChangedPosition(
                position: Int,
                dragDistance: Int
            ) {
            }

            override fun onColumnDragStarted(column: Int) {}
        })
        loadBoardLists()
    }

    /**
     * Opens the list dialog in add mode: an empty list id selects the add branch in
     * showBoardListDialog, and INITIAL_POSITION stands for no existing column.
     */
    override fun openTeldaDex() {
        showBoardListDialog("", "", INITIAL_POSITION)
    }

    /**
     * Requests the board and its lists for the id kept in the BoardView tag; the result arrives
     * later through showBoardLists, which rebuilds every column.
     */
    fun loadBoardLists() {
        val boardId = findViewById<BoardView>(ViewIds.board_details_board_view).tag.toString()
        viewModel.getBoards(boardId)
    }

    /**
     * On success, renames only the header of the column at position, without reloading;
     * getHeaderView can return null, and then only the toast is shown.
     */
    override fun updateListItem(
        position: Int, listName: String,
        isSuccess: Boolean
    ) {
        if (isSuccess) {
            showToast(R.string.list_successfully_updated)
            val column = findViewById<BoardView>(ViewIds.board_details_board_view).getHeaderView(position)
            column?.findViewById<TextView>(ViewIds.item_board_header_tv_title)?.text = listName
        } else showToast(R.string.err_update_password_fail)
    }

    override fun showBoardLists(
        list: List<BoardEntity>,
        board: BoardEntity?
    ) {
        // A missing board shows a toast and closes the screen, so the rest of the method can rely
        // on board being non-null.
        if (board == null) {
            showToast(R.string.invalid_board)
            finish()
            return
        }

        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).text = board.name

        // Removes every existing column before the lists are added again
        val currentBoard = findViewById<BoardView>(ViewIds.board_details_board_view)
        currentBoard.clearBoard()
        // With four or more lists the toolbar add button is hidden, which matches the four order
        // strings sent after a drag; in this class only setupToolbar makes it visible again.
        if (list.size >= 4) {
            findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        }
        for (index in list.indices) {
            val listEntity = list[index]
            // Each column gets its own layout manager and adapter, because a RecyclerView layout
            // manager can be attached to only one RecyclerView.
            val mLayoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
            val boardHeader = View.inflate(this, R.layout.item_board_header, null)
            boardHeader.findViewById<TextView>(ViewIds.item_board_header_tv_title).text =
                listEntity.name
            // The header's tag holds the list id of its column.
            boardHeader.tag = listEntity.listId
            boardHeader.findViewById<CustomImageButton>(ViewIds.item_board_header_imv_more)
                .setOnClickListener(ListOptionsClickListener(this, listEntity, index))

            // The footer reuses the header layout; its options button is hidden and its title is
            // restyled as a centred add-card label at 14 sp.
            val boardFooter = View.inflate(this, R.layout.item_board_header, null)
            boardFooter.findViewById<CustomImageButton>(ViewIds.item_board_header_imv_more).visibility = View.INVISIBLE
            boardFooter.findViewById<TextView>(ViewIds.item_board_header_tv_title).gravity =
                Gravity.CENTER
            boardFooter.findViewById<TextView>(ViewIds.item_board_header_tv_title).setTextColor(
                getColor(R.color.colorPrimary))
            boardFooter.findViewById<TextView>(ViewIds.item_board_header_tv_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            boardFooter.findViewById<TextView>(ViewIds.item_board_header_tv_title)
                .setText(R.string.add_another_card)


            // The adapter shows listEntity.cardOnList. Tapping a card starts AddBoardCardActivity
            // with request code 1, passing the tapped card, the board, and the list's board and
            // list ids. It then posts ColumnScrollRunnable for this column index on the main
            // thread after 300 ms.
            val mAdapter =
                BoardListAdapter(
                  this,
                  listEntity.cardOnList,
                  object : ItemActionListener {
                    override fun onItemAction(
                      entity: Any?,
                      v: View,
                      position: Int
                    ) {
                      startActivityForResult(
                        Intent(this@BoardDetailsActivity, AddBoardCardActivity::class.java).also {
                          it.putExtra("intent_program_detail", entity as BoardEntity)
                          it.putExtra("intent_preview_media", board)
                          it.putExtra("intent_upload_service_ids", listEntity.boardId)
                          it.putExtra("intent_curriculum_program_id", listEntity.listId)
                        }, 1
                      )
                      // The delay is posted on the main looper, so the runnable runs on the UI
                      // thread even though it is scheduled from a click callback.
                      Handler(Looper.getMainLooper()).postDelayed(
                          ColumnScrollRunnable(this@BoardDetailsActivity, index),
                          300
                      )
                    }
                  }
                )

            // index is the loop position, which equals the column index because columns are added
            // in list order after clearBoard.
            boardHeader.setOnClickListener(
              ColumnScrollClickListener(
                this,
                index
              )
            )
            boardFooter.setOnClickListener(
              AddCardClickListener(
                this,
                listEntity,
                board
              )
            )

            // Builds the column: header, draggable card list and footer
            val columnColor = getColor(R.color.item_menu_disabled)
            val boardView = findViewById<BoardView>(ViewIds.board_details_board_view)
            // The item section is transparent, so the column background colour shows behind the
            // cards; header and footer are fixed to this column.
            boardView.addColumn(ColumnProperties.Builder.newBuilder(mAdapter)
                .setLayoutManager(mLayoutManager)
                .setHasFixedItemSize(false)
                .setColumnBackgroundColor(columnColor)
                .setItemsSectionBackgroundColor(Color.TRANSPARENT)
                .setHeader(boardHeader)
                .setFooter(boardFooter)
                .build())
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_board_details

    /**
     * Shows the back and add buttons; showBoardLists may hide the add button again once four lists
     * exist.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).visibility = View.VISIBLE
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.VISIBLE
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_add)
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    }

    override fun getViewModelClass(): Class<BoardDetailsPresenter> = BoardDetailsPresenter::class.java
    /**
     * An empty lisId selects add mode with a name hint; any other id selects update mode with the
     * current name prefilled. The OK button is handled by AddListClickListener, which receives the
     * layout, the id, the column and the dialog.
     */
    fun showBoardListDialog(lisId: String, name: String, column: Int) {
        val mDialogBuilder = AlertDialog.Builder(this)
        val dialogLayout = LayoutInflater.from(this)
            .inflate(R.layout.dialog_add_board_list, null)
        mDialogBuilder.setCancelable(true)
        mDialogBuilder.setView(dialogLayout)
        if (lisId.isEmpty()) {
            dialogLayout.findViewById<CustomTextView>(ViewIds.dialog_board_list_lb_title).setText(R.string.add_board_list)
            dialogLayout.findViewById<CustomEditText>(ViewIds.dialog_board_list_edt).setHint(R.string.board_name)
        } else {
            dialogLayout.findViewById<CustomTextView>(ViewIds.dialog_board_list_lb_title).setText(R.string.update_board_list)
            dialogLayout.findViewById<CustomEditText>(ViewIds.dialog_board_list_edt).setText(name)
        }
        // The dialog is created before the OK listener is set, so the listener can be given this
        // dialog instance.
        val dialogAlert = mDialogBuilder.create()

        dialogLayout.findViewById<CustomClickTextView>(ViewIds.dialog_board_list_btn_ok)
          .setOnClickListener(
            AddListClickListener(
              dialogLayout,
              this,
              lisId,
              column,
              dialogAlert
            )
          )
        dialogAlert.show()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the whole board whenever the started activity returns RESULT_OK, whatever the
        // request code.
        if (resultCode == RESULT_OK) loadBoardLists()
    }

    /**
     * A new list is shown by reloading the board, which rebuilds every column through
     * showBoardLists.
     */
    override fun onListAdded(isSuccess: Boolean) {
        if (isSuccess) {
            showToast(R.string.list_added_to_board)
            loadBoardLists()
        } else showToast(R.string.err_update_password_fail)
    }

    companion object {
        // Position passed when a new list is added rather than an existing one edited
        const val INITIAL_POSITION = -1
    }
}
