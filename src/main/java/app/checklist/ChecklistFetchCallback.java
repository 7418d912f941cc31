/*
 * Handles the response to a checklist request by closing the progress dialog on both outcomes.
 * Only the first entity of a non-empty body goes to showItem. Each view access checks for null
 * because the presenter may have no view.
 */
package app.checklist;

import app.network.BaseCallback;
import au.com.dortelio.entity.ChecklistEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class ChecklistFetchCallback extends BaseCallback<List<ChecklistEntity>> {

	public final ChecklistPresenter presenter;

	public ChecklistFetchCallback(ChecklistPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Call<List<ChecklistEntity>> call,
			Throwable t) {
		super.onFailure(call, t);
		if (presenter.view != null)
			presenter.view.dismissProgressDialog();
	}

	@Override
	public void onResponse(Call<List<ChecklistEntity>> call,
			Response<List<ChecklistEntity>> response) {
		List<ChecklistEntity> data = response.body();

		if (presenter.view != null)
			presenter.view.dismissProgressDialog();
		// A null body or an empty list closes the dialog and shows nothing.
		if (data == null || data.isEmpty())
			return;

		if (presenter.view != null)
			presenter.view.showItem(data.get(0));
	}
}
