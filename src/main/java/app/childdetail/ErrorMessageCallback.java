/*
 * Error consumer that reports a failure to the presenter's view as an unsuccessful upload result.
 * The throwable's message is passed as the text and an empty string as the URL, and nothing
 * happens without an attached view.
 */
package app.childdetail;

import app.mvvm.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public final ChildDetailPresenter presenter;

    public ErrorMessageCallback(ChildDetailPresenter childDetailPresenter) {
        this.presenter = childDetailPresenter;
    }

    @Override
    public final void accept(Object obj) {
        BasePresenter basePresenter = this.presenter;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        Intrinsics.checkNotNullParameter(th, "throwable");

        ChildDetailView childView = (ChildDetailView) basePresenter.view;
        if (childView != null) {
            // A throwable with no message becomes an empty string, so showUploadResult never
            // receives null text.
            String msg = th.getMessage();
            if (msg == null) {
                msg = "";
            }
            childView.showUploadResult(false, msg, "");
        }
    }
}
