/*
 * Sends an access request for the email typed on the request screen. When the required check on
 * the email input passes, it shows progress, posts the trimmed address and lets
 * RequestAccessCallback handle the reply.
 */
package app.requestaccess;

import android.view.View;

import app.resources.ViewIds;

import app.auth.UiUtils;

import app.network.UserApiClient;

import au.com.dortelio.ui.view.DrawableEditText;

import com.google.gson.JsonObject;

/**
 * Submit new access request when "Request" button is clicked.
 *
 */
public final class SubmitClickListener implements View.OnClickListener {

    public final RequestAccessFragment fragment;

    public SubmitClickListener(RequestAccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // If the field fails the required check, nothing is sent and no progress is shown.
        if (UiUtils.INSTANCE.validateRequired(((DrawableEditText) fragment.getView().findViewById(ViewIds.request_access_edt_email)).getInputView())) {
            final RequestAccessPresenter presenter = fragment.getViewModel();
            final String email = ((DrawableEditText) fragment.getView().findViewById(ViewIds.request_access_edt_email)).getText().trim();

            final RequestAccessView view = presenter.view;
            if (view != null) {
                view.showProgressDialog();
            }
            // The body has the shape {"parent": {"Email": email}}, with surrounding spaces
            // removed, so " x " is sent as "x".
            JsonObject parent = new JsonObject();
            parent.addProperty("Email", email);
            JsonObject body = new JsonObject();
            body.add("parent", parent);
            new UserApiClient().userApi.requestAccessV2(body).enqueue(new RequestAccessCallback(presenter));
        }
    }
}
