/*
 * RxJava error consumer for the invite request. Whatever the error, it only closes the presenter's
 * progress dialog; it ignores the error object and shows nothing else.
 */
package app.invite;


import kotlin.jvm.internal.Intrinsics;

public final class InviteErrorCallback implements io.reactivex.rxjava3.functions.Consumer {

    public final InvitePresenter presenter;

    public InviteErrorCallback(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        InviteView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
