package app.childdetail;

import app.mvvm.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ClearInfoErrorCallback implements l.a.a.e.d {

    public final ChildDetailPresenter presenter;

    public ClearInfoErrorCallback(ChildDetailPresenter childDetailPresenter) {
        this.presenter = childDetailPresenter;
    }

    @Override
    public final void a(Object obj) {
        BasePresenter basePresenter = this.presenter;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        ChildDetailView childView = (ChildDetailView) basePresenter.view;
        if (childView != null) {
            childView.showInfo(null);
        }
    }
}
