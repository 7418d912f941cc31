package app.market.item;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;

import n.o.c.h_2;

@SuppressWarnings("unused")
public final class CommentSentCallback implements l.a.a.e.d {
    public final MarketItemPresenter presenter;
    public final CommentEntity comment;

    public CommentSentCallback(MarketItemPresenter marketItemPresenter, CommentEntity commentEntity) {
        this.presenter = marketItemPresenter;
        this.comment = commentEntity;
    }

    @Override
    public final void a(Object obj) {
        MarketItemPresenter marketItemPresenter = this.presenter;
        CommentEntity commentEntity = this.comment;
        BaseEntity baseEntity = (BaseEntity) obj;
        h_2.e(marketItemPresenter, "this$0");
        h_2.e(commentEntity, "$comment");
        MarketItemDetailView marketItemDetailView = (MarketItemDetailView) marketItemPresenter.view;
        if (marketItemDetailView != null) {
            marketItemDetailView.onCommentSaved(h_2.a(baseEntity.getResult(), "commented"), commentEntity);
        }
    }
}
