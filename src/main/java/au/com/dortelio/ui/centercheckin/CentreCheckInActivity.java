/*
 * Runs a centre check-in screen. A stored staff rank decides whether the signature section is
 * hidden or wired to this activity as the pad's listener. Click listeners are attached to the
 * submit button, agreement checkbox and sign-in button. A progress dialog is shown and
 * getCentreStatus is enqueued with a CheckInCallback bound to the presenter. Results come back
 * through setCheckedIn and setOnDuty, which relabel the submit button, show toasts, and may offer
 * logout or close the screen. The sign-in button is enabled only while the agreement box is ticked
 * and the pad holds a signature.
 */
package au.com.dortelio.ui.centercheckin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.SignatureView;

import com.williamww.silkysignature.views.SignaturePad;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.api.ApiService;
import app.checkin.AgreementCheckListener;
import app.checkin.CentreCheckInPresenter;
import app.checkin.CentreCheckInView;
import app.checkin.CheckInCallback;
import app.checkin.CheckInSubmitListener;
import app.checkin.SignatureSaveListener;
import app.auth.ActivityLogoutListener;
import app.auth.AppPrefs;
import app.auth.UiUtils;

public final class CentreCheckInActivity extends BaseViewModelActivity<CentreCheckInView, CentreCheckInPresenter> implements CentreCheckInView, SignaturePad.OnSignedListener {

    /**
     * Ranks at or below this value count as having no rank. It is also the default when no rank is
     * stored.
     */
    public static final int NO_RANK = 0;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);

        SharedPreferences rankPrefs = AppPrefs.preferences;
        int staffRank = 0;
        if (rankPrefs != null) {
            staffRank = rankPrefs.getInt("pref_staff_rp_rank", 0);
        }
        // A missing rank (0) and rank 99 both hide the signing row and the "or" label. For
        // example, rank 3 keeps them and hooks the pad to onSigned and onClear.
        if (staffRank <= NO_RANK || staffRank == 99) {
            ((LinearLayout) findViewById(ViewIds.centre_check_in_ll_sign)).setVisibility(View.GONE);
            ((CustomTextView) findViewById(ViewIds.centre_check_in_or)).setVisibility(View.GONE);
        } else {
            ((SignatureView) findViewById(ViewIds.centre_check_in_sv)).setHint(R.string.signature);
            ((SignatureView) findViewById(ViewIds.centre_check_in_sv)).setSignedListener(this);
        }

        ((CustomClickTextView) findViewById(ViewIds.centre_check_in_btn_submit)).setOnClickListener(new CheckInSubmitListener(this));
        ((CustomCheckbox) findViewById(ViewIds.centre_check_in_cb_agreement)).setOnClickListener(new AgreementCheckListener(this));
        ((CustomClickTextView) findViewById(ViewIds.centre_check_in_btn_rp_sign_in)).setOnClickListener(new SignatureSaveListener(this));

        CentreCheckInPresenter centreCheckInPresenter = (CentreCheckInPresenter) getViewModel();
        CentreCheckInView view = centreCheckInPresenter.view;
        if (view != null) {
            view.showProgressDialog();
        }
        ApiService dataApi = new DataApiClient().dataApi;
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        String token;
        if (tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        String centreId = "";
        SharedPreferences centrePrefs = AppPrefs.preferences;
        if (centrePrefs != null) {
            String value = centrePrefs.getString("pref_centre_id", "");
            if (value != null) {
                centreId = value;
            }
        }
        // Unlike other calls, getCentreStatus takes user id, token, centre id in that order.
        // Changing the order would send mismatched values.
        dataApi.getCentreStatus(userId, token, centreId).enqueue(new CheckInCallback(centreCheckInPresenter));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_center_check_in;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        findViewById(ViewIds.toolbar_btn_right).setVisibility(View.INVISIBLE);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.centre_check_in);
    }

    @Override
    public Class<CentreCheckInPresenter> getViewModelClass() {
        return CentreCheckInPresenter.class;
    }

    /**
     * Clearing the pad removes the signature, so the sign-in button is disabled whatever the
     * checkbox state.
     */
    @Override
    public void onClear() {
        ((CustomClickTextView) findViewById(ViewIds.centre_check_in_btn_rp_sign_in)).setEnabled(false);
    }

    /**
     * Both conditions must hold. A signature with the agreement unticked leaves the button
     * disabled, and the checkbox state is read fresh on each signature.
     */
    @Override
    public void onSigned() {
        ((CustomClickTextView) findViewById(ViewIds.centre_check_in_btn_rp_sign_in)).setEnabled(((CustomCheckbox) findViewById(ViewIds.centre_check_in_cb_agreement)).isChecked() && ((SignatureView) findViewById(ViewIds.centre_check_in_sv)).isSigned());
    }

    /**
     * Nothing changes when signing starts; button state is updated only on signed and cleared
     * events.
     */
    @Override
    public void onStartSigning() {
    }

    /**
     * z means checked in: the submit button becomes selected and reads "check out". z2 marks a
     * result that also dismisses progress, shows a toast and may prompt logout.
     */
    @Override
    public void setCheckedIn(boolean z, boolean z2) {
        TextView centre_check_in_btn_submit = (CustomClickTextView) findViewById(ViewIds.centre_check_in_btn_submit);
        centre_check_in_btn_submit.setVisibility(View.VISIBLE);
        ((CustomClickTextView) findViewById(ViewIds.centre_check_in_btn_submit)).setSelected(z);
        // The message starts as "checked in" and switches to "checked out" only when z is false.
        // For example, z=false, z2=true toasts msg_checked_out_centre.
        int i = R.string.msg_checked_in_centre;
        if (z) {
            ((CustomClickTextView) findViewById(ViewIds.centre_check_in_btn_submit)).setText(R.string.check_out_centre);
        } else {
            ((CustomClickTextView) findViewById(ViewIds.centre_check_in_btn_submit)).setText(R.string.check_in_centre);
            i = R.string.msg_checked_out_centre;
        }
        if (z2) {
            dismissProgressDialog();
            showToast(i);
            boolean pinModeEnabled = false;
            SharedPreferences preferences = AppPrefs.preferences;
            if (preferences != null) {
                pinModeEnabled = preferences.getBoolean("pref_is_pin_mode_enabled", false);
            }
            // The logout prompt appears only in PIN mode and only after a check-out. Confirming it
            // runs ActivityLogoutListener, and cancelling does nothing.
            if (pinModeEnabled && !z) {
                UiUtils.INSTANCE.showAlertDialog(this, getString(R.string.log_out), getString(R.string.are_you_sure_log_out), getString(R.string.ok), getString(R.string.cancel), new ActivityLogoutListener(this), null, true);
            }
        }
    }

    @Override
    public void setOnDuty(boolean z) {
        // On success it shows a toast and closes the screen. Otherwise it shows booking_error and
        // stays open.
        if (z) {
            showToast(R.string.now_on_duty);
            finish();
            return;
        }
        showToast(R.string.booking_error);
    }
}
