package app.diary.fetch;

import io.reactivex.rxjava3.functions.Consumer;

// A staff diary task marked complete (staff/diary/update): the diary view marks the task at position completed
public final class CompleteTaskSuccessConsumer implements Consumer {
    public final DiaryPresenter presenter;
    public final int position;

    public CompleteTaskSuccessConsumer(DiaryPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(Object result) {
        DiaryView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
            view.showLoading(true, position);
        }
    }
}
