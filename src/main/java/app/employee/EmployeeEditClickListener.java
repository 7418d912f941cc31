/*
 * Opens a date picker for the employee edit field that was clicked, passing the current date and
 * the clicked view as the target field.
 */
package app.employee;

import android.view.View;
import android.widget.EditText;

import au.com.dortelio.ui.employeedetails.EmployeeDetailsActivity;

import app.auth.UiUtils;

import java.util.Date;

public final class EmployeeEditClickListener implements View.OnClickListener {
    public final EmployeeDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        // The clicked view must be an EditText, or the cast throws ClassCastException.
        UiUtils.INSTANCE.showDatePicker(activity, (EditText) view, null, new Date(), true, false, false, null);
    }

    public EmployeeEditClickListener(EmployeeDetailsActivity activity) {
        this.activity = activity;
    }
}
