/*
 * Loads the signed-in user's booked casual days and cancels one of them, reporting back to the
 * attached view on the main thread. attach stores the view and starts the first load. A successful
 * cancel reloads the list, so the view then receives the updated bookings.
 */
package app.ui.casual;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CasualEntity;

import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The parent's booked casual days, and cancelling one of them. */
public final class CasualDetailViewModel extends BasePresenter<CasualDetailView> {

    public final void attach(CasualDetailView view) {
        this.view = view;
        // No progress dialog is shown for this first load, although onBookings still dismisses
        // one.
        loadBookings();
    }

    public final void loadBookings() {
        new DataApiClient().dataApi.getBookedCasual(PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBookings, error -> onBookings(null));
    }

    private void onBookings(List<CasualEntity> bookings) {
        // Results that arrive after the view is gone are dropped.
        if (view != null) {
            view.dismissProgressDialog();
            view.showCasualList(bookings);
        }
    }

    public final void cancelCasual(CasualDetailView view, String childId, String roomId, String attendanceDate) {
        view.showProgressDialog();
        JsonObject params = new JsonObject();
        params.addProperty("UserId", PreferenceReader.getUserId());
        params.addProperty("Token", PreferenceReader.getUserToken());
        params.addProperty("CentreId", PreferenceReader.getCentreId());
        params.addProperty("ChildId", childId);
        params.addProperty("RoomId", roomId);
        params.addProperty("AttendanceDate", attendanceDate);
        JsonObject body = new JsonObject();
        // The request body is {"booking": {UserId, Token, CentreId, ChildId, RoomId,
        // AttendanceDate}}.
        body.add("booking", params);
        // Only a result string of exactly "deleted" counts as success. Any other answer, or an
        // error, reports failure for the same date.
        new DataApiClient().rxDataApi.cancelCasualDayBooking(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCancelled("deleted".equals(result.getResult()), attendanceDate),
                        error -> onCancelled(false, attendanceDate));
    }

    private void onCancelled(boolean success, String attendanceDate) {
        if (view == null) {
            return;
        }
        view.dismissProgressDialog();
        view.showCancelResult(success, attendanceDate);
        // After a success the progress dialog is shown again for the reload, and onBookings
        // dismisses it.
        if (success) {
            view.showProgressDialog();
            loadBookings();
        }
    }
}
