/*
 * Click handler that opens UiUtils' date picker on the clicked view, which must be an EditText or
 * the cast throws. The picker starts from the current date; the other arguments are passed as
 * fixed null and false values.
 */
package app.elterex.add;

import android.view.View;
import android.widget.EditText;

import app.auth.UiUtils;
import au.com.dortelio.ui.hazardlogs.add.ElteRexAddActivity;

/** Opens the date picker for the hazard log's due date (ElteRexAddActivity). */
public final class DateClickListener implements View.OnClickListener {

    public final ElteRexAddActivity activity;

    public DateClickListener(ElteRexAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UiUtils.INSTANCE.showDatePicker(activity, (EditText) view, new java.util.Date(), null, false, false, false, null);
    }
}
