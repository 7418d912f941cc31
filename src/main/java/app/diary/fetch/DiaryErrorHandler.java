package app.diary.fetch;

public final class DiaryErrorHandler implements l.a.a.e.d {
    public final DiaryPresenter owner;

    public DiaryErrorHandler(DiaryPresenter diaryPresenter) {
        this.owner = diaryPresenter;
    }

    @Override
    public final void a(Object throwable) {
        DiaryPresenter diaryPresenter = this.owner;
        DiaryView view = (DiaryView) diaryPresenter.view;
        if (view != null) {
            view.showLoading(false, 0);
        }
        DiaryView currentView = (DiaryView) diaryPresenter.view;
        if (currentView == null) {
            return;
        }
        currentView.onError();
    }
}
