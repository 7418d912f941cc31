/*
 * Sends a family-member invite as one JSON request. It shows a progress dialog first, and
 * InviteSentCallback or InviteErrorCallback closes it when the reply or error arrives.
 */
package app.invite;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class InvitePresenter extends BasePresenter<InviteView> {

    /** Invites a family member to the parent's account (the result is "invite_sent" when it went out). */
    public final void sendInvite(String firstName, String surname, String email, String relationship, String access) {
        if (view != null) {
            view.showProgressDialog();
        }
        // The fields go in a nested object, so the body is {"invite": {UserId, Token, CentreId,
        // FirstName, ...}}. Session values come from PreferenceReader, and Gson stores a null
        // argument as JSON null.
        JsonObject invite = new JsonObject();
        invite.addProperty("UserId", PreferenceReader.getUserId());
        invite.addProperty("Token", PreferenceReader.getUserToken());
        invite.addProperty("CentreId", PreferenceReader.getCentreId());
        invite.addProperty("FirstName", firstName);
        invite.addProperty("Surname", surname);
        invite.addProperty("Email", email);
        invite.addProperty("Relationship", relationship);
        invite.addProperty("Access", access);
        JsonObject body = new JsonObject();
        body.add("invite", invite);
        // Network work runs on the io scheduler and results are delivered on the Android main
        // thread, where both consumers touch the view.
        new DataApiClient().rxDataApi.inviteFamily(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InviteSentCallback(this), new InviteErrorCallback(this));
    }
}
