/*
 * Success consumer for creating a sell item, subscribed by SellItemPresenter.submitItem when the
 * item id is null or empty.
 */
package app.sell.popup;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class CreateItemSuccessCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final SellItemPresenter presenter;

    public CreateItemSuccessCallback(SellItemPresenter sellItemPresenter) {
        this.presenter = sellItemPresenter;
    }

    @Override
    public final void accept(Object obj) {
        SellItemPresenter sellItemPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(sellItemPresenter, "this$0");
        SellItemView sellItemView = (SellItemView) sellItemPresenter.view;
        if (sellItemView != null) {
            // Success means the BaseEntity result equals "recorded" exactly; the second argument
            // false marks this as a create rather than an update.
            sellItemView.onSaveResult(Intrinsics.areEqual(((BaseEntity) obj).getResult(), "recorded"), false);
        }
    }
}
