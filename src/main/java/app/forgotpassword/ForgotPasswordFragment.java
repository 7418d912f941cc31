/*
 * Forgot-password screen. The user enters an e-mail and submits it with either the button or the
 * keyboard's done action, and both paths call submit. submit validates the field, shows a progress
 * dialog and enqueues a resetPassword request; its ForgotPasswordCallback later calls showResult
 * on this fragment. showResult maps the server's result code to a toast and, on success, disables
 * the input so the same request cannot be sent again. The setup methods look up views through
 * getView, so they need the fragment's view to exist already.
 */
package app.forgotpassword;

import android.view.View;
import android.widget.ImageButton;

import app.auth.UiUtils;
import app.mvvm.BaseView;
import app.mvvm.ui.BaseFragment2;
import app.network.UserApiClient;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.DrawableEditText;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;


public final class ForgotPasswordFragment
        extends
        BaseFragment2<ForgotPasswordView, ForgotPasswordPresenter>
        implements ForgotPasswordView {

    @Override
    public void initViews() {
        super.initViews();
        // setupSubmit also attaches this fragment to the presenter. The callback needs that link
        // to find a view to report to.
        setupSubmit();
        // The input is enabled again on each view setup, so a newly created view starts editable.
        setInputEnabled(true);
        View view = getView();
        ((DrawableEditText) (view == null ? null : view.findViewById(ViewIds.forgot_edt_email))).getInputView()
                .setOnEditorActionListener(new EmailEditorActionListener(this));
    }

    public void setupSubmit() {
        attachView(this);
        View view = getView();
        ((CustomClickTextView) (view == null ? null : view.findViewById(ViewIds.forgot_btn_submit)))
                .setOnClickListener(new ForgotSubmitListener(this));
    }


    @Override
    public void setToolbarListeners() {
        super.setToolbarListeners();
        View view = getView();
        // INVISIBLE hides the right button but keeps its space in the toolbar layout.
        ImageButton itemRight = (ImageButton) (view == null ? null : view.findViewById(ViewIds.toolbar_btn_right));
        itemRight.setVisibility(View.INVISIBLE);


        View view1 = getView();
        CustomTextView title = (CustomTextView) (view1 == null ? null : view1.findViewById(ViewIds.toolbar_txt_title));
        title.setText(R.string.title_for_got_password);


        View view2 = getView();
        ImageButton itemLeft = (ImageButton) (view2 != null ? view2.findViewById(ViewIds.toolbar_btn_left) : null);

        itemLeft.setImageResource(R.drawable.ic_action_back);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_password;
    }

    public final void submit() {
        View view = getView();
        // An e-mail field that fails the required check stops the request before any dialog
        // appears.
        if (!UiUtils.INSTANCE
                .validateRequired(((DrawableEditText) (view == null ? null : view.findViewById(ViewIds.forgot_edt_email)))
                        .getInputView())) {
            return;
        }
        ForgotPasswordPresenter forgotPasswordPresenter = getViewModel();
        View view2 = getView();
        String email = ((DrawableEditText) (view2 != null ? view2.findViewById(ViewIds.forgot_edt_email) : null))
                .getText();
        Intrinsics.checkNotNullParameter(email, "email");
        BaseView baseView = (BaseView)forgotPasswordPresenter.view;
        if (baseView != null) {
            baseView.showProgressDialog();
        }
        // The e-mail goes in an "Email" property, which is then wrapped under the "parent" key to
        // form the request body.
        JsonObject jsonObject = TextHelper.singleJsonProperty("Email", email);
        JsonObject jsonObject2 = TextHelper.wrapJsonObject("parent", jsonObject);


        // The call is asynchronous. The progress dialog shown above stays open until
        // ForgotPasswordCallback dismisses it on either outcome.
        new UserApiClient().userApi.resetPassword(jsonObject2).enqueue(
                new ForgotPasswordCallback(forgotPasswordPresenter));
    }

    @Override
    public void showResult(String result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Only the two invite-sent codes count as success. Any other result shows the
        // invalid-request message and returns early, so the input stays enabled for another try.
        if (Intrinsics.areEqual(result, "sms_invite_sent")) {
            showToast(R.string.msg_sms_request_success);
        } else if (Intrinsics.areEqual(result, "email_invite_sent")) {
            showToast(R.string.msg_email_request_success);
        } else {
            showToast(R.string.msg_request_invalid);
            return;
        }
        // Reached only after a success toast, and locks the form.
        setInputEnabled(false);
    }

    @Override
    public Class<ForgotPasswordPresenter> getPresenterClass() {
        return ForgotPasswordPresenter.class;
    }

    public static final int defaultFlag = 0;

    // The e-mail field and the submit button take input until a request has been sent
    public final void setInputEnabled(boolean enabled) {
        View view = getView();
        ((DrawableEditText) view.findViewById(ViewIds.forgot_edt_email)).getInputView().setEnabled(enabled);
        ((CustomClickTextView) view.findViewById(ViewIds.forgot_btn_submit)).setEnabled(enabled);
    }



}
