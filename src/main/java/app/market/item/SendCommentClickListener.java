/*
 * Posts a new comment on the item shown in the detail activity. When the message field passes
 * validation, it shows a progress dialog, builds a CommentEntity from the trimmed text, stored
 * username and current time, and wraps the comment with the item id and the user's stored
 * credentials in a JSON body. That body is sent through the data API on the IO scheduler; the
 * reply comes back on the main thread to CommentSentCallback or CommentsLoadFailureCallback, which
 * report to the detail view. The keyboard is hidden right after sending, without waiting for the
 * reply.
 */
package app.market.item;

import android.view.View;

import app.auth.PreferenceReader;
import app.auth.UiUtils;
import app.network.DataApiClient;
import app.resources.ViewIds;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity;
import au.com.dortelio.ui.view.CustomEditText;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"UnusedReceiverParameter", "unused", "UnusedVariable"})
public final class SendCommentClickListener implements View.OnClickListener {
    public final MarketItemDetailActivity activity;

    public SendCommentClickListener(MarketItemDetailActivity marketItemDetailActivity) {
        this.activity = marketItemDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        MarketItemDetailActivity marketItemDetailActivity = this.activity;
        int i = MarketItemDetailActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(marketItemDetailActivity, "this$0");
        UiUtils uiUtils = UiUtils.INSTANCE;
        CustomEditText customEditText = (CustomEditText) marketItemDetailActivity.findViewById(ViewIds.market_detail_edt_message);
        Intrinsics.checkNotNullExpressionValue(customEditText, "market_detail_edt_message");
        // When validateRequired rejects the field, nothing happens: no dialog, no request.
        if (uiUtils.validateRequired(customEditText)) {
            marketItemDetailActivity.showProgressDialog();
            // Surrounding whitespace is stripped before sending, so a message of "  hello  " goes
            // out as "hello".
            String obj = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(((CustomEditText) marketItemDetailActivity.findViewById(ViewIds.market_detail_edt_message)).getText())).toString();
            CommentEntity commentEntity = new CommentEntity();
            commentEntity.setComment(obj);
            commentEntity.setUser(PreferenceReader.getUsername());
            // The device clock at click time sets the date on the local entity only; the JSON body
            // carries no date.
            commentEntity.setDateAdded(new BaseEntity(false, 1, null).new DateEntity(System.currentTimeMillis()));
            MarketItemPresenter marketItemPresenter = (MarketItemPresenter) marketItemDetailActivity.getViewModel();
            // The activity's item must already be loaded, since its id is read here and asserted
            // non-null.
            String id = marketItemDetailActivity.getMItem().getId();
            Intrinsics.checkNotNullParameter(id, "itemId");
            Intrinsics.checkNotNullParameter(commentEntity, "comment");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Comment", commentEntity.getComment());
            jsonObject.addProperty("Id", id);
            jsonObject.addProperty("UserId", PreferenceReader.getUserId());
            jsonObject.addProperty("Token", PreferenceReader.getUserToken());
            jsonObject.addProperty("Username", PreferenceReader.getFullName());
            jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
            JsonObject jsonObject2 = new JsonObject();
            // The fields are nested under a "message" key, giving a body of the form {"message":
            // {Comment, Id, UserId, Token, Username, CentreId}}.
            jsonObject2.add("message", jsonObject);
            // subscribeOn moves the request to the IO scheduler and observeOn brings both
            // consumers to the main thread, where they touch the view; completion does nothing.
            new DataApiClient().rxDataApi.addSwapshopComment(jsonObject2).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new CommentSentCallback(marketItemPresenter, commentEntity), new CommentsLoadFailureCallback(marketItemPresenter), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
            // Runs right after subscribing, so the keyboard hides before the reply arrives.
            uiUtils.hideKeyboard(marketItemDetailActivity);
        }
    }
}
