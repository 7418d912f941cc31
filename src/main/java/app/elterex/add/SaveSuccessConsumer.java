/*
 * Success path of saveReport: the response counts as a saved log only when its result string
 * equals "added". Any other result reaches the view as a failed save.
 */
package app.elterex.add;

import io.reactivex.rxjava3.functions.Consumer;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveSuccessConsumer implements Consumer {
    public final ElteRexAddPresenter presenter;

    public SaveSuccessConsumer(ElteRexAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object baseEntity) {
        BaseEntity entity = (BaseEntity) baseEntity;
        ElteRexAddView view = presenter.view;
        if (view != null) {
            // Intrinsics.areEqual handles null, so a null result gives false and does not throw.
            // For example, "updated" also gives false.
            view.onSaveResult(Intrinsics.areEqual(entity.getResult(), "added"));
        }
    }
}
