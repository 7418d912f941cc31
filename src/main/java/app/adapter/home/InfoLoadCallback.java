package app.adapter.home;

import app.network.BaseCallback;
import au.com.dortelio.entity.InfoEntity;
import java.util.Collection;
import java.util.List;
import s.d;
import s.y;

public final class InfoLoadCallback extends BaseCallback {
    public final InfoPresenter presenter;

    @Override
    public void b(final d call, final y response) {
        final Collection body = (Collection) response.b;
        boolean empty = true;
        if (body != null && !body.isEmpty()) {
            empty = false;
        }
        if (!empty) {
            final InfoView view = presenter.view;
            if (view != null) {
                final List body2 = (List) response.b;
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
