/*
 * RxJava success consumer for the invite request. It closes the progress dialog, then tells the
 * view whether the server's result string matches the sent marker.
 */
package app.invite;

import au.com.dortelio.entity.BaseEntity;


import kotlin.jvm.internal.Intrinsics;

public final class InviteSentCallback implements io.reactivex.rxjava3.functions.Consumer {

    public final InvitePresenter presenter;

    public InviteSentCallback(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        BaseEntity baseEntity = (BaseEntity) o;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        InviteView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        InviteView view2 = presenter.view;
        if (view2 != null) {
            // areEqual also accepts null, so a missing result or any other string, such as
            // "error", yields false.
            view2.showInviteSent(Intrinsics.areEqual(baseEntity.getResult(), "invite_sent"));
        }
    }
}
