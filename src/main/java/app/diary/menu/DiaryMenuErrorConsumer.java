/*
 * Ignores the value it receives. When the presenter has a view attached, it calls refreshEntities
 * with a null list and false. It then always clears the shared CompositeDisposable, which disposes
 * every subscription in it but leaves the container reusable, even when no view is attached.
 */
package app.diary.menu;

public final class DiaryMenuErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final MenuPresenter presenter;
    public final io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable;

    public DiaryMenuErrorConsumer(MenuPresenter menuPresenter, io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
        this.presenter = menuPresenter;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void accept(Object obj) {
        MenuPresenter menuPresenter = this.presenter;
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.compositeDisposable;
        MenuView menuView = (MenuView) menuPresenter.view;
        if (menuView != null) {
            menuView.refreshEntities(null, false);
        }
        disposables.clear();
    }
}
