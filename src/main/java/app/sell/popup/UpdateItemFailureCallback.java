package app.sell.popup;

import n.o.c.h_2;

@SuppressWarnings("unused")
public final class UpdateItemFailureCallback implements l.a.a.e.d {
    public final SellItemPresenter presenter;

    public UpdateItemFailureCallback(SellItemPresenter sellItemPresenter) {
        this.presenter = sellItemPresenter;
    }

    @Override
    public final void a(Object obj) {
        SellItemPresenter sellItemPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        h_2.e(sellItemPresenter, "this$0");
        SellItemView sellItemView = (SellItemView) sellItemPresenter.view;
        if (sellItemView != null) {
            sellItemView.onSaveResult(false, true);
        }
    }
}
