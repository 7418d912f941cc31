/*
 * Turns a board's staff into a checklist for the add-card screen and sends card create or update
 * requests to the server. loadStaff runs synchronously and reports to the view held by
 * BasePresenter. saveCard builds a JSON body and starts a network call. Its outcome reaches the
 * view through CardSaveHandler or CardSaveErrorHandler, which read this presenter's view field
 * when the response arrives.
 */
package app.board.addcard;

import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.entity.UserEntity;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.mvvm.BaseView;
import app.network.DataApiClient;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddCardPresenter extends BasePresenter<AddCardView> {

    /**
     * Builds fresh UserEntity rows from the board's staff, taking the name from getStaff and the
     * id from getStaffId, and pre-checks each row that matches an entry of selected. Null or empty
     * board staff yields an empty list, which is still passed to showStaff.
     */
    public final void loadStaff(BoardEntity board, List<UserEntity> selected) {
        BaseView baseView = (BaseView) this.view;
        if (baseView != null) {
            baseView.showProgressDialog();
        }
        List newList = (List) new ArrayList();
        Collection<UserEntity> staff = board.getStaff();
        if (!(staff == null || staff.isEmpty())) {
            for (UserEntity staff2 : board.getStaff()) {
                UserEntity staffMember = new UserEntity();
                staffMember.setName(staff2.getStaff());
                staffMember.setId(staff2.getStaffId());
                for (UserEntity selectedStaff : selected) {
                    // An entry matches when either its staff id or its id equals the row id, so
                    // both kinds match: entries carrying a staff id, and rows built here, whose id
                    // holds the staff id. areEqual is null-safe, so two null ids also match.
                    // Example: row id "7" and an entry with id "7" check the row.
                    if (Intrinsics.areEqual(selectedStaff.getStaffId(), staffMember.getId()) || Intrinsics.areEqual(selectedStaff.getId(), staffMember.getId())) {
                        staffMember.setChecked(true);
                        break;
                    }
                }
                newList.add(staffMember);
            }
        }
        AddCardView addBoardCardView = (AddCardView) this.view;
        if (addBoardCardView != null) {
            addBoardCardView.showStaff(newList);
        }
        // The dialog opens and closes within this one call, because nothing in loadStaff is
        // asynchronous.
        BaseView baseView2 = (BaseView) this.view;
        if (baseView2 != null) {
            baseView2.dismissProgressDialog();
        }
    }

    // Adds a card to the list, or updates the card when editing (id is then the card id, else the board id)
    public final void saveCard(boolean isEditing, String id, String listId, String description, String relevance,
                               String dueDate, String mediaUrl, List<UserEntity> staff) {
        JsonObject card = new JsonObject();
        card.addProperty("CentreId", PreferenceReader.getCentreId());
        card.addProperty("UserId", PreferenceReader.getUserId());
        card.addProperty("Token", PreferenceReader.getUserToken());
        card.addProperty(isEditing ? "CardId" : "BoardId", id);
        card.addProperty("List", listId);
        card.addProperty("Description", description);
        card.addProperty("Relevance", relevance);
        card.addProperty("DueDate", dueDate);
        card.addProperty("MediaUrl", mediaUrl);
        JsonArray staffArray = new JsonArray();
        for (UserEntity entity : staff) {
            JsonObject staffObject = new JsonObject();
            // Staff go out under lowercase keys. Rows built by loadStaff keep the staff id in id,
            // so they serialise back to the same staff id.
            staffObject.addProperty("staffid", entity.getId());
            staffObject.addProperty("staff", entity.getName());
            staffArray.add(staffObject);
        }
        card.add("Staff", staffArray);
        JsonObject request = new JsonObject();
        // The card fields are nested under a card key, giving a body of the form {"card": {...}}.
        request.add("card", card);
        // Work runs on an IO thread and results are delivered on the Android main thread, so the
        // handlers can update the view.
        DataApiClient apiClient = new DataApiClient();
        (isEditing ? apiClient.rxDataApi.updateBoardCard(request) : apiClient.rxDataApi.addBoardCard(request))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CardSaveHandler(this), new CardSaveErrorHandler(this));
    }
}
