/*
 * Fetches a child's documents from the API and hands them to the attached ChildDocumentView.
 * loadDocuments shows a progress dialog, reads the centre id, user id and token from AppPrefs, and
 * enqueues an asynchronous call. The callback either passes the list to showDocuments or routes
 * the error through onFailure, and both paths dismiss the dialog. The view may be detached, so
 * every use re-reads this.view and checks it for null.
 */
package app.childdocument;

import android.content.SharedPreferences;

import au.com.dortelio.entity.InfoEntity;

import app.auth.AppPrefs;
import app.mvvm.BasePresenter;
import app.mvvm.BaseView;
import app.network.BaseCallback;
import app.network.DataApiClient;
import app.api.ApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the child's documents with the centre, user and token stored in [AppPrefs]
 */
public final class ChildDocumentPresenter extends BasePresenter<ChildDocumentView> {
    public final void loadDocuments(String childId) {
        BaseView view = (ChildDocumentView) this.view;
        if (view != null) {
            view.showProgressDialog();
        }
        ApiService apiService = new DataApiClient().dataApi;
        String token = "";
        SharedPreferences prefs = AppPrefs.preferences;
        String centreId;
        // A missing preferences object or a null stored value both fall back to an empty string,
        // so the request is still sent with blank fields.
        if (prefs == null || (centreId = prefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String storedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }

        Call<List<InfoEntity>> call = apiService.getChildDocuments(
            centreId,
            childId,
            userId,
            token
        );
        // enqueue runs the request off the calling thread; the dialog shown above stays up until
        // one of the callback methods dismisses it.
        call.enqueue(
            new BaseCallback() {
                @Override
                public void onFailure(
                    Call call,
                    Throwable t
                ) {
                    super.onFailure(
                        call,
                        t
                    );
                    BaseView view = (ChildDocumentView) ChildDocumentPresenter.this.view;
                    if (view != null) {
                        view.dismissProgressDialog();
                    }
                }

                @Override
                public void onResponse(
                    Call call,
                    Response response
                ) {
                    // A non-2xx reply is treated as a failure: a 404 becomes an Exception with
                    // message "HTTP 404" and goes through onFailure, which also dismisses the
                    // dialog, and the return keeps the body from reaching showDocuments.
                    if (!response.isSuccessful()) {
                        onFailure(
                            call,
                            new Exception("HTTP " + response.code())
                        );
                        return;
                    }
                    ChildDocumentView view = (ChildDocumentView) ChildDocumentPresenter.this.view;
                    if (view != null) {
                        view.showDocuments((List) response.body());
                    }
                    // The view is read again rather than reused from above, and the dialog is
                    // dismissed only after the list has been handed over.
                    BaseView view2 = (ChildDocumentView) ChildDocumentPresenter.this.view;
                    if (view2 != null) {
                        view2.dismissProgressDialog();
                    }
                }
            }
        );
    }
}
