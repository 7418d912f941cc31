/*
 * Retrofit callback for a tag list request. It marks the returned entries whose tag matches an
 * outcome selected earlier, dismisses the presenter's progress dialog, and hands the list to the
 * view. A failure first goes through BaseCallback's handling and then also dismisses the dialog.
 */
package app.outcome;

import au.com.dortelio.entity.OutcomeEntity;

import java.util.Iterator;
import java.util.List;

import app.mvvm.BaseView;
import app.network.BaseCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class TagListCallback extends BaseCallback<List<OutcomeEntity>> {
    public final List<OutcomeEntity> selectedOutcomes;

    public final LearningOutcomePresenter presenter;

    public TagListCallback(List<OutcomeEntity> list, LearningOutcomePresenter learningOutcomePresenter) {
        this.selectedOutcomes = list;
        this.presenter = learningOutcomePresenter;
    }

    @Override
    public void onResponse(Call<List<OutcomeEntity>> call, Response<List<OutcomeEntity>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        List<OutcomeEntity> list = this.selectedOutcomes;
        // With no earlier selections or a null body, the marking is skipped, but the dialog is
        // still dismissed and showOutcomes still receives the body as is.
        if (list != null && response.body() != null) {
            // For each earlier selection, only the first returned entry with an equal tag is
            // marked. For example, a selected tag "art" against returned tags "art", "music",
            // "art" marks only the first "art".
            for (OutcomeEntity outcomeEntity : list) {
                Object body = response.body();
                Intrinsics.checkNotNull(body);
                Iterator it = ((List) body).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    OutcomeEntity outcomeEntity2 = (OutcomeEntity) it.next();
                    if (Intrinsics.areEqual(outcomeEntity.getTag(), outcomeEntity2.getTag())) {
                        outcomeEntity2.setSelected(true);
                        break;
                    }
                }
            }
        }
        BaseView baseView = this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
        // The dialog is dismissed before the list is handed over.
        LearningOutcomeView learningOutcomeView = this.presenter.view;
        if (learningOutcomeView != null) {
            learningOutcomeView.showOutcomes(response.body(), false);
        }
    }

    @Override
    public void onFailure(Call<List<OutcomeEntity>> call, Throwable t) {
        super.onFailure(call, t);
        BaseView baseView = this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}
