/*
 * Click handler for the add-item screen's submit button. It checks the title field, takes the ISBN
 * stored in the submit button's tag and the thumbnail value stored in the image view's tag, and
 * reads the title, author and description from the edit fields. It sends these, with the stored
 * user and centre details, to addLibraryItem. The reply goes to AddItemSuccess or AddItemFailure,
 * which close the progress dialog opened here and report the result to the view.
 */
package app.library.add;

import android.view.View;

import app.auth.PreferenceReader;
import app.auth.UiUtils;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.library.add.AddLibraryItemActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.ScalingImageView;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SubmitClickListener implements View.OnClickListener {
    public final AddLibraryItemActivity activity;

    @Override
    public final void onClick(final View view) {
        final AddLibraryItemActivity activity = this.activity;
        final int defaultValue = AddLibraryItemActivity.DEFAULT_VALUE;
        final UiUtils instance = UiUtils.INSTANCE;
        final CustomEditText customEditText = (CustomEditText) activity.findViewById(ViewIds.add_library_item_edt_title);
        final boolean validateRequired = instance.validateRequired(customEditText);
        // If validateRequired rejects the title field, nothing is sent.
        if (!validateRequired) {
            return;
        }
        final CustomEditText customEditText2 = (CustomEditText) activity.findViewById(ViewIds.add_library_item_edt_title);
        final boolean validateRequired2 = instance.validateRequired(customEditText2);
        if (!validateRequired2) {
            return;
        }
        // The submit button's tag holds the ISBN of the looked-up book
        final String isbn = ((CustomClickTextView) activity.findViewById(ViewIds.add_library_item_btn_submit)).getTag().toString();
        // An empty ISBN tag ends the submit with the library_item_not_found toast and no request.
        if (isbn.length() == 0) {
            activity.showToast(R.string.library_item_not_found);
            return;
        }
        final String title = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.add_library_item_edt_title)).getText());
        final String author = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.add_library_item_edt_author)).getText());
        final String description = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.add_library_item_edt_des)).getText());
        // The thumbnail comes from the image view's tag, not from the image itself, so it is
        // whatever string was stored there.
        final String thumbnail = ((ScalingImageView) activity.findViewById(ViewIds.add_library_item_imv_thumb)).getTag().toString();
        final AddLibraryItemPresenter viewModel = activity.getViewModel();
        final AddLibraryItemView presenterView = viewModel.view;
        if (presenterView != null) {
            presenterView.showProgressDialog();
        }
        // The user id, user token and centre details come from PreferenceReader; the book fields
        // follow.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserId", PreferenceReader.getUserId());
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("Centre", PreferenceReader.getCentreName());
        jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
        jsonObject.addProperty("Title", title);
        jsonObject.addProperty("Picture", thumbnail);
        jsonObject.addProperty("Author", author);
        // Description and Isbn are added through TextHelper, and the object it returns is what
        // addLibraryItem sends.
        final JsonObject addTwoJsonProperties = TextHelper.addTwoJsonProperties(jsonObject, "Description", description, "Isbn", isbn);
        // The request runs on the IO scheduler, and both handlers run on the Android main thread,
        // where they update the view.
        TextHelper.addJsonObject(addTwoJsonProperties, "item", jsonObject).rxDataApi.addLibraryItem(addTwoJsonProperties).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddItemSuccess(viewModel), new AddItemFailure(viewModel));
    }

    public SubmitClickListener(AddLibraryItemActivity activity) {
        this.activity = activity;
    }
}
