/*
 * Deletes a card when the delete button is clicked. It shows the progress dialog and reads centre
 * id, user id and token from the shared preferences, each falling back to an empty string. It then
 * sends the request with the given entity's id as CardId. CardDeleteHandler or
 * CardDeleteErrorHandler closes the dialog and reports the outcome to the view.
 */
package app.board.addcard;

import android.content.SharedPreferences;
import android.view.View;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;

import app.auth.AppPrefs;
import app.text.util.TextHelper;
import app.mvvm.BaseView;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteCardClickListener implements View.OnClickListener {

    public final AddBoardCardActivity activity;

    public final BoardEntity board;

    public DeleteCardClickListener(AddBoardCardActivity act, BoardEntity board) {
        this.activity = act;
        this.board = board;
    }

    @Override
    public final void onClick(View view) {
        BaseViewModelActivity activity = this.activity;
        BaseEntity board = this.board;
        // The activity's view model must be an AddCardPresenter; the delete handlers report
        // through its view.
        AddCardPresenter presenter = (AddCardPresenter) activity.getViewModel();
        // Throws NullPointerException before any dialog or request if no entity was given.
        Intrinsics.checkNotNull(board);
        String cardId = board.getId();
        BaseView baseView = (BaseView) presenter.view;
        if (baseView != null) {
            baseView.showProgressDialog();
        }
        // The request carries the stored centre, user and token next to the card id
        String token = "";
        JsonObject card = TextHelper.newJsonChecked("pref_centre_id", "preName", "", "defaultValue");
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        // An empty string is used when the preferences object is missing or the stored value is
        // null, so the request never carries a null id.
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        TextHelper.addJsonPropertyChecked(card, "CentreId", centreId, "pref_user_id", "preName", "", "defaultValue");
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        TextHelper.addJsonPropertyChecked(card, "UserId", userId, "pref_user_tkn", "preName", "", "defaultValue");
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String savedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (savedToken != null) {
                token = savedToken;
            }
        }
        JsonObject request = TextHelper.addTwoJsonProperties(card, "Token", token, "CardId", cardId);
        // Results are delivered on the main thread, where the handlers update the view and dismiss
        // the dialog shown above.
        TextHelper.addJsonObject(request, "card", card).rxDataApi.deleteBoardCard(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CardDeleteHandler(presenter), new CardDeleteErrorHandler(presenter));
    }
}
