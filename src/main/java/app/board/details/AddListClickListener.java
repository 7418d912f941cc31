/*
 * Saves a board list from the list-name dialog when the dialog's button is clicked. It validates
 * the name field, reads the board id from the board view's tag and shows the presenter's progress
 * dialog. It then builds a request body with the board id, the list name, and the stored centre
 * id, user id and token nested under "board". An empty list id sends an add request and any other
 * id an update; ListSaveConsumer or ListSaveErrorConsumer gets the response on the main thread,
 * reports to the view and closes the progress dialog. The dialog itself closes as soon as the
 * request is sent.
 */
package app.board.details;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.auth.AppPrefs;
import app.auth.UiUtils;

import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;
import au.com.dortelio.ui.view.CustomEditText;

import com.google.gson.JsonObject;
import com.woxthebox.draglistview.BoardView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.text.util.TextHelper;

public final class AddListClickListener implements View.OnClickListener {
    public final View dialogView;
    public final BoardDetailsActivity activity;
    /**
     * Empty for a new list, otherwise the id of the list being renamed; it decides both the
     * request sent and the view callback used later.
     */
    public final String listId;
    /**
     * Column position of the list, passed through to the consumers so the view can update that
     * column after a rename.
     */
    public final int position;
    public final AlertDialog dialog;

    public AddListClickListener(View dialogView, BoardDetailsActivity boardDetailsActivity, String listId, int position, AlertDialog alertDialog) {
        this.dialogView = dialogView;
        this.activity = boardDetailsActivity;
        this.listId = listId;
        this.position = position;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        View dialogView = this.dialogView;
        BoardDetailsActivity boardDetailsActivity = this.activity;
        String listId = this.listId;
        int position = this.position;
        AlertDialog alertDialog = this.dialog;
        int initialPosition = BoardDetailsActivity.INITIAL_POSITION;
        UiUtils uiUtils = UiUtils.INSTANCE;
        CustomEditText editText = (CustomEditText) dialogView.findViewById(ViewIds.dialog_board_list_edt);
        // If the required check fails nothing is sent and the dialog stays open, so the name can
        // be corrected.
        if (uiUtils.validateRequired(editText)) {
            String listName = String.valueOf(((CustomEditText) dialogView.findViewById(ViewIds.dialog_board_list_edt)).getText());
            // The board view's tag must already hold the board id; a null tag would throw here.
            String boardId = ((BoardView) boardDetailsActivity.findViewById(ViewIds.board_details_board_view)).getTag().toString();
            BoardDetailsPresenter viewModel = boardDetailsActivity.getViewModel();
            BoardDetailsView boardDetailsView = (BoardDetailsView) viewModel.view;
            // The view may be detached, so each view call is null-checked.
            if (boardDetailsView != null) {
                boardDetailsView.showProgressDialog();
            }
            JsonObject jsonObject = TextHelper.newJsonChecked("pref_centre_id", "preName", "", "defaultValue");
            SharedPreferences sharedPreferences = AppPrefs.preferences;
            String centreId;
            // A missing preferences store and a missing key both fall back to an empty string, so
            // the JSON never gets a null value; the user id and token below follow the same rule.
            if (sharedPreferences == null || (centreId = sharedPreferences.getString("pref_centre_id", "")) == null) {
                centreId = "";
            }
            TextHelper.addJsonPropertyChecked(jsonObject, "CentreId", centreId, "pref_user_id", "preName", "", "defaultValue");
            SharedPreferences sharedPreferences2 = AppPrefs.preferences;
            String userId;
            if (sharedPreferences2 == null || (userId = sharedPreferences2.getString("pref_user_id", "")) == null) {
                userId = "";
            }
            TextHelper.addJsonPropertyChecked(jsonObject, "UserId", userId, "pref_user_tkn", "preName", "", "defaultValue");
            SharedPreferences sharedPreferences3 = AppPrefs.preferences;
            String token;
            if (sharedPreferences3 == null || (token = sharedPreferences3.getString("pref_user_tkn", "")) == null) {
                token = "";
            }
            jsonObject.addProperty("Token", token);
            JsonObject body = TextHelper.addTwoJsonProperties(jsonObject, "BoardId", boardId, "ListName", listName);
            // The add and update calls both receive this same body.
            body.add("board", jsonObject);
            // an empty list id means a new list is added, otherwise the existing one is updated
            (listId.length() == 0 ? new DataApiClient().rxDataApi.addBoardList(body) : TextHelper.addJsonProperty(jsonObject, "ListNo", listId).rxDataApi.updateBoardList(body)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new ListSaveConsumer(listId, viewModel, position, listName), new ListSaveErrorConsumer(listId, viewModel, position));
            // Dismissed right after subscribing; success or failure reaches the screen later
            // through the view callbacks, not this dialog.
            alertDialog.dismiss();
        }
    }
}
