/*
 * Builds and sends the request that saves a private note. Credentials and the staff name come from
 * PreferenceReader, and the child and note fields come from the caller. All of them sit under a
 * single "note" key, shaped like {"note": {"UserId": ..., "ChildId": ..., "Notes": ...,
 * "MediaUrl": ...}}. PrivateNoteSaveCallback then reports the outcome to the attached view.
 */
package privatenote.add;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;

import com.google.gson.JsonObject;

public final class PrivateNoteAddPresenter extends BasePresenter<PrivateNoteAddView> {

    /** Saves the note about the child (tasks/privatenotes/add); the result goes to showSaveResult. */
    public final void postReport(String childId, String childName, String note, String mediaUrl) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserId", PreferenceReader.getUserId());
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
        jsonObject.addProperty("Staff", PreferenceReader.getFullName());
        jsonObject.addProperty("ChildId", childId);
        jsonObject.addProperty("Child", childName);
        jsonObject.addProperty("Notes", note);
        // Gson stores a null argument as JSON null rather than leaving the key out.
        jsonObject.addProperty("MediaUrl", mediaUrl);
        JsonObject body = new JsonObject();
        body.add("note", jsonObject);
        new DataApiClient().dataApi.addPrivateNote(body).enqueue(new PrivateNoteSaveCallback(this));
    }
}
