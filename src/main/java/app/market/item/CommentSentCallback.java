/*
 * Reports the server's answer to a posted comment: reads the result field of the returned
 * BaseEntity and tells the presenter's detail view whether the comment was saved, passing back the
 * comment that was sent. SendCommentClickListener subscribes it as the success consumer of the
 * add-comment request.
 */
package app.market.item;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class CommentSentCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final MarketItemPresenter presenter;
    public final CommentEntity comment;

    public CommentSentCallback(MarketItemPresenter marketItemPresenter, CommentEntity commentEntity) {
        this.presenter = marketItemPresenter;
        this.comment = commentEntity;
    }

    @Override
    public final void accept(Object obj) {
        MarketItemPresenter marketItemPresenter = this.presenter;
        CommentEntity commentEntity = this.comment;
        BaseEntity baseEntity = (BaseEntity) obj;
        Intrinsics.checkNotNullParameter(marketItemPresenter, "this$0");
        Intrinsics.checkNotNullParameter(commentEntity, "$comment");
        // The view may have detached before the reply arrives, so a null view drops the result
        // without any call.
        MarketItemDetailView marketItemDetailView = (MarketItemDetailView) marketItemPresenter.view;
        if (marketItemDetailView != null) {
            // Success only when the result text equals "commented" exactly; any other value, null
            // included, reports false along with the same comment.
            marketItemDetailView.onCommentSaved(Intrinsics.areEqual(baseEntity.getResult(), "commented"), commentEntity);
        }
    }
}
