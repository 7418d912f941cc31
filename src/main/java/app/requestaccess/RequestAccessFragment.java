/*
 * Screen for requesting access by email. It acts as its own presenter view, wires the submit and
 * terms click listeners when its views are set up, and turns the server's result string into a
 * toast.
 */
package app.requestaccess;

import app.resources.ViewIds;

import app.mvvm.ui.BaseFragment2;

import au.com.dortelio.kindalin.R;

public final class RequestAccessFragment extends BaseFragment2<RequestAccessView, RequestAccessPresenter> implements RequestAccessView {

    @Override
    public void initViews() {
        // Attaching comes first, so presenter.view is set by the time SubmitClickListener and the
        // callbacks read it.
        attachView(this);

        getView().findViewById(ViewIds.request_access_btn_submit).setOnClickListener(new SubmitClickListener(this));

        getView().findViewById(ViewIds.layout_term).setOnClickListener(new TermsClickListener(this));
    }

    @Override
    public Class<RequestAccessPresenter> getPresenterClass() {
        return RequestAccessPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_request_access;
    }


    @Override
    public void showResult(String message) {
        // Only the two known result strings count as success and hide the progress indicator. Any
        // other value, null included, shows the invalid-request toast and returns first.
        if( "sms_invite_sent".equals(message)) {
            showToast(R.string.msg_sms_request_success);
        } else if ( "email_invite_sent".equals(message)) {
            showToast(R.string.msg_email_request_success);
        } else {
            showToast(R.string.msg_request_invalid);
            return;
        }
        setProgressVisible(false);
    }
}
