package app.program.detail;

import app.mvvm.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramSaveErrorListener implements l.a.a.e.d {
    public final EvaluationPresenter presenter;

    public ProgramSaveErrorListener(EvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object result) {
        BasePresenter basePresenter = this.presenter;
        Throwable throwable = (Throwable) result;
        Intrinsics.e(basePresenter, "this$0");
        ProgramDetailView view = (ProgramDetailView)basePresenter.view;
        if (view != null) view.dismissProgressDialog();
        view = (ProgramDetailView)basePresenter.view;
        if (view != null) {
            view.setSaveSuccess(false);
        }
    }
}
