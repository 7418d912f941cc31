/*
 * Retrofit callback that loads a list of info entries and passes the first one to the presenter's
 * view. It does nothing when the body is null or empty, or when no view is attached.
 */
package app.adapter.home;

import app.network.BaseCallback;
import au.com.dortelio.entity.InfoEntity;
import java.util.Collection;
import java.util.List;
import retrofit2.Call;
import retrofit2.Response;

public final class InfoLoadCallback extends BaseCallback<List<InfoEntity>> {
    public final InfoPresenter presenter;

    @Override
    public void onResponse(final Call<List<InfoEntity>> call, final Response<List<InfoEntity>> response) {
        final Collection body = (Collection) response.body();
        // The flag stays true for a null body as well as an empty list, so both cases skip the
        // view update.
        boolean empty = true;
        if (body != null && !body.isEmpty()) {
            empty = false;
        }
        if (!empty) {
            final InfoView view = presenter.view;
            // The presenter's view can be null, and then the result is dropped.
            if (view != null) {
                final List body2 = (List) response.body();
                // Only the first returned entry is shown
                view.showInfo((InfoEntity) body2.get(0));
            }
        }
    }

    public InfoLoadCallback(final InfoPresenter presenter)  {
        super();
        this.presenter = presenter;
    }
}
