/*
 * Retrofit callback for the helpful websites request, reporting through whichever view the
 * presenter currently holds. When no view is attached, both the response and the failure leave the
 * screen untouched.
 */
package app.helpfulwebsite;

import app.network.BaseCallback;

import au.com.dortelio.entity.SettingEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** Shows the centre's helpful websites once loaded. */
public final class WebsiteListCallback extends BaseCallback<List<SettingEntity>> {
    public final HelpfulWebsiteViewModel presenter;

    public WebsiteListCallback(HelpfulWebsiteViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<SettingEntity>> call, Response<List<SettingEntity>> response) {
        HelpfulWebsiteView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
            List<SettingEntity> websites = response.body();
            // A response without a body, as Retrofit returns for a non-2xx reply, is shown as an
            // empty list rather than passed on as null.
            view.showWebsites(websites == null ? new ArrayList<SettingEntity>() : websites);
        }
    }

    @Override
    public void onFailure(Call<List<SettingEntity>> call, Throwable t) {
        // BaseCallback's failure handling runs first; the progress dialog is closed afterwards
        // only if a view is still attached.
        super.onFailure(call, t);
        HelpfulWebsiteView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
