/*
 * Handles the result of a submit request and hides the progress indicator on both outcomes. Only a
 * successful HTTP response calls onSubmitted, which gets the closeOnSuccess flag fixed at
 * construction.
 */
package app.checklist;

import app.network.BaseCallback;
import au.com.dortelio.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Response;

public final class SubmitCallback extends BaseCallback<BaseEntity> {

	public final boolean closeOnSuccess;
	public final ChecklistPresenter presenter;

	public SubmitCallback(ChecklistPresenter presenter, boolean closeOnSuccess) {
		this.presenter = presenter;
		this.closeOnSuccess = closeOnSuccess;
	}

	@Override
	public void onFailure(Call<BaseEntity> call, Throwable t) {
		super.onFailure(call, t);
		if (presenter.view != null)
			presenter.view.hideProgress();
	}

	@Override
	public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

		if (presenter.view != null)
			presenter.view.hideProgress();

		// A non-successful response only hides the progress indicator; nothing else is reported
		// here.
		if (presenter.view != null && response.isSuccessful())
			presenter.view.onSubmitted(closeOnSuccess);
	}
}
