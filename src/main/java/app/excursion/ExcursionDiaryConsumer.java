/*
 * RxJava consumer that takes a list of diaries, passes the first one to the current excursion
 * view, and then closes the progress dialog. An empty list skips the hand-off but still closes the
 * dialog.
 */
package app.excursion;

import au.com.dortelio.entity.DiaryEntity;

import java.util.List;

public final class ExcursionDiaryConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public ExcursionDiaryConsumer(final ExcursionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override()
    public final void accept(Object value) {
        // Unchecked casts: a value that is not a List, or whose first element is not a
        // DiaryEntity, throws ClassCastException.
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
