/*
 * Loads and saves one staff record. Both methods show the progress dialog, send the request on an
 * I/O thread and take the result on the main thread. Success and error consumers each dismiss the
 * dialog.
 */
package app.employee;

import app.mvvm.BasePresenter;
import app.network.DataApiClient;

import com.google.gson.JsonObject;

import app.auth.PreferenceReader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class EmployeePresenter extends BasePresenter<EmployeeView> {

    // Loads the staff record of the signed-in employee
    public final void employeeUser(String centreId, String staffId, String userId, String token) {
        if (view != null) {
            view.showProgressDialog();
        }
        // UserLoadCallback shows the first record; EmployeeLoadErrorCallback handles failure.
        new DataApiClient().rxDataApi.getStaff(centreId, staffId, userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserLoadCallback(this), new EmployeeLoadErrorCallback(this));
    }

    // Saves the details in the order EmployeeDetailsActivity lists them
    public final void updateData(String[] params) {
        if (view != null) {
            view.showProgressDialog();
        }
        JsonObject staff = new JsonObject();
        // Id, token and centre come from stored preferences, not from params, so the record saved
        // is the signed-in user's.
        staff.addProperty("Id", PreferenceReader.getUserId());
        staff.addProperty("Token", PreferenceReader.getUserToken());
        staff.addProperty("CentreId", PreferenceReader.getCentreId());
        // params needs at least 16 entries; a shorter array throws ArrayIndexOutOfBoundsException
        // before any request is sent.
        staff.addProperty("FirstName", params[0]);
        staff.addProperty("Surname", params[1]);
        staff.addProperty("Dob", params[2]);
        staff.addProperty("Address", params[3]);
        staff.addProperty("Suburb", params[4]);
        staff.addProperty("State", params[5]);
        staff.addProperty("Postcode", params[6]);
        staff.addProperty("EmailAddress", params[7]);
        staff.addProperty("EmergencyContact", params[8]);
        staff.addProperty("EmergencyContactNo", params[9]);
        staff.addProperty("NextOfKin", params[10]);
        staff.addProperty("TaxId", params[11]);
        staff.addProperty("BankBsb", params[12]);
        staff.addProperty("BankAccount", params[13]);
        staff.addProperty("ContactNo", params[14]);
        staff.addProperty("Usi", params[15]);
        // The server receives the fields nested as {"staff": {...}}.
        JsonObject body = new JsonObject();
        body.add("staff", staff);
        // StaffUpdateCallback handles success and EmployeeSaveErrorCallback handles failure.
        new DataApiClient().rxDataApi.updateStaff(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StaffUpdateCallback(this), new EmployeeSaveErrorCallback(this));
    }
}
