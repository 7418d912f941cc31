package app.welrevan.list;

import au.com.dortelio.entity.MeetingEntity;

import java.util.List;

public final class MeetingListSuccessCallback implements l.a.a.e.d {
    public final WelreVanListPresenter presenter;

    public MeetingListSuccessCallback(WelreVanListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void a(Object o) {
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
