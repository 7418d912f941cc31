/*
 * RxJava Consumer that ignores the value it receives and only dismisses the presenter's progress
 * dialog when a view is attached, ending the loading state without showing anything else.
 */
package app.norrotia;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CasualLoadErrorCallback implements Consumer {
    public final NorroTiaPresenter presenter;

    public CasualLoadErrorCallback(NorroTiaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        NorroTiaPresenter this_ = this.presenter;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        NorroTiaView view = this_.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
