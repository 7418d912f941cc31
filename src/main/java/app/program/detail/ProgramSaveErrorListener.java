/*
 * RxJava error consumer for a save through EvaluationPresenter: it dismisses the view's progress
 * dialog and reports the save as failed.
 */
package app.program.detail;

import app.mvvm.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramSaveErrorListener implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final EvaluationPresenter presenter;

    public ProgramSaveErrorListener(EvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) {
        BasePresenter basePresenter = this.presenter;
        Throwable throwable = (Throwable) result;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        ProgramDetailView view = (ProgramDetailView)basePresenter.view;
        if (view != null) view.dismissProgressDialog();
        // The view is read again before each call and skipped when null, so an error that arrives
        // while the presenter has no view does nothing.
        view = (ProgramDetailView)basePresenter.view;
        if (view != null) {
            view.setSaveSuccess(false);
        }
    }
}
