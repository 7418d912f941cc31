/*
 * Loads a child's medication records and sends updates to them through the data API. Each request
 * takes the centre id, user id and token from stored preferences, and callback classes handle the
 * replies.
 */
package app.medication;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.MedicationEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter class for Medication screen.
 *
 */

public final class MedicationPresenter extends BasePresenter<MedicationView> {

    /** The child's medication records (children/medication/...). */
    public final void loadMedication(String childId) {
        if (view != null) {
            view.showProgressDialog();
        }
        // MedicationCallback closes the progress dialog shown above on both success and failure.
        new DataApiClient().dataApi.getChildMedication(PreferenceReader.getCentreId(), PreferenceReader.getUserId(),
                PreferenceReader.getUserToken(), childId).enqueue(new MedicationCallback(this));
    }

    /**
     * Updates a medication record: the parent's signature ([isSignature], the url is in the administered entry's
     * staff signature) or one more administered dose added to the record's list.
     */
    public final void updateMedication(MedicationEntity medication, boolean isSignature, MedicationEntity.Administered administered) {
        // The credentials go inside this inner object, which is wrapped under the "medication" key
        // below.
        JsonObject params = new JsonObject();
        params.addProperty("Token", PreferenceReader.getUserToken());
        params.addProperty("UserId", PreferenceReader.getUserId());
        params.addProperty("CentreId", PreferenceReader.getCentreId());
        if (isSignature) {
            params.addProperty("ParentSignature", administered.getStaffSignature());
        } else {
            // The whole administered list is sent, not just the new entry. A fresh list copies the
            // record's existing entries and appends the new one, so the entity's own list is
            // untouched. For example, two recorded doses send a list of three, and a null list
            // counts as empty.
            List<MedicationEntity.Administered> list = new ArrayList<>();
            if (medication.getMedicationAdministered() != null) {
                list.addAll(medication.getMedicationAdministered());
            }
            list.add(administered);
            params.add("MedicationAdministered", new Gson().toJsonTree(list));
        }
        JsonObject body = new JsonObject();
        body.add("medication", params);
        new DataApiClient().dataApi.updateChildMedication(body, medication.getId())
                .enqueue(new MedicationUpdateCallback(this, isSignature));
    }
}
