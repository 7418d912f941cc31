package app.diary.menu;

public final class DiaryMenuEmptyErrorConsumer implements l.a.a.e.d {
    public final MenuPresenter presenter;
    public final l.a.a.c.a compositeDisposable;

    public DiaryMenuEmptyErrorConsumer(MenuPresenter menuPresenter, l.a.a.c.a compositeDisposable) {
        this.presenter = menuPresenter;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void a(Object obj) {
        MenuPresenter menuPresenter = this.presenter;
        l.a.a.c.a disposables = this.compositeDisposable;
        MenuView menuView = (MenuView) menuPresenter.view;
        if (menuView != null) {
            menuView.showEntities(null);
        }
        disposables.f();
    }
}
