/*
 * Click handler that posts a review for one book on the details screen. It takes the trimmed text
 * of the message field, opens the progress dialog, and sends the book id and review, with the
 * stored user, centre and name details, to addReview. On success BookFlagOnSuccess runs, so
 * updateLike(bookId, true) and onBookFlagged follow; on failure ReviewSubmitFailure closes the
 * dialog.
 */
package app.library.detail;

import android.view.View;

import app.auth.PreferenceReader;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import au.com.dortelio.ui.library.details.LibraryDetailsActivity;
import au.com.dortelio.ui.view.CustomEditText;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ReviewSubmitClickListener implements View.OnClickListener
{
    public final LibraryDetailsActivity activity;
    public final String bookId;
    
    @Override
    public final void onClick(final View view) {
        final LibraryDetailsActivity activity = this.activity;
        final String bookId = this.bookId;
        final int defaultPosition = LibraryDetailsActivity.DEFAULT_POSITION;
        // No length check is made here; whatever trimmedEditText returns, empty included, goes
        // into Review.
        final String trimmedEditText = TextHelper.trimmedEditText((CustomEditText)activity.findViewById(ViewIds.details_edt_message));
        final LibraryLikePresenter viewModel = activity.getViewModel();
        final LibraryDetailsView presenterView = viewModel.view;
        if (presenterView != null) {
            presenterView.showProgressDialog();
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
        jsonObject.addProperty("Centre", PreferenceReader.getCentreName());
        jsonObject.addProperty("UserId", PreferenceReader.getUserId());
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("Username", PreferenceReader.getFullName());
        final JsonObject addTwoJsonProperties = TextHelper.addTwoJsonProperties(jsonObject, "Id", bookId, "Review", trimmedEditText);
        // observeOn comes before subscribeOn, but the request still runs on the IO scheduler and
        // both handlers run on the main thread.
        TextHelper.addJsonObject(addTwoJsonProperties, "item", jsonObject).rxDataApi.addReview(addTwoJsonProperties).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BookFlagOnSuccess(viewModel, bookId), new ReviewSubmitFailure(viewModel));
    }

    public ReviewSubmitClickListener(LibraryDetailsActivity activity, String bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }
}
