/*
 * RxJava success consumer for a save through EvaluationPresenter that dismisses the progress
 * dialog and reports whether the returned entity's result marks an update.
 */
package app.program.detail;

import app.mvvm.BasePresenter;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramSaveSuccessListener implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final EvaluationPresenter presenter;

    public ProgramSaveSuccessListener(EvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) {
        BasePresenter basePresenter = this.presenter;
        BaseEntity baseEntity = (BaseEntity) result;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        ProgramDetailView view = (ProgramDetailView)basePresenter.view;
        if (view != null) view.dismissProgressDialog();

        view = (ProgramDetailView)basePresenter.view;
        if (view != null) {
            // Only a result of exactly "updated" counts as success; null, "created" and "Updated"
            // all give false, as does a null entity.
            view.setSaveSuccess(baseEntity != null && Intrinsics.areEqual(baseEntity.getResult(), "updated"));
        }
    }
}
