/*
 * Turns a loaded board response into up to four columns for the view. An "invalid_board" result
 * shows an empty board with no board entity. Otherwise each card gets its index in the response as
 * its long id and is sorted into list1 to list4 by its list key. A column entity is then built, in
 * order, for each of the board's four list names that is not empty, holding that list's cards. The
 * view gets the columns and the whole board, and in both cases the progress dialog opened by
 * getBoards is closed.
 */
package app.board.details;

import au.com.dortelio.entity.BoardEntity;

import java.util.ArrayList;

import app.mvvm.BasePresenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BoardLoadConsumer implements Consumer {
    public final BoardDetailsPresenter presenter;

    public BoardLoadConsumer(BoardDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BasePresenter basePresenter = this.presenter;
        BoardEntity boardEntity = (BoardEntity) obj;
        BoardDetailsView boardDetailsView4;
        // Compared with a null-tolerant equals, so a null result falls to the normal branch.
        if (Intrinsics.areEqual(boardEntity.getResult(), "invalid_board")) {
            BoardDetailsView boardDetailsView = (BoardDetailsView) basePresenter.view;
            if (boardDetailsView != null) {
                boardDetailsView.showBoardLists(new ArrayList<>(), null);
            }
            boardDetailsView4 = (BoardDetailsView) basePresenter.view;
            // With no view attached there is nothing to dismiss, so it returns early.
            if (boardDetailsView4 == null) {
                return;
            }
        } else {
            ArrayList lists = new ArrayList();
            ArrayList cards1 = new ArrayList();
            ArrayList cards2 = new ArrayList();
            ArrayList cards3 = new ArrayList();
            ArrayList cards4 = new ArrayList();
            // Stays true, which skips the first column, unless list1 has a name.
            boolean z = true;
            // number the cards and sort them into their lists
            if (!(boardEntity.getCards() == null || boardEntity.getCards().isEmpty())) {
                // The index counts every card, including those whose list key matches no column,
                // so ids are unique but may skip numbers within a column.
                int index = 0;
                for (BoardEntity card : boardEntity.getCards()) {
                    int nextIndex = index + 1;
                    card.setLongId((long) index);
                    String list = card.getList();
                    if (list != null) {
                        // The switch branches on the string's hash and then confirms with equals;
                        // a null or unknown list key leaves the card out of every column.
                        switch (list.hashCode()) {
                            case 102982483:
                                if (!list.equals("list1")) {
                                    break;
                                } else {
                                    cards1.add(card);
                                    break;
                                }
                            case 102982484:
                                if (!list.equals("list2")) {
                                    break;
                                } else {
                                    cards2.add(card);
                                    break;
                                }
                            case 102982485:
                                if (!list.equals("list3")) {
                                    break;
                                } else {
                                    cards3.add(card);
                                    break;
                                }
                            case 102982486:
                                if (!list.equals("list4")) {
                                    break;
                                } else {
                                    cards4.add(card);
                                    break;
                                }
                        }
                    }
                    index = nextIndex;
                }
            }
            String list1 = boardEntity.getList1();
            if (list1 != null && list1.length() != 0) {
                z = false;
            }
            // Columns follow the names, so a blank name moves later columns left: with list1 empty
            // and list2 "Doing", column 0 is list2 and cards keyed "list1" are not shown.
            if (!z) {
                // Built from the list name, that list's cards, the board id and the key "list1".
                lists.add(new BoardEntity(boardEntity.getList1(), cards1, boardEntity.getId(), "list1"));
            }
            String list2 = boardEntity.getList2();
            if (!(list2 == null || list2.length() == 0)) {
                lists.add(new BoardEntity(boardEntity.getList2(), cards2, boardEntity.getId(), "list2"));
            }
            String list3 = boardEntity.getList3();
            if (!(list3 == null || list3.length() == 0)) {
                lists.add(new BoardEntity(boardEntity.getList3(), cards3, boardEntity.getId(), "list3"));
            }
            String list4 = boardEntity.getList4();
            if (!(list4 == null || list4.length() == 0)) {
                lists.add(new BoardEntity(boardEntity.getList4(), cards4, boardEntity.getId(), "list4"));
            }
            BoardDetailsView boardDetailsView3 = (BoardDetailsView) basePresenter.view;
            if (boardDetailsView3 != null) {
                boardDetailsView3.showBoardLists(lists, boardEntity);
            }
            boardDetailsView4 = (BoardDetailsView) basePresenter.view;
            if (boardDetailsView4 == null) {
                return;
            }
        }
        // Reached from both branches, but only when a view is attached.
        boardDetailsView4.dismissProgressDialog();
    }
}
