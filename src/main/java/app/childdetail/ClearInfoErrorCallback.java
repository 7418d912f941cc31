/*
 * Error consumer that ignores the throwable it is given and clears the info area by calling
 * showInfo(null) on the presenter's view. It does nothing if no view is attached.
 */
package app.childdetail;

import app.mvvm.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ClearInfoErrorCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public final ChildDetailPresenter presenter;

    public ClearInfoErrorCallback(ChildDetailPresenter childDetailPresenter) {
        this.presenter = childDetailPresenter;
    }

    @Override
    public final void accept(Object obj) {
        BasePresenter basePresenter = this.presenter;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        ChildDetailView childView = (ChildDetailView) basePresenter.view;
        if (childView != null) {
            childView.showInfo(null);
        }
    }
}
