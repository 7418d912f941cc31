package app.sell.popup;

import au.com.dortelio.entity.BaseEntity;

import n.o.c.h_2;

public final class CreateItemSuccessCallback implements l.a.a.e.d {
    public final SellItemPresenter presenter;

    public CreateItemSuccessCallback(SellItemPresenter sellItemPresenter) {
        this.presenter = sellItemPresenter;
    }

    @Override
    public final void a(Object obj) {
        SellItemPresenter sellItemPresenter = this.presenter;
        h_2.e(sellItemPresenter, "this$0");
        SellItemView sellItemView = (SellItemView) sellItemPresenter.view;
        if (sellItemView != null) {
            sellItemView.onSaveResult(h_2.a(((BaseEntity) obj).getResult(), "recorded"), false);
        }
    }
}
