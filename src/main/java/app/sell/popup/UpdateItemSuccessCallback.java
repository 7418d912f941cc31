/*
 * Success consumer for the update request that SellItemPresenter.submitItem sends when a non-empty
 * item id is given.
 */
package app.sell.popup;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class UpdateItemSuccessCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final SellItemPresenter presenter;

    public UpdateItemSuccessCallback(SellItemPresenter sellItemPresenter) {
        this.presenter = sellItemPresenter;
    }

    @Override
    public final void accept(Object obj) {
        SellItemPresenter sellItemPresenter = this.presenter;
        BaseEntity baseEntity = (BaseEntity) obj;
        Intrinsics.checkNotNullParameter(sellItemPresenter, "this$0");
        SellItemView sellItemView = (SellItemView) sellItemPresenter.view;
        if (sellItemView != null) {
            // Only a result of exactly "updated" counts as success, unlike the create path which
            // expects "recorded"; true marks this as an update.
            sellItemView.onSaveResult(Intrinsics.areEqual(baseEntity.getResult(), "updated"), true);
        }
    }
}
