/*
 * Builds the personal document upload request from the given fields plus the user's id, token and
 * centre from PreferenceReader, wraps it under "document", and sends it asynchronously. Its single
 * callback instance reads this presenter's view when each reply arrives and is reused by every
 * upload.
 */
package app.document.staff;

import app.auth.PreferenceReader;
import app.network.DataApiClient;

import com.google.gson.JsonObject;

import app.mvvm.BasePresenter;

/**
 *  All business logics related to StaffAddDocumentActivity goes here.
 */
public final class StaffAddDocumentPresenter extends BasePresenter<StaffAddDocumentView> {

    /**
     * Passing this lets the callback reach whichever view is attached when the response arrives.
     */
    public final StaffAddCallback callback = new StaffAddCallback(this);

    public final void uploadDocument(String title, String notes, String documentType, String mediaUrl) {
        JsonObject document = new JsonObject();
        document.addProperty("UserId", PreferenceReader.getUserId());
        document.addProperty("Token", PreferenceReader.getUserToken());
        document.addProperty("CentreId", PreferenceReader.getCentreId());
        document.addProperty("Title", title);
        document.addProperty("Notes", notes);
        document.addProperty("DocumentType", documentType);
        document.addProperty("MediaUrl", mediaUrl);
        JsonObject body = new JsonObject();
        body.add("document", document);
        new DataApiClient().dataApi.addPersonalDocument(body).enqueue(callback);
    }

}
