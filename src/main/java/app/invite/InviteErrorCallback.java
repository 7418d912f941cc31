package app.invite;

import l.a.a.e.d;

import n.o.c.Intrinsics;

public final class InviteErrorCallback implements d {

    public final InvitePresenter presenter;

    public InviteErrorCallback(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object o) {
        InvitePresenter this$0 = this.presenter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        InviteView view = this$0.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
