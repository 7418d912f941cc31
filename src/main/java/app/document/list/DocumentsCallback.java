/*
 * Handles the reply to a document list request: a good reply hides the progress dialog and shows
 * the list, and anything else takes the failure path.
 */
package app.document.list;

import app.network.BaseCallback;

import au.com.dortelio.entity.SettingEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** Delivers a loaded document list to the documents screen. */
public class DocumentsCallback extends BaseCallback<List<SettingEntity>> {
    public final DocumentPresenter presenter;

    public DocumentsCallback(DocumentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<SettingEntity>> call, Response<List<SettingEntity>> response) {
        // A non-2xx status or a null body counts as failure; for example, a 404 becomes an
        // exception reading "Document request failed with status 404".
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new Exception("Document request failed with status " + response.code()));
            return;
        }
        DocumentView view = presenter.view;
        // With no view attached there is nothing to update, so the reply is dropped.
        if (view != null) {
            view.dismissProgressDialog();
            view.showDocuments(response.body());
        }
    }

    @Override
    public void onFailure(Call<List<SettingEntity>> call, Throwable t) {
        super.onFailure(call, t);
        DocumentView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
