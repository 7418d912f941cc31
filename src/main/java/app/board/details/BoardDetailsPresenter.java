/*
 * Presenter for the board details screen; it loads a board and saves card order through the data
 * API. Each request carries the centre id, user id and token read from preferences, runs on the io
 * scheduler and delivers on the main thread. Loading shows a progress dialog that
 * BoardLoadConsumer or BoardLoadErrorConsumer closes. Order saves show no progress and ignore both
 * result and error.
 */
package app.board.details;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class BoardDetailsPresenter extends BasePresenter<BoardDetailsView> {

    public final void getBoards(String boardId) {
        BoardDetailsView boardDetailsView = this.view;
        if (boardDetailsView != null) {
            // Closed by whichever load consumer handles the response.
            boardDetailsView.showProgressDialog();
        }
        // Results are split into columns by BoardLoadConsumer; any failure empties the board
        // through BoardLoadErrorConsumer.
        new DataApiClient().rxDataApi.getBoard(PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken(), boardId, "-")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BoardLoadConsumer(this), new BoardLoadErrorConsumer(this));
    }

    // Saves the comma separated card ids of each list after a card was dragged
    public final void updateBoardCardOrder(String boardId, String list1, String list2, String list3, String list4) {
        // These fields go into an inner object nested under "board" in the request body.
        JsonObject board = new JsonObject();
        board.addProperty("CentreId", PreferenceReader.getCentreId());
        board.addProperty("UserId", PreferenceReader.getUserId());
        board.addProperty("Token", PreferenceReader.getUserToken());
        board.addProperty("BoardId", boardId);
        board.addProperty("List1", list1);
        board.addProperty("List2", list2);
        board.addProperty("List3", list3);
        board.addProperty("List4", list4);
        JsonObject body = new JsonObject();
        body.add("board", board);
        // The no-op consumers drop the response and swallow errors, so the screen gets no word on
        // whether the order was saved.
        new DataApiClient().rxDataApi.updateBoardCardOrder(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmptyEntityConsumer.INSTANCE, EmptyErrorConsumer.INSTANCE);
    }
}
