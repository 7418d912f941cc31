/*
 * Handles the program-detail fetch queued by EvaluationPresenter. A failure only dismisses the
 * progress dialog. A null or empty body shows no program and dismisses the dialog; otherwise the
 * first element of the returned list is shown. The presenter's view is checked for null at each
 * step because it can detach while the request runs.
 */
package app.program.detail;

import au.com.dortelio.entity.ProgramEntity;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProgramFetchCallback implements Callback {
    public final EvaluationPresenter presenter;

    @Override
    public void onFailure(Call call, Throwable th) {
        ProgramDetailView programDetailView = presenter.view;
        if (programDetailView != null) {
            programDetailView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is treated as a list of ProgramEntity, and only its first element is used.
        Collection body = (Collection) response.body();
        if (body == null || body.isEmpty()) {
            ProgramDetailView programDetailView = presenter.view;
            if (programDetailView != null) {
                programDetailView.showProgram(null);
            }
            ProgramDetailView programDetailView1 = presenter.view;
            if (programDetailView1 != null) {
                programDetailView1.dismissProgressDialog();
            }
            return;
        }
        ProgramDetailView programDetailView2 = presenter.view;
        if (programDetailView2 != null) {
            Object responseBody = response.body();
            programDetailView2.showProgram((ProgramEntity) ((List) responseBody).get(0));
        }
    }

    public ProgramFetchCallback(EvaluationPresenter evaluationPresenter) {
        this.presenter = evaluationPresenter;
    }
}
