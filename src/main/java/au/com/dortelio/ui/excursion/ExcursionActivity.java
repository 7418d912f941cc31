/*
 * Shows one excursion whose id comes from the launching intent, lets the current parent fill in
 * contact details and sign, and then switches the screen to a read-only signed state. initData
 * sends the fetch request on an IO thread and hands the result and any error to consumers built
 * around the presenter on the main thread. onDiaryLoaded fills the views and stores the entity in
 * mExcursion, which showSignedState later reads. onSignedStatus handles the outcome of a
 * submission by showing the new signature and locking the form.
 */
package au.com.dortelio.ui.excursion;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.api.OwnaApi;
import app.auth.AppPrefs;
import app.excursion.ExcursionDiaryConsumer;
import app.excursion.ExcursionErrorConsumer;
import app.excursion.ExcursionPresenter;
import app.excursion.ExcursionRiskClickListener;
import app.excursion.ExcursionSignatureClickListener;
import app.excursion.ExcursionView;
import app.auth.PreferenceReader;
import app.auth.UiUtils;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.MediaView;
import au.com.dortelio.ui.view.SignatureView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ExcursionActivity extends BaseViewModelActivity<ExcursionView, ExcursionPresenter> implements ExcursionView {
    public static final int DEFAULT_FLAG6;
    /**
     * Set only by onDiaryLoaded for a non-null entity; showSignedState(true) dereferences it, so
     * it must run after a load.
     */
    public DiaryEntity mExcursion;

    static {
        DEFAULT_FLAG6 = 0;
    }

    /**
     * Validates the intent id, shows progress and starts the excursion request; the views are
     * filled later, when the result comes back.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void initData(Bundle bundle) {
        super.initData(bundle);
        this.attachView(this);
        String excursionId = this.getIntent().getStringExtra("intent_program_detail");
        // A null or empty id closes the activity and returns before any dialog or request, so
        // nothing is left spinning.
        if (excursionId == null || excursionId.length() == 0) {
            this.finish();
            return;
        }
        ExcursionPresenter excursionPresenter = this.getViewModel();
        // attachView runs first so the presenter can hold a view here; a null view only skips the
        // progress dialog, and the request is still sent.
        ExcursionView view = excursionPresenter.view;
        if (view != null) {
            view.showProgressDialog();
        }
        // A new client is built for each call, and its rx API sends the request with centre, user
        // and token from preferences.
        OwnaApi api = new DataApiClient().rxDataApi;
        String centreId = PreferenceReader.getCentreId();
        String userId = PreferenceReader.getUserId();
        String userToken = PreferenceReader.getUserToken();
        // Network work runs on Schedulers.io() and the consumers run on the Android main thread
        // because they touch views; completion has no action.
        api.getChildExcursion(centreId, excursionId, userId, userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExcursionDiaryConsumer(excursionPresenter), new ExcursionErrorConsumer(excursionPresenter), Functions.EMPTY_ACTION);
    }

    /**
     * Hides the submit and toolbar right buttons, shows the signed label and signature image,
     * hides the signature pad and makes every edit field non-focusable. With true it also refills
     * the fields from the current parent's stored permission; with false the values the user typed
     * stay in place.
     */
    public final void showSignedState(boolean bl) {
        int n = ViewIds.toolbar_btn_right;
        ((ImageButton)this.findViewById(n)).setVisibility(View.GONE);
        int n2 = ViewIds.toolbar_tv_portfolio;
        ((CustomTextView)this.findViewById(n2)).setText(R.string.signed);
        n = ViewIds.excursion_btn_submit;
        ((CustomClickTextView)this.findViewById(n)).setVisibility(View.GONE);
        n = ViewIds.excursion_imv_sign;
        ((ImageView)this.findViewById(n)).setVisibility(View.VISIBLE);
        ((CustomTextView)this.findViewById(n2)).setVisibility(View.VISIBLE);
        n = ViewIds.excursion_signature_view_parent;
        ((SignatureView)this.findViewById(n)).setVisibility(View.GONE);
        n = ViewIds.excursion_edt_child_name;
        ((CustomEditText)this.findViewById(n)).setFocusable(false);
        n = ViewIds.excursion_edt_parent_name;
        ((CustomEditText)this.findViewById(n)).setFocusable(false);
        n = ViewIds.excursion_edt_parent_phone;
        ((CustomEditText)this.findViewById(n)).setFocusable(false);
        n = ViewIds.excursion_edt_emergency_rel;
        ((CustomEditText)this.findViewById(n)).setFocusable(false);
        n = ViewIds.excursion_edt_emergency_name;
        ((CustomEditText)this.findViewById(n)).setFocusable(false);
        n = ViewIds.excursion_edt_emergency_phone;
        ((CustomEditText)this.findViewById(n)).setFocusable(false);
        // The false path skips this refill, so after a fresh submission only visibility and focus
        // change.
        if (bl) {
            List<DiaryEntity> parentPermission = this.mExcursion.getParentPermission();
            // Intrinsics.checkNotNull throws a NullPointerException on a null list; the only call
            // with true in this class comes after a non-empty check.
            Intrinsics.checkNotNull(parentPermission);
            for (DiaryEntity permission : parentPermission) {
                String parentId = permission.getParentId();
                String userId = PreferenceReader.getUserId();
                // Permissions of other parents are skipped; only the entry whose parentId equals
                // the stored user id is shown.
                if (!Intrinsics.areEqual(parentId, userId)) {
                    continue;
                }
                // counts the emergency contact fields that have a value
                int n3;
                String emergencyContact = permission.getEmergencyContact();
                if (emergencyContact == null || emergencyContact.length() == 0) {
                    n = ViewIds.excursion_edt_emergency_name;
                    ((CustomEditText)this.findViewById(n)).setVisibility(View.GONE);
                    n3 = 0;
                } else {
                    n = ViewIds.excursion_edt_emergency_name;
                    ((CustomEditText)this.findViewById(n)).setText(permission.getEmergencyContact());
                    n3 = 1;
                }
                String emergencyContactNo = permission.getEmergencyContactNo();
                if (emergencyContactNo == null || emergencyContactNo.length() == 0) {
                    n = ViewIds.excursion_edt_emergency_phone;
                    ((CustomEditText)this.findViewById(n)).setVisibility(View.GONE);
                } else {
                    ++n3;
                    n = ViewIds.excursion_edt_emergency_phone;
                    ((CustomEditText)this.findViewById(n)).setText(permission.getEmergencyContactNo());
                }
                String relationship = permission.getRelationship();
                if (relationship == null || relationship.length() == 0) {
                    n = ViewIds.excursion_edt_emergency_rel;
                    ((CustomEditText)this.findViewById(n)).setVisibility(View.GONE);
                } else {
                    ++n3;
                    n = ViewIds.excursion_edt_emergency_rel;
                    ((CustomEditText)this.findViewById(n)).setText(permission.getRelationship());
                }
                // For example, a contact name with empty phone and relationship gives n3 = 1 and
                // the title stays; all three empty gives 0 and the emergency title is hidden as
                // well.
                if (n3 == 0) {
                    n = ViewIds.excursion_tv_emergency_title;
                    ((CustomTextView)this.findViewById(n)).setVisibility(View.GONE);
                }
                // An empty parent number hides the phone field rather than showing a blank locked
                // field.
                String parentContactNo = permission.getParentContactNo();
                EditText parentPhone = (CustomEditText)this.findViewById(ViewIds.excursion_edt_parent_phone);
                if (parentContactNo == null || parentContactNo.length() == 0) {
                    parentPhone.setVisibility(View.GONE);
                } else {
                    parentPhone.setText(permission.getParentContactNo());
                }
                n = ViewIds.excursion_edt_child_name;
                ((CustomEditText)this.findViewById(n)).setText(permission.getChildren());
                n = ViewIds.excursion_edt_parent_name;
                ((CustomEditText)this.findViewById(n)).setText(permission.getParentName());
                // Loads the stored signature into the same image view that was made visible above.
                UiUtils.INSTANCE.loadImage(this, (ImageView)this.findViewById(ViewIds.excursion_imv_sign), permission.getSignature(), 0, 0);
                // Returns at the first matching permission, so any later entry for the same parent
                // is ignored.
                return;
            }
        }
    }

    /**
     * A null entity is ignored and the screen stays unchanged; otherwise views are filled, the
     * signed check runs, and the risk-plan and submit listeners are attached only at the end.
     */
    @Override
    public void onDiaryLoaded(DiaryEntity diaryEntity) {
        if (diaryEntity != null) {
            this.mExcursion = diaryEntity;
            TextView titleView = (CustomTextView)this.findViewById(ViewIds.excursion_tv_title);
            String excursionTitle = this.mExcursion.getExcursionTitle();
            // A null title or description throws a NullPointerException here rather than showing
            // empty text.
            Intrinsics.checkNotNull(excursionTitle);
            titleView.setText(excursionTitle);
            TextView descriptionView = (CustomTextView)this.findViewById(ViewIds.excursion_tv_description);
            String description = this.mExcursion.getDescription();
            Intrinsics.checkNotNull(description);
            Spanned spanned;
            // API 24 and later use the flags overload with 0, the legacy mode; older versions use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                spanned = Html.fromHtml(description, 0);
            } else {
                spanned = Html.fromHtml(description);
            }
            descriptionView.setText(spanned);
            ((SignatureView)this.findViewById(ViewIds.excursion_signature_view_parent)).setHint(R.string.signature);
            try {
                // The date must match yyyy-MM-dd in US locale and is shown as a short month name,
                // day and year; a parse failure or null date throws and hides the date view.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date date = format.parse(this.mExcursion.getExcursionDate());
                ((CustomTextView)this.findViewById(ViewIds.excursion_tv_date))
                        .setText(DateFormat.format("MMM dd, yyyy", date).toString());
            }
            catch (Exception exception) {
                int n = ViewIds.excursion_tv_date;
                ((CustomTextView)this.findViewById(n)).setVisibility(View.GONE);
            }
            // OR-ing keeps the view's existing paint flags while adding the one bit.
            int n = ViewIds.excursion_tv_risk_plan;
            // underline the risk plan link
            ((CustomClickTextView)this.findViewById(n))
                    .setPaintFlags(8 | ((CustomClickTextView)this.findViewById(n)).getPaintFlags());
            UiUtils uiUtils = UiUtils.INSTANCE;
            CircularImageView logoView = (CircularImageView)this.findViewById(ViewIds.excursion_imv_logo);
            String logo = AppPrefs.getString("PREF_CONFIG_FEATURE_LOGO", "-");
            String logoUrl;
            // an empty logo setting falls back to "-"
            if (logo.length() != 0) {
                logoUrl = AppPrefs.getString("PREF_CONFIG_FEATURE_LOGO", "-");
            } else {
                logoUrl = "-";
            }
            // The "-" fallback is passed as the logo URL, so loadImage gets a non-empty value.
            uiUtils.loadImage(this, logoView, logoUrl, null, null);
            String cost = this.mExcursion.getCost();
            // A cost such as 15 is shown as $15; null or empty leaves the cost view as the layout
            // has it.
            if (cost != null && cost.length() != 0) {
                CustomTextView costView = (CustomTextView)this.findViewById(ViewIds.excursion_tv_cost);
                costView.setText(String.format("$%s", this.mExcursion.getCost()));
            }
            // The names are prefilled from preferences before the signed check, so a matching
            // permission found below overwrites them with its stored values.
            String childName = AppPrefs.getString("pref_child_name", "");
            String fullName = PreferenceReader.getFullName();
            ((CustomEditText)this.findViewById(ViewIds.excursion_edt_parent_name)).setText(fullName);
            ((CustomEditText)this.findViewById(ViewIds.excursion_edt_child_name)).setText(childName);
            List<DiaryEntity> parentPermission = this.mExcursion.getParentPermission();
            // This null and empty check is what allows the checkNotNull calls here and in
            // showSignedState.
            if (parentPermission != null && !parentPermission.isEmpty()) {
                List<DiaryEntity> permissions = this.mExcursion.getParentPermission();
                Intrinsics.checkNotNull(permissions);
                // the current parent has already signed this excursion
                for (DiaryEntity permission : permissions) {
                    String parentId = permission.getParentId();
                    String userId = PreferenceReader.getUserId();
                    // Stops at the first match; showSignedState repeats the same search to pick
                    // the permission it displays.
                    if (Intrinsics.areEqual(parentId, userId)) {
                        this.showSignedState(true);
                        break;
                    }
                }
            }
            String mediaUrl = this.mExcursion.getMediaUrl();
            // The media label and view are made visible only when a URL exists; otherwise they
            // keep the layout's visibility.
            if (mediaUrl != null && mediaUrl.length() != 0) {
                ((CustomTextView)this.findViewById(ViewIds.excursion_lb_media)).setVisibility(View.VISIBLE);
                int n2 = ViewIds.excursion_media_view;
                ((MediaView)this.findViewById(n2)).setVisibility(View.VISIBLE);
                MediaView mediaView = (MediaView)this.findViewById(n2);
                String url = this.mExcursion.getMediaUrl();
                Intrinsics.checkNotNull(url);
                mediaView.setMedia(this, url, null);
            }
            ((CustomClickTextView)this.findViewById(ViewIds.excursion_tv_risk_plan))
                    .setOnClickListener(new ExcursionRiskClickListener(this));
            ((CustomClickTextView)this.findViewById(ViewIds.excursion_btn_submit))
                    .setOnClickListener(new ExcursionSignatureClickListener(this));
        }
    }

    /**
     * The layout must contain every view id looked up in this activity, or the casts and calls on
     * findViewById results fail.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_excursion;
    }

    /**
     * The right button is INVISIBLE here, which keeps its space in the toolbar, while
     * showSignedState later sets it GONE.
     */
    @Override
    public void setupToolbar() {
        super.setupToolbar();
        int n = ViewIds.toolbar_txt_title;
        ((CustomTextView)this.findViewById(n)).setText(R.string.excursion);
        n = ViewIds.toolbar_btn_left;
        ((ImageButton)this.findViewById(n)).setImageResource(R.drawable.ic_action_back);
        n = ViewIds.toolbar_btn_right;
        ((ImageButton)this.findViewById(n)).setVisibility(View.INVISIBLE);
    }

    /**
     * The returned type must match ExcursionPresenter, because getViewModel is used as that
     * presenter in initData.
     */
    @Override
    public Class<ExcursionPresenter> getViewModelClass() {
        return ExcursionPresenter.class;
    }

    /**
     * Only a successful result acts: the returned string is loaded as the signature image, a toast
     * confirms it, and showSignedState(false) locks the form with the user's typed values left in
     * place. A false result changes nothing.
     */
    @Override
    public void onSignedStatus(boolean bl, String string) {
        if (bl) {
            UiUtils uiUtils = UiUtils.INSTANCE;
            ImageView imageView = (ImageView)this.findViewById(ViewIds.excursion_imv_sign);
            uiUtils.loadImage(this, imageView, string, 0, 0);
            this.showToast(R.string.permission_submitted);
            this.showSignedState(false);
        }
    }
}
