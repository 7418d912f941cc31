package app.sell.popup;

import au.com.dortelio.entity.BaseEntity;

import n.o.c.h_2;

@SuppressWarnings("unused")
public final class UpdateItemSuccessCallback implements l.a.a.e.d {
    public final SellItemPresenter presenter;

    public UpdateItemSuccessCallback(SellItemPresenter sellItemPresenter) {
        this.presenter = sellItemPresenter;
    }

    @Override
    public final void a(Object obj) {
        SellItemPresenter sellItemPresenter = this.presenter;
        BaseEntity baseEntity = (BaseEntity) obj;
        h_2.e(sellItemPresenter, "this$0");
        SellItemView sellItemView = (SellItemView) sellItemPresenter.view;
        if (sellItemView != null) {
            sellItemView.onSaveResult(h_2.a(baseEntity.getResult(), "updated"), true);
        }
    }
}
