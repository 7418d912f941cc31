package app.norrotia;

import kotlin.jvm.internal.Intrinsics;

public final class CasualLoadErrorCallback implements l.a.a.e.d {
    public final NorroTiaPresenter presenter;

    public CasualLoadErrorCallback(NorroTiaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object obj) {
        NorroTiaPresenter this_ = this.presenter;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        NorroTiaView view = this_.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
