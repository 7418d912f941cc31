/*
 * Success consumer for the meeting list request: it passes the received list to the view and then
 * closes the progress dialog, reading and null-checking the presenter's view before each call.
 */
package app.welrevan.list;

import au.com.dortelio.entity.MeetingEntity;

import java.util.List;

public final class MeetingListSuccessCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final WelreVanListPresenter presenter;

    public MeetingListSuccessCallback(WelreVanListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object o) {
        // The unchecked cast relies on getStaffMeetings emitting a list of MeetingEntity; element
        // types are not checked until the elements are used.
        List<MeetingEntity> meetings = (List<MeetingEntity>) o;
        WelreVanListView view = presenter.view;
        if (view != null) {
            view.showMeetings(meetings);
        }
        WelreVanListView progressView = presenter.view;
        if (progressView != null) {
            progressView.dismissProgressDialog();
        }
    }
}
