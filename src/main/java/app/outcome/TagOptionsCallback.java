/*
 * Retrofit callback that passes the body of a tag-options response, which may be null, to the
 * view's showTagOptions when the presenter has a view.
 */
package app.outcome;

import java.util.List;

import app.network.BaseCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class TagOptionsCallback extends BaseCallback<List<String>> {
    public final LearningOutcomePresenter presenter;

    public TagOptionsCallback(LearningOutcomePresenter learningOutcomePresenter) {
        this.presenter = learningOutcomePresenter;
    }

    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // No progress dialog is dismissed here, and failures go to BaseCallback's onFailure, which
        // this class does not override.
        LearningOutcomeView learningOutcomeView = (LearningOutcomeView) this.presenter.view;
        if (learningOutcomeView != null) {
            learningOutcomeView.showTagOptions((List) response.body());
        }
    }
}
