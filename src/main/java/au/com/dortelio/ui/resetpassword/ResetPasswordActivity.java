/*
 * Lets the signed-in user replace either their password or their PIN, chosen by a boolean intent
 * extra that defaults to password mode. initData adapts the two input fields for PIN mode, sets
 * the title, and wires the confirm field's editor action and the submit button to listener objects
 * built with this activity. submitNewPassword validates the entries, then builds a JSON body from
 * stored preferences and sends it through the user API with a callback built from the presenter
 * and the mode. showMessage maps a result string to a toast and closes the screen only on success.
 */
package au.com.dortelio.ui.resetpassword;

import static app.resources.ViewIds.*;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import app.network.UserApiClient;
import app.resetpassword.ResetPasswordCallback;
import app.resetpassword.ResetPasswordClickListener;
import app.resetpassword.ResetPasswordEditorListener;
import app.resetpassword.ResetPasswordPresenter;
import app.resetpassword.ResetPasswordView;
import app.auth.PreferenceReader;
import app.auth.UiUtils;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.ui.view.RectangleImageView;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResetPasswordActivity
        extends BaseViewModelActivity<ResetPasswordView, ResetPasswordPresenter>
        implements ResetPasswordView {
    /**
     * True for password mode, false for PIN mode; read once in initData and used again on submit
     * to pick validation, messages and request fields.
     */
    public boolean isResetPassword;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        // A missing extra yields true, so the screen opens in password mode unless the caller
        // passes false explicitly.
        isResetPassword = getIntent()
                .getBooleanExtra("intent_is_reset_password", true);
        if (!isResetPassword) {
            EditText edtPassword = ((DrawableEditText) findViewById(reset_edt_password)).getInputView();
            EditText edtPasswordCfm = ((DrawableEditText) findViewById(reset_edt_password_cfm))
                    .getInputView();
            edtPassword.setHint(R.string.new_pin);
            edtPasswordCfm.setHint(R.string.confirm_pin);
            // PIN mode switches both fields to a masked numeric keypad; password mode keeps
            // whatever input settings the layout defines.
            edtPassword.setInputType(
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            edtPasswordCfm.setInputType(
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            edtPassword.setSelection(edtPassword.getText().length());
            edtPasswordCfm.setSelection(edtPasswordCfm.getText().length());
            // One filter array is shared by both fields; LengthFilter(10) drops characters typed
            // or pasted beyond 10.
            InputFilter[] filters = new InputFilter[] {
                    new InputFilter.LengthFilter(10)
            };
            edtPassword.setFilters(filters);
            edtPasswordCfm.setFilters(filters);
        }
        UiUtils.INSTANCE.loadFeatureLogo((RectangleImageView) findViewById(login_imv_logo), this);
        ((CustomTextView) findViewById(toolbar_txt_title))
                .setText(isResetPassword ? R.string.reset_password
                        : R.string.reset_pin);
        ((DrawableEditText) findViewById(reset_edt_password_cfm)).getInputView()
                .setOnEditorActionListener(
                        new ResetPasswordEditorListener(this));
        ((CustomClickTextView) findViewById(reset_btn_submit)).setOnClickListener(
                new ResetPasswordClickListener(this));
    }

    @Override
    public Class<ResetPasswordPresenter> getViewModelClass() {
        return ResetPasswordPresenter.class;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((ImageButton) findViewById(toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((ImageButton) findViewById(toolbar_btn_left))
                .setImageResource(R.drawable.ic_action_back);
    }

    public final void submitNewPassword() {
        // Password mode checks only the first field against the pattern; the confirm field is
        // covered by the equality check further down.
        if (isResetPassword) {
            String newPass = ((DrawableEditText) findViewById(reset_edt_password)).getText();
            // At least 8 characters with a digit and a symbol, no whitespace
            Pattern pattern = Pattern.compile(
                    "^(?=.*[0-9])(?=.*[!\"#$%&'()*+,-./:;<=>?@^_`{|}~])(?=\\S+$).{8,}$");
            Matcher matcher = pattern.matcher(newPass);
            // matches() tests the whole string, so "abcdefg1!" passes (9 characters, a digit, a
            // symbol) while "abc1!" fails on length.
            if (!matcher.matches()) {
                showToast(R.string.password_wrong_format);
                return;
            }
        } else if (!UiUtils.INSTANCE.checkEditTextNotEmpty(
                ((DrawableEditText) findViewById(reset_edt_password)).getText().length() >= 4,
                ((DrawableEditText) findViewById(reset_edt_password)).getInputView()))
        {
            return;
        } else if (!UiUtils.INSTANCE.checkEditTextNotEmpty(
                ((DrawableEditText) findViewById(reset_edt_password_cfm)).getText()
                        .length() >= 4,
                ((DrawableEditText) findViewById(reset_edt_password_cfm)).getInputView()))
        {
            return;
        }
        // Both modes require identical entries; for example "1234" and "12345" fail here even
        // though both passed the length checks.
        if (!((DrawableEditText) findViewById(reset_edt_password)).getText()
                .equals(((DrawableEditText) findViewById(reset_edt_password_cfm)).getText()))
        {
            showToast(isResetPassword ? R.string.err_password_does_not_match
                    : R.string.err_pin_does_not_match);
            return;
        }
        String newPass = ((DrawableEditText) findViewById(reset_edt_password)).getText();
        ResetPasswordPresenter presenter = getViewModel();
        boolean isPassword = isResetPassword;
        ResetPasswordView view = presenter.view;
        // The presenter's view may be null, so the progress dialog is shown only when a view is
        // attached.
        if (view != null) {
            view.showProgressDialog();
        }
        JsonObject user = new JsonObject();
        user.addProperty("Id", PreferenceReader.getUserId());
        user.addProperty("Token", PreferenceReader.getUserToken());
        // Email is sent only for a password change, and the new value goes under "Password" or
        // "Pin" according to the mode; every other field comes from stored preferences.
        if (isPassword) {
            user.addProperty("Email", PreferenceReader.getEmail());
        }
        user.addProperty("CentreId", PreferenceReader.getCentreId());
        user.addProperty(isPassword ? "Password" : "Pin", newPass);
        user.addProperty("UserType", PreferenceReader.getUserType());
        JsonObject request = new JsonObject();
        // The server receives the fields nested under a single "user" object.
        request.add("user", user);
        // enqueue returns at once; the outcome arrives later through the callback, which receives
        // the presenter and the mode flag.
        new UserApiClient().userApi.updateUserAccount(request)
                .enqueue(new ResetPasswordCallback(presenter, isPassword));
    }

    @Override
    public void showMessage(String result, boolean isPassword) {
        // Only the exact string "updated" closes the screen; "pin_error" gets a PIN-specific
        // message, and any other value, in either mode, gets the password failure message.
        if (result.equals("updated")) {
            showToast(isPassword ? R.string.msg_update_password_success
                    : R.string.msg_update_pin_success);
            finish();
        } else {
            if (result.equals("pin_error")) {
                showToast(R.string.update_pin_fails);
            } else {
                showToast(R.string.err_update_password_fail);
            }
        }
    }

    public final static int DEFAULT_VALUE = 0;
}
