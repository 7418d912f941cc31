/*
 * Casts the received value to List, so a non-List throws before the view is touched. When the
 * presenter has a view attached, it passes the list to refreshEntities with false. It then always
 * clears the shared CompositeDisposable, disposing its subscriptions while leaving it reusable.
 */
package app.diary.menu;

import java.util.List;

public final class DiaryMenuResultConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final MenuPresenter presenter;
    public final io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable;

    public DiaryMenuResultConsumer(MenuPresenter menuPresenter, io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
        this.presenter = menuPresenter;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        MenuPresenter menuPresenter = this.presenter;
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.compositeDisposable;
        MenuView menuView = (MenuView) menuPresenter.view;
        if (menuView != null) {
            menuView.refreshEntities(list, false);
        }
        disposables.clear();
    }
}
