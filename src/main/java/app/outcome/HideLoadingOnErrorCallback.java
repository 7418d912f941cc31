/*
 * RxJava error consumer that hides the presenter's progress dialog when a stream fails, so a
 * failed load does not leave the loading indicator showing.
 */
package app.outcome;

import app.mvvm.BaseView;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class HideLoadingOnErrorCallback implements Consumer<Throwable> {
    public final LearningOutcomePresenter presenter;

    @Override
    public final void accept(Throwable throwable) {
        LearningOutcomePresenter learningOutcomePresenter = this.presenter;
        Intrinsics.checkNotNullParameter(learningOutcomePresenter, "this$0");
        BaseView baseView = learningOutcomePresenter.view;
        // Skipped when the presenter holds no view.
        if (!(baseView == null)) {
            baseView.dismissProgressDialog();
        }
    }

    public HideLoadingOnErrorCallback(LearningOutcomePresenter learningOutcomePresenter) {
        this.presenter = learningOutcomePresenter;
    }
}
