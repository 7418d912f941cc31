package app.excursion;

import au.com.dortelio.entity.DiaryEntity;

import java.util.List;

public final class ExcursionDiaryConsumer implements l.a.a.e.d {
    public ExcursionDiaryConsumer(final ExcursionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override()
    public final void a(Object value) {
        final List diaries = (List) value;
        if (!(diaries.isEmpty())) {
            final ExcursionView view = presenter.getView();
            if (view != null) {
                view.onDiaryLoaded((DiaryEntity) diaries.get(0));
            }
        }

        final ExcursionView view = presenter.getView();
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public final ExcursionPresenter presenter;
}
