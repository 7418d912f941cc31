/*
 * Handles the add-account button. The password field is checked only after the username passes the
 * required-field check. Once both pass, the entered username is compared with the email saved for
 * the signed-in user. A different value starts a login through the presenter with saveAccount
 * true; an equal value shows an already-added dialog. Each field is looked up again from the
 * fragment's root view on every access.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;

import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.resources.ViewIds;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.DrawableEditText;
import kotlin.jvm.internal.Intrinsics;

public final class AddAccountClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public AddAccountClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        UiUtils uiUtils = UiUtils.INSTANCE;
        View view2 = fragment.getView();
        // The password field is checked only if the username passes, so one click flags at most
        // one empty field.
        if (uiUtils.validateRequired(((DrawableEditText) (view2 == null ? null : view2.findViewById(ViewIds.setting_account_edt_username))).getInputView())) {
            View view3 = fragment.getView();
            if (uiUtils.validateRequired(((DrawableEditText) (view3 == null ? null : view3.findViewById(ViewIds.setting_account_edt_password))).getInputView())) {
                Intrinsics.checkNotNullParameter("pref_email", "preName");
                Intrinsics.checkNotNullParameter("", "defaultValue");
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                // A missing preferences store or key gives an empty string for the comparison
                // below.
                String email = sharedPreferences == null ? "" : sharedPreferences.getString("pref_email", "");
                if (email == null) {
                    email = "";
                }
                View view4 = fragment.getView();
                String enteredEmail = ((DrawableEditText) (view4 == null ? null : view4.findViewById(ViewIds.setting_account_edt_username))).getText();
                if (!Intrinsics.areEqual(email, enteredEmail)) {
                    AccountPresenter presenter = fragment.getViewModel();
                    View view5 = fragment.getView();
                    String username = ((DrawableEditText) (view5 == null ? null : view5.findViewById(ViewIds.setting_account_edt_username))).getText().trim();
                    View view6 = fragment.getView();
                    String password = ((DrawableEditText) (view6 != null ? view6.findViewById(ViewIds.setting_account_edt_password) : null)).getText().trim();
                    // true tells onLoginResult that this login comes from the add-account form.
                    presenter.login(username, password, true);
                    return;
                }
                BaseActivity activity = fragment.getBaseActivity();
                String message = fragment.getString(R.string.account_already_added);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.account_already_added)");
                uiUtils.showOkDialog(activity, message);
            }
        }
    }
}
