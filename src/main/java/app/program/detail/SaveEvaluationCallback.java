/*
 * Handles the reply to EvaluationPresenter.saveCurriculumCompleted: the progress dialog is
 * dismissed on failure and on every response. The "recorded" toast appears only for a successful
 * HTTP status with a non-null body.
 */
package app.program.detail;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveEvaluationCallback implements Callback<BaseEntity> {
    public final EvaluationPresenter presenter;

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable th) {
        ProgramDetailView programDetailView = this.presenter.view;
        if (programDetailView != null) {
            programDetailView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        ProgramDetailView programDetailView = this.presenter.view;
        if (programDetailView != null) {
            programDetailView.dismissProgressDialog();
        }
        ProgramDetailView programDetailView1 = this.presenter.view;
        // An error status or empty body ends silently, with the dialog already dismissed.
        if (programDetailView1 != null && response.isSuccessful() && response.body() != null) {
            programDetailView1.showToast(R.string.recorded);
        }
    }

    public SaveEvaluationCallback(EvaluationPresenter evaluationPresenter) {
        this.presenter = evaluationPresenter;
    }
}
