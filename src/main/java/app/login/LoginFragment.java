/*
 * Login screen fragment that also serves as its own LoginView. initViews attaches it to its
 * presenter, clears four stored centre preferences and wires the password input, four buttons and
 * the terms area to listener classes that call back into it. attemptLogin checks that both fields
 * are filled, trims them, shows a progress dialog, builds a JSON body and sends the login request
 * with a LoginCallback. That callback later calls showUser, which hands the user and the password
 * text to Navigator.Launcher and then posts user data.
 */
package app.login;

import android.content.SharedPreferences;
import android.view.View;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.DrawableEditText;

import com.google.gson.JsonObject;

import app.resources.ViewIds;
import app.mvvm.ui.BaseFragment2;
import app.network.UserApiClient;
import app.auth.ApiHelper;
import app.auth.AppPrefs;
import app.auth.Navigator;
import app.auth.UiUtils;
import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LoginFragment extends BaseFragment2<LoginView, LoginPresenter> implements LoginView {
    public static final int DEFAULT_FLAG = 0;

    @Override public void initViews() {
        // Attaches this fragment as the view that LoginCallback later reaches through
        // presenter.view.
        attachView(this);
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        // Sets the stored centre name, id, alias and location to empty strings on every view
        // setup. attemptLogin therefore reads an empty pref_centre_id unless something stores a
        // new one in between.
        appPrefs.putString("pref_centre_name", "");
        appPrefs.putString("pref_centre_id", "");
        appPrefs.putString("pref_centre_alias", "");
        appPrefs.putString("pref_centre_location", "");
        // Each lookup null-checks rootView but not the view it finds; the casts expect these ids
        // to hold these widget types. The editor listener goes on the inner input view of the
        // password wrapper.
        View view = rootView;
        ((DrawableEditText) (view == null ? null : view.findViewById(ViewIds.login_edt_password))).getInputView().setOnEditorActionListener(new EditorActionListener(this));
        View view2 = rootView;
        ((CustomClickTextView) (view2 == null ? null : view2.findViewById(ViewIds.login_btn_go))).setOnClickListener(new LoginClickListener(this));
        View view3 = rootView;
        ((CustomClickTextView) (view3 == null ? null : view3.findViewById(ViewIds.login_btn_request))).setOnClickListener(new RequestAccessClickListener(this));
        View view4 = rootView;
        ((CustomClickTextView) (view4 == null ? null : view4.findViewById(ViewIds.login_btn_for_got))).setOnClickListener(new ForgotPasswordClickListener(this));
        View view5 = rootView;
        ((CustomClickTextView) (view5 == null ? null : view5.findViewById(ViewIds.login_btn_wait_list))).setOnClickListener(new WaitListClickListener(this));
        View view6 = rootView;
        ((View) (view6 == null ? null : view6.findViewById(ViewIds.layout_term))).setOnClickListener(new TermsClickListener(this));
    }

    /**
     * Sends nothing unless both inputs pass validateRequired. The username is checked first, and
     * the password is checked only if the username passes.
     */
    public final void attemptLogin() {
        UiUtils uiUtils = UiUtils.INSTANCE;
        View view = rootView;
        if (uiUtils.validateRequired(((DrawableEditText) (view == null ? null : view.findViewById(ViewIds.login_edt_username))).getInputView())) {
            View view2 = rootView;
            if (uiUtils.validateRequired(((DrawableEditText) (view2 == null ? null : view2.findViewById(ViewIds.login_edt_password))).getInputView())) {
                LoginPresenter presenter = getViewModel();
                View view8 = rootView;
                CharSequence username = ((DrawableEditText) (view8 == null ? null : view8.findViewById(ViewIds.login_edt_username))).getText();
                // Trims characters <= ' ' from both ends
                int start = 0;
                int end = username.length() - 1;
                boolean startFound = false;
                while (start <= end) {
                    boolean blank = Intrinsics.compare(username.charAt(startFound ? end : start), 32) <= 0;
                    if (!startFound) {
                        if (!blank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!blank) {
                            break;
                        }
                        end--;
                    }
                }
                String obj = username.subSequence(start, end + 1).toString();
                View view3 = rootView;
                View loginEdtPassword =
                    view3 == null ? null : view3.findViewById(ViewIds.login_edt_password);

                CharSequence password = ((DrawableEditText) loginEdtPassword).getText();
                // Trims characters <= ' ' from both ends
                int passwordStart = 0;
                int passwordEnd = password.length() - 1;
                boolean passwordStartFound = false;
                // The password goes through the same scan, so spaces at its ends are removed
                // before it is sent.
                while (passwordStart <= passwordEnd) {
                    boolean blank = Intrinsics.compare(password.charAt(passwordStartFound ? passwordEnd : passwordStart), 32) <= 0;
                    if (!passwordStartFound) {
                        if (!blank) {
                            passwordStartFound = true;
                        } else {
                            passwordStart++;
                        }
                    } else {
                        if (!blank) {
                            break;
                        }
                        passwordEnd--;
                    }
                }
                String obj2 = password.subSequence(passwordStart, passwordEnd + 1).toString();
                Intrinsics.checkNotNullParameter(obj, "email");
                Intrinsics.checkNotNullParameter(obj2, "password");
                LoginView view4 = presenter.view;
                if (view4 != null) {
                    // The dialog is shown before the request is built; LoginCallback dismisses it
                    // on both success and failure.
                    view4.showProgressDialog();
                }
                LoginCallback loginCallback = new LoginCallback(presenter);
                Intrinsics.checkNotNullParameter(obj, "email");
                Intrinsics.checkNotNullParameter(obj2, "password");
                Intrinsics.checkNotNullParameter(loginCallback, "callBack");
                // The body starts with Email and Password. It is then passed, with CentreId and
                // its stored value, to TextHelper.addNestedJsonProperty, and the result of that
                // call is what gets sent.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("Email", obj);
                jsonObject.addProperty("Password", obj2);
                Intrinsics.checkNotNullParameter("pref_centre_id", "preName");
                String str2 = "";
                Intrinsics.checkNotNullParameter("", "defaultValue");
                // Reads the centre id straight from AppPrefs.preferences. It falls back to an
                // empty string when either the preferences object or the stored value is null.
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                if (sharedPreferences != null) {
                    String string = sharedPreferences.getString("pref_centre_id", "");
                    if (string != null) {
                        str2 = string;
                    }
                }
                JsonObject addNestedJsonProperty = TextHelper.addNestedJsonProperty(jsonObject, "CentreId", str2, "user", jsonObject);
                // A new client is built for each attempt. enqueue is asynchronous, so attemptLogin
                // returns at once and the outcome arrives in LoginCallback.
                new UserApiClient().userApi.login(addNestedJsonProperty).enqueue(loginCallback);
            }
        }
    }

    /**
     * Called by LoginCallback only with a non-null body. It passes loginUser the password field's
     * current untrimmed text, not the trimmed copy sent in the request, and then calls
     * postUserData.
     */
    @Override public void showUser(UserEntity userEntity) {
        Intrinsics.checkNotNullParameter(userEntity, "user");
        Navigator.Launcher launcher = Navigator.Launcher;
        BaseActivity baseActivity = getBaseActivity();
        View view = rootView;
        DrawableEditText drawableEditText =
            view == null ? null : (DrawableEditText) view.findViewById(ViewIds.login_edt_password);

        launcher.loginUser(baseActivity, userEntity, drawableEditText.getText());
        ApiHelper.INSTANCE.postUserData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public Class<LoginPresenter> getPresenterClass() {
        // Class token through which the base fragment supplies the presenter that getViewModel
        // returns.
        return LoginPresenter.class;
    }
}
