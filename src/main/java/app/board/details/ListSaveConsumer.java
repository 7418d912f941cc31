/*
 * Handles the response to a list add or rename sent by AddListClickListener. An empty list id
 * marks an add, reported through onListAdded. Any other id marks a rename, reported through
 * updateListItem with the saved name and column position. The progress dialog is closed afterwards
 * whenever a view is attached.
 */
package app.board.details;

import au.com.dortelio.entity.BaseEntity;

import app.mvvm.BasePresenter;
import app.mvvm.BaseView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ListSaveConsumer implements Consumer {
    public final String listId;
    public final BoardDetailsPresenter presenter;
    public final int position;
    public final String listName;

    public ListSaveConsumer(String listId, BoardDetailsPresenter presenter, int position, String listName) {
        this.listId = listId;
        this.presenter = presenter;
        this.position = position;
        this.listName = listName;
    }

    @Override
    public final void accept(Object obj) {
        String listId = this.listId;
        BasePresenter basePresenter = this.presenter;
        int position = this.position;
        String listName = this.listName;
        BaseEntity baseEntity = (BaseEntity) obj;
        // Only the exact result "list_added" counts as success and any other value reports
        // failure; for renames "list_updated" plays the same role below.
        if (listId.length() == 0) {
            BoardDetailsView boardDetailsView = (BoardDetailsView) basePresenter.view;
            if (boardDetailsView != null) {
                boardDetailsView.onListAdded(Intrinsics.areEqual(baseEntity.getResult(), "list_added"));
            }
        } else {
            BoardDetailsView boardDetailsView2 = (BoardDetailsView) basePresenter.view;
            if (boardDetailsView2 != null) {
                // The name typed in the dialog is passed back so the view can relabel the column
                // without reloading.
                boardDetailsView2.updateListItem(position, listName, Intrinsics.areEqual(baseEntity.getResult(), "list_updated"));
            }
        }
        BaseView baseView = (BaseView) basePresenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}
