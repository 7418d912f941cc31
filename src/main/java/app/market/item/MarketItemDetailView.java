/*
 * Contract the presenter's callbacks use to report comment saves, the loaded item and comment
 * lists, sometimes passing null on failure.
 */
package app.market.item;

import app.mvvm.BaseView;

import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.MarketEntity;

import java.util.List;

public interface MarketItemDetailView extends BaseView {
    void onCommentSaved(boolean success, CommentEntity commentEntity);

    void onItemLoaded(MarketEntity marketEntity);

    void onCommentsLoaded(List<CommentEntity> list);
}
