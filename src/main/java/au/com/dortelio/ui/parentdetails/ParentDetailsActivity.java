/*
 * Edit form for the signed-in parent's own details and photo. initData wires the date-of-birth and
 * photo click listeners, shows progress, and fetches the details with RxJava on an io thread,
 * delivering them on the main thread to consumers that hold the presenter; showUser then fills the
 * form or closes the screen when the user is null. A photo picked elsewhere comes back through
 * onActivityResult into mMedias, the state it shares with openTeldaDex. openTeldaDex either
 * uploads mMedias first and passes the returned media url to saveDetails, or calls saveDetails
 * with an empty photo id. saveDetails gathers the trimmed fields, ids and token into JSON and
 * posts the update.
 */
package au.com.dortelio.ui.parentdetails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageButton;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.ScalingImageView;

import com.google.gson.JsonObject;

import app.resources.ViewIds;
import app.api.OwnaApi;
import app.auth.AppPrefs;
import app.auth.MediaUploader;
import app.auth.UiUtils;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.parentdetails.ParentDetailsClickListener;
import app.parentdetails.ParentDetailsDateClickListener;
import app.parentdetails.ParentDetailsPresenter;
import app.parentdetails.ParentDetailsUpdateConsumer;
import app.parentdetails.ParentDetailsLoadErrorConsumer;
import app.parentdetails.ParentDetailsUsersConsumer;
import app.parentdetails.ParentDetailsUsersErrorConsumer;
import app.parentdetails.ParentDetailsView;
import app.upload.UploadResultReceiver;
import app.text.util.TextHelper;

import java.util.ArrayList;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ParentDetailsActivity extends BaseViewModelActivity
        <ParentDetailsView, ParentDetailsPresenter> implements ParentDetailsView {

    /**
     * Position in mMedias of the item whose thumbnail is shown, which is the first one.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Replaced wholesale in onActivityResult; when it is non-empty, openTeldaDex uploads it before
     * saving.
     */
    public ArrayList<MediaEntity> mMedias = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);

        attachView(this);

        ((CustomEditText) findViewById(ViewIds.parent_details_edt_dob)).setOnClickListener(
                new ParentDetailsDateClickListener(this));

        ((ScalingImageView) findViewById(ViewIds.parent_details_imv_photo)).setOnClickListener(
                new ParentDetailsClickListener(this));

        ParentDetailsPresenter presenter = getViewModel();

        BaseView view = presenter.view;

        if (view != null) {

            view.showProgressDialog();
        }

        OwnaApi accountApi = new DataApiClient().rxDataApi;

        SharedPreferences centrePrefs = AppPrefs.preferences;

        String centreId;

        if (centrePrefs == null
                || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {

            centreId = "";
        }

        SharedPreferences userPrefs = AppPrefs.preferences;

        String userId;

        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {

            userId = "";
        }

        String token = "";

        SharedPreferences tokenPrefs = AppPrefs.preferences;

        if (tokenPrefs != null) {

            String storedToken = tokenPrefs.getString("pref_user_tkn", "");

            if (storedToken != null) {

                token = storedToken;
            }
        }

        // Network work runs on the io scheduler and results are observed on the main thread, so
        // the consumers can update views; errors go to a separate consumer.
        accountApi.getParentDetails(centreId, userId, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ParentDetailsUsersConsumer(presenter),
                        new ParentDetailsUsersErrorConsumer(presenter));
    }

    @Override
    public int getLayoutResId() {

        return R.layout.activity_parent_details;
    }

    /**
     * photoId is the uploaded media url, or an empty string when no new photo was chosen.
     */
    public final void saveDetails(String photoId) {

        String email = TextHelper.trimmedEditText(((CustomEditText)
                findViewById(ViewIds.parent_details_edt_email)));

        String address = TextHelper.trimmedEditText(((CustomEditText)
                findViewById(ViewIds.parent_details_edt_address)));

        String suburb = TextHelper.trimmedEditText(((CustomEditText)
                findViewById(ViewIds.parent_details_edt_suburb)));

        String state = TextHelper.trimmedEditText(((CustomEditText)
                findViewById(ViewIds.parent_details_edt_state)));

        String postcode = TextHelper.trimmedEditText(((CustomEditText)
                findViewById(ViewIds.parent_details_edt_postcode)));

        String phone = TextHelper.trimmedEditText(((CustomEditText)
                findViewById(ViewIds.parent_details_edt_phone)));

        String workPhone = TextHelper.trimmedEditText(((CustomEditText)
                findViewById(ViewIds.parent_details_edt_work_phone)));

        String homePhone = TextHelper.trimmedEditText(((CustomEditText)
                findViewById(ViewIds.parent_details_edt_home_phone)));

        String crn = TextHelper.trimmedEditText(((CustomEditText)
                findViewById(ViewIds.parent_details_edt_crn)));

        String dob = TextHelper.trimmedEditText(((CustomEditText)
                findViewById(ViewIds.parent_details_edt_dob)));

        ParentDetailsPresenter presenter = getViewModel();

        // The array order fixes the JSON mapping below: indexes 0 to 9 are the form fields and
        // index 10 is the photo id.
        String[] details = {email, address, suburb, state, postcode, phone, workPhone,
                homePhone, crn, dob, photoId};

        // The starting JSON object comes from TextHelper, and every later property is added onto
        // this same object.
        JsonObject parent = TextHelper.newJsonChecked("pref_user_id", "preName", "",
                "defaultValue");

        SharedPreferences userPrefs = AppPrefs.preferences;

        String userId;

        // Same fallback as in initData: a missing preferences object or value becomes an empty
        // string.
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {

            userId = "";
        }

        TextHelper.addJsonPropertyChecked(parent, "Id", userId, "pref_user_tkn", "preName", "",
                "defaultValue");

        SharedPreferences tokenPrefs = AppPrefs.preferences;

        String token;

        if (tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {

            token = "";
        }

        TextHelper.addJsonPropertyChecked(parent, "Token", token, "pref_centre_id", "preName", "",
                "defaultValue");

        String centreId = "";

        SharedPreferences centrePrefs = AppPrefs.preferences;

        if (centrePrefs != null) {

            String storedCentreId = centrePrefs.getString("pref_centre_id", "");

            if (storedCentreId != null) {

                centreId = storedCentreId;
            }
        }

        // Form values are sent as trimmed, so a cleared field is sent as an empty string.
        parent.addProperty("CentreId", centreId);
        parent.addProperty("Email", details[0]);
        parent.addProperty("Address", details[1]);
        parent.addProperty("Suburb", details[2]);
        parent.addProperty("State", details[3]);
        parent.addProperty("Postcode", details[4]);
        parent.addProperty("Phone", details[5]);
        parent.addProperty("WorkPhone", details[6]);
        parent.addProperty("HomePhone", details[7]);
        parent.addProperty("Crn", details[8]);
        parent.addProperty("Dob", details[9]);

        // PhotoId and the parent object are combined by TextHelper, and it is the returned body,
        // not parent, that is sent.
        JsonObject body = TextHelper.addNestedJsonProperty(parent, "PhotoId", details[10],
                "parent", parent);

        new DataApiClient().rxDataApi.updateParentDetails(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ParentDetailsUpdateConsumer(presenter),
                        new ParentDetailsLoadErrorConsumer(presenter));
    }

    @Override
    public void showUser(UserEntity user) {

        // A null user closes the screen instead of showing an empty form.
        if (user == null) {

            finish();

            return;
        }

        ((CustomEditText) findViewById(ViewIds.parent_details_edt_email)).setText(
                user.getEmailAddress());

        ((CustomEditText) findViewById(ViewIds.parent_details_edt_address)).setText(
                user.getAddress());

        ((CustomEditText) findViewById(ViewIds.parent_details_edt_suburb)).setText(
                user.getSuburb());

        ((CustomEditText) findViewById(ViewIds.parent_details_edt_state)).setText(
                user.getState());

        ((CustomEditText) findViewById(ViewIds.parent_details_edt_postcode)).setText(
                user.getPostCode());

        ((CustomEditText) findViewById(ViewIds.parent_details_edt_phone)).setText(
                user.getPhone());

        ((CustomEditText) findViewById(ViewIds.parent_details_edt_work_phone)).setText(
                user.getWorkPhone());

        ((CustomEditText) findViewById(ViewIds.parent_details_edt_home_phone)).setText(
                user.getHomePhone());

        ((CustomEditText) findViewById(ViewIds.parent_details_edt_crn)).setText(user.getCrn());

        // The date of birth is shown as yyyy-MM-dd, so 5 March 1980 appears as "1980-03-05"; a
        // null date clears the field.
        BaseEntity.DateEntity dob = (BaseEntity.DateEntity) user.getDob();

        ((CustomEditText) findViewById(ViewIds.parent_details_edt_dob)).setText(
                dob == null ? null : dob.getDateString("yyyy-MM-dd"));

        // The stored photo is loaded only when a photo id is present; otherwise the image the
        // layout starts with stays in place.
        if (!TextUtils.isEmpty(user.getPhotoId())) {

            ((ScalingImageView) findViewById(
                    ViewIds.parent_details_imv_photo)).setScaleType(
                    ScalingImageView.ScaleType.FIT_CENTER);

            UiUtils.INSTANCE.loadImageWithSize(this,
                    (ScalingImageView) findViewById(ViewIds.parent_details_imv_photo),
                    user.getPhotoId(), 0);
        }
    }

    @Override
    public void openTeldaDex() {

        // With no picked media nothing is uploaded and the details are saved at once with an empty
        // photo id.
        if (!mMedias.isEmpty()) {

            UploadResultReceiver.UploadCallback uploadCallback =
                    new UploadResultReceiver.UploadCallback() {

                        @Override
                        public void onUploadResult(int resultCode, Bundle data) {

                            // A null result bundle counts as a failed upload: a toast is shown and
                            // the progress dialog is dismissed.
                            if (data == null) {

                                showToast(R.string.injury_report_media_fails);

                                dismissProgressDialog();

                            } else {

                                // Only result code 201 leads on to the success or failure handling
                                // below.
                                if (resultCode == 201) {

                                    if (data.getBoolean("intent_upload_service_success")) {

                                        // Even after a successful upload, a cancel request from
                                        // the upload service stops the save and only dismisses the
                                        // dialog.
                                        if (FileUploadService.cancelRequested) {

                                            dismissProgressDialog();

                                            return;
                                        }

                                        // The uploaded media url becomes the photo id sent by
                                        // saveDetails.
                                        String avatarId = data.getString(
                                                "intent_upload_service_media_url");

                                        saveDetails(avatarId);

                                    } else {

                                        showToast(R.string.injury_report_media_fails);

                                        dismissProgressDialog();
                                    }
                                }
                            }
                        }
                    };

            // Shown before the upload starts; the failure and cancel branches above dismiss it.
            showProgressDialog();

            new MediaUploader().upload(this, mMedias, uploadCallback,
                    "", "parent", true);
        } else {
            saveDetails("");
        }
    }

    @Override
    public void setupToolbar() {

        super.setupToolbar();

        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(
                R.drawable.ic_action_back);

        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(
                R.string.manage_my_details);

        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(
                R.drawable.ic_action_send);
    }

    @Override
    public Class<ParentDetailsPresenter> getViewModelClass() {

        // The window is set to resize for the soft keyboard here, so the form can move above the
        // keyboard; this runs each time the base class asks for the view model class.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return ParentDetailsPresenter.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 108 with RESULT_OK is handled; any other result leaves mMedias and the
        // photo unchanged.
        if (requestCode == 108 && resultCode == RESULT_OK) {

            // The extra may be missing or the intent null, and both give null, which is handled by
            // the else branch.
            ArrayList<MediaEntity> newMedias = (ArrayList<MediaEntity>)
                    (data == null ? null : data.getSerializableExtra("intent_injury_media"));

            if (newMedias != null && !newMedias.isEmpty()) {

                // The new list replaces the old one rather than adding to it, and only its first
                // item is shown.
                mMedias = newMedias;

                ((ScalingImageView) findViewById(
                        ViewIds.parent_details_imv_photo)).setScaleType(
                        ScalingImageView.ScaleType.FIT_CENTER);

                UiUtils.INSTANCE.loadMediaThumbnail(this,
                        (ScalingImageView) findViewById(ViewIds.parent_details_imv_photo),
                        mMedias.get(DEFAULT_INDEX), true, false);
            } else {
                // An empty or missing result clears the picked media and restores the centred add
                // placeholder, so the next submit skips the upload.
                mMedias = new ArrayList<>();

                ((ScalingImageView) findViewById(
                        ViewIds.parent_details_imv_photo)).setImageResource(
                        R.drawable.ic_market_add);

                ((ScalingImageView) findViewById(
                        ViewIds.parent_details_imv_photo)).setScaleType(
                        ScalingImageView.ScaleType.CENTER);
            }
        }
    }
}
