/*
 * Signs staff in with a PIN. The keyboard's Done action and the submit button both call
 * attemptLogin, which stops when UiUtils.validateRequired rejects the PIN field. Otherwise it
 * shows the progress dialog and posts the trimmed PIN with the stored centre id to staffPinLogin,
 * with LoginCallback reporting to LoginPresenter. showUser then signs the returned user in through
 * Navigator.
 */
package app.shared.core.ui.pin;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;

import com.google.gson.JsonObject;

import app.auth.AppPrefs;
import app.auth.Navigator;
import app.auth.UiUtils;
import app.login.LoginCallback;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.mvvm.ui.BaseFragment2;
import app.network.UserApiClient;
import app.resources.ViewIds;

/**
 * Sign-in screen of PIN mode: staff on a shared device sign in with their PIN instead of e-mail and password.
 */
public final class PinFragment extends BaseFragment2<LoginView, LoginPresenter> implements LoginView {

    @Override
    public void initViews() {
        // The fragment attaches itself as the presenter's view first, because attemptLogin and
        // LoginCallback reach the screen through presenter.view.
        attachView(this);
        View view = getView();
        ((CustomEditText) view.findViewById(ViewIds.pin_edt_code)).setOnEditorActionListener(new PinEditorActionListener(this));
        ((CustomClickTextView) view.findViewById(ViewIds.pin_btn_submit)).setOnClickListener(new PinSubmitClickListener(this));
    }

    public final void attemptLogin() {
        EditText pinView = (CustomEditText) getView().findViewById(ViewIds.pin_edt_code);
        if (!UiUtils.INSTANCE.validateRequired(pinView)) {
            return;
        }
        LoginPresenter presenter = getViewModel();
        // presenter.view is null once the view has been detached; the request is still sent, only
        // the dialog is skipped.
        LoginView view = presenter.view;
        if (view != null) {
            view.showProgressDialog();
        }
        // The centre id defaults to an empty string when the preferences are not set up or hold no
        // value, and the request is sent anyway with that empty id.
        String centreId = "";
        SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            String storedId = preferences.getString("pref_centre_id", "");
            // The null check keeps CentreId from ever being sent as null.
            if (storedId != null) {
                centreId = storedId;
            }
        }
        JsonObject user = new JsonObject();
        // The body has the shape {"user": {"Pin": ..., "CentreId": ...}}; spaces around the typed
        // PIN are removed.
        user.addProperty("Pin", pinView.getText().toString().trim());
        user.addProperty("CentreId", centreId);
        JsonObject body = new JsonObject();
        body.add("user", user);
        new UserApiClient().userApi.staffPinLogin(body).enqueue(new LoginCallback(presenter));
    }

    @Override
    public void showUser(UserEntity userEntity) {
        // An empty password keeps the stored one
        Navigator.Launcher.loginUser(getBaseActivity(), userEntity, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pin;
    }

    @Override
    public Class<LoginPresenter> getPresenterClass() {
        return LoginPresenter.class;
    }
}
