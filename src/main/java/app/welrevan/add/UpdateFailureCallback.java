/*
 * Error handler for update requests that reports a failed result to the attached view and ignores
 * the error's details. It does nothing if no view is attached.
 */
package app.welrevan.add;

public final class UpdateFailureCallback implements io.reactivex.rxjava3.functions.Consumer {

    public final WelreVanUpdatePresenter presenter;

    public UpdateFailureCallback(WelreVanUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object error) {
        WelreVanUpdateView view = presenter.view;
        if (view != null) {
            view.showUpdateResult(false);
        }
    }
}
