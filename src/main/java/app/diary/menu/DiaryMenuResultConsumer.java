package app.diary.menu;

import java.util.List;

public final class DiaryMenuResultConsumer implements l.a.a.e.d {
    public final MenuPresenter presenter;
    public final l.a.a.c.a compositeDisposable;

    public DiaryMenuResultConsumer(MenuPresenter menuPresenter, l.a.a.c.a compositeDisposable) {
        this.presenter = menuPresenter;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void a(Object obj) {
        List list = (List) obj;
        MenuPresenter menuPresenter = this.presenter;
        l.a.a.c.a disposables = this.compositeDisposable;
        MenuView menuView = (MenuView) menuPresenter.view;
        if (menuView != null) {
            menuView.refreshEntities(list, false);
        }
        disposables.f();
    }
}
