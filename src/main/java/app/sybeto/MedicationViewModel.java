/*
 * Builds and submits a medication request for one child. Form values and the stored parent id and
 * name go into a medication object. That object is wrapped with the stored token, user id, centre
 * id and the public-mode flag, then sent asynchronously. SubmitMedicationObserver reports the
 * outcome to the view and dismisses its progress dialog.
 */
package app.sybeto;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import au.com.dortelio.entity.MedicationEntity;
import au.com.dortelio.entity.UserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public final class MedicationViewModel extends BasePresenter<MedicationView> {

    public final void submitMedication(UserEntity child, List<MedicationEntity.Administered> administeredList,
                                       boolean fromPublicMode, boolean isRecurring, String name,
                                       String lastAdministered, String recurringEndDate, String expiryDate,
                                       String parentSignature, String mediaUrl, String reason) {
        JsonObject medication = new JsonObject();
        medication.addProperty("childid", child.getId());
        medication.addProperty("child", child.getName());
        medication.addProperty("parentid", PreferenceReader.getUserId());
        medication.addProperty("parent", PreferenceReader.getFullName());
        medication.addProperty("medicationname", name);
        medication.addProperty("lastadministered", lastAdministered);
        medication.addProperty("expirydate", expiryDate);
        medication.addProperty("comments", reason);
        medication.addProperty("parentsignature", parentSignature);
        medication.addProperty("mediaurl", mediaUrl);
        medication.addProperty("recurring", isRecurring);
        // The end date is sent only for recurring medication; for example, isRecurring false sends
        // an empty string even if an end date was entered.
        medication.addProperty("recurringenddate", isRecurring ? recurringEndDate : "");
        // Gson turns the administration list into a JSON array with one object per entry, so the
        // wire format follows the Administered class's fields.
        medication.add("tobeadministered", new Gson().toJsonTree(administeredList));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("UserId", PreferenceReader.getUserId());
        jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
        jsonObject.addProperty("PublicMode", fromPublicMode);
        jsonObject.add("medication", medication);
        // enqueue returns at once, so this method finishes before any response arrives.
        new DataApiClient().dataApi.addChildMedication(jsonObject).enqueue(new SubmitMedicationObserver(this));
    }
}
