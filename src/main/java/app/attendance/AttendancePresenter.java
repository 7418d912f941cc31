/*
 * Starts the room and weekly attendance requests and builds the text shown in each attendance
 * slot. Rooms come back through RoomListCallback; attendance goes through ReportsLoadConsumer,
 * which hands the list to AttendanceBuilder.
 */
package app.attendance;

import au.com.dortelio.entity.ReportEntity;

import app.auth.PreferenceReader;
import app.auth.RoomsCallback;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import au.com.dortelio.mvvm.base.BaseActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AttendancePresenter extends BasePresenter<AttendanceView> {

    /**
     * Yields "true" or "false", with " Casual" appended when isNorroTia holds; for example, an
     * attending casual report gives "true Casual".
     */
    public final String formatAttendance(ReportEntity entity) {
        String retVal = String.valueOf(entity.isAttending());
        return entity.isNorroTia() ? retVal + " Casual" : retVal;
    }

    /**
     * The dialog shown here is dismissed by RoomListCallback on either outcome.
     */
    public final void getRooms(BaseActivity act) {
        AttendanceView view = this.view;
        if (view != null) {
            view.showProgressDialog();
        }
        new DataApiClient().dataApi.getRooms(PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken())
                .enqueue(new RoomsCallback(act, new RoomListCallback(this)));
    }

    /**
     * The response arrives on the main thread; the load and error consumers dismiss the dialog,
     * and completion does nothing.
     */
    public final void getAttendanceByRoom(String date, String roomId) {
        new DataApiClient().rxDataApi.getAttendancesByWeek(PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken(), date, roomId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportsLoadConsumer(this), new LoadErrorConsumer(this), Functions.EMPTY_ACTION);
    }
}
