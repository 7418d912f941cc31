/*
 * Reports the outcome of an add request to the update view. The result is true only when the
 * returned entity's result is "added"; a null entity or any other result reports false, and
 * nothing happens if no view is attached.
 */
package app.welrevan.add;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class AddResultCallback implements io.reactivex.rxjava3.functions.Consumer {

    public final WelreVanUpdatePresenter presenter;

    public AddResultCallback(WelreVanUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        BaseEntity entity = (BaseEntity) object;
        WelreVanUpdateView view = presenter.view;
        if (view != null) {
            view.showUpdateResult(Intrinsics.areEqual(entity == null ? null : entity.getResult(), "added"));
        }
    }
}
