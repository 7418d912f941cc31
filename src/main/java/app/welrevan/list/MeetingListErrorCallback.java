/*
 * Error consumer for the meeting list request: it only closes the progress dialog, leaving any
 * list already shown unchanged and reporting nothing else to the view.
 */
package app.welrevan.list;

public final class MeetingListErrorCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final WelreVanListPresenter presenter;

    public MeetingListErrorCallback(WelreVanListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        WelreVanListView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
