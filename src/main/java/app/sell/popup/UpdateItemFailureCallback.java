/*
 * Error consumer for updating an existing sell item: any Throwable gives onSaveResult(false,
 * true), a failed update, on the attached view.
 */
package app.sell.popup;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class UpdateItemFailureCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final SellItemPresenter presenter;

    public UpdateItemFailureCallback(SellItemPresenter sellItemPresenter) {
        this.presenter = sellItemPresenter;
    }

    @Override
    public final void accept(Object obj) {
        SellItemPresenter sellItemPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(sellItemPresenter, "this$0");
        // With no view attached, the error is dropped without any call.
        SellItemView sellItemView = (SellItemView) sellItemPresenter.view;
        if (sellItemView != null) {
            sellItemView.onSaveResult(false, true);
        }
    }
}
