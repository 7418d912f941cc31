/*
 * Casts the received value to List, so a non-List throws before the view is touched. When the
 * presenter has a view attached, the list goes to showEntities. The shared CompositeDisposable is
 * always cleared afterwards, disposing its subscriptions while keeping it reusable.
 */
package app.diary.menu;

import java.util.List;

public final class DiaryMenuSuccessConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final MenuPresenter presenter;
    public final io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable;

    public DiaryMenuSuccessConsumer(MenuPresenter menuPresenter, io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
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
            menuView.showEntities(list);
        }
        disposables.clear();
    }
}
