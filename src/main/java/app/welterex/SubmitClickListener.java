/*
 * Builds the JSON body for the re-enrolment submit on each click and sends it with addWelterex.
 * Centre, user and token come from PreferenceReader, names, dates and reason from the form's edit
 * texts through text, the three care choices from checkboxes and the year from a spinner. Day
 * fields are built by walking the session rows and folding each ticked day's session tag into that
 * day's string with the presenter's combineSession. The response goes to an AddWelteRexCallback
 * holding the same presenter.
 */
package app.welterex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.auth.PreferenceReader;
import app.network.DataApiClient;
import app.resources.ViewIds;
import au.com.dortelio.ui.reenrolments.WelteRexActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomEditText;

import com.google.gson.JsonObject;

// Submit button of the re-enrolment form: sends the child, the chosen option and the days of each session
public final class SubmitClickListener implements View.OnClickListener {

    public final WelteRexActivity activity;

    public SubmitClickListener(WelteRexActivity welteRexActivity) {
        this.activity = welteRexActivity;
    }

    @Override
    public final void onClick(View view) {
        WelteRexActivity act = this.activity;
        WelteRexPresenter presenter = act.getViewModel();
        JsonObject body = new JsonObject();
        body.addProperty("CentreId", PreferenceReader.getCentreId());
        body.addProperty("UserId", PreferenceReader.getUserId());
        body.addProperty("Token", PreferenceReader.getUserToken());
        body.addProperty("FirstName", text(ViewIds.re_enrolment_edt_first_name));
        body.addProperty("Surname", text(ViewIds.re_enrolment_edt_sur_name));
        body.addProperty("Dob", text(ViewIds.re_enrolment_edt_dob));
        body.addProperty("RequireCare", ((CustomCheckbox) act.findViewById(ViewIds.re_enrolment_cb_require)).isChecked());
        body.addProperty("WillReturn", ((CustomCheckbox) act.findViewById(ViewIds.re_enrolment_cb_return)).isChecked());
        body.addProperty("NotRequireCare", ((CustomCheckbox) act.findViewById(ViewIds.re_enrolment_cb_do_not_require)).isChecked());
        body.addProperty("Reason", text(ViewIds.re_enrolment_edt_reason));
        body.addProperty("LastDay", text(ViewIds.re_enrolment_edt_last_day));
        Spinner year = act.findViewById(ViewIds.re_enrolment_spn_year);
        // The year is sent only while the spinner is visible and has a selection; a hidden or
        // empty spinner sends an empty string instead of a stale choice.
        body.addProperty("Year", year.getVisibility() == View.VISIBLE && year.getSelectedItem() != null ? year.getSelectedItem().toString() : "");
        // each day holds the sessions it is required in, separated by "|"
        String mon = "", tue = "", wed = "", thu = "", fri = "";
        LinearLayout sessions = act.findViewById(ViewIds.re_enrolment_ll_session);
        // Each child of the session layout must be a ViewGroup with the session name as its tag
        // and the five day checkboxes inside. For two rows tagged A and B with Monday ticked in
        // both, mon becomes combineSession(combineSession("", A), B); a day ticked in no row stays
        // "".
        for (int i = 0; i < sessions.getChildCount(); i++) {
            ViewGroup layout = (ViewGroup) sessions.getChildAt(i);
            // String.valueOf turns a row with no tag into the text "null".
            String session = String.valueOf(layout.getTag());
            if (((CustomCheckbox) layout.findViewById(ViewIds.re_enrolment_cb_mon)).isChecked()) mon = presenter.combineSession(mon, session);
            if (((CustomCheckbox) layout.findViewById(ViewIds.re_enrolment_cb_tue)).isChecked()) tue = presenter.combineSession(tue, session);
            if (((CustomCheckbox) layout.findViewById(ViewIds.re_enrolment_cb_wed)).isChecked()) wed = presenter.combineSession(wed, session);
            if (((CustomCheckbox) layout.findViewById(ViewIds.re_enrolment_cb_thu)).isChecked()) thu = presenter.combineSession(thu, session);
            if (((CustomCheckbox) layout.findViewById(ViewIds.re_enrolment_cb_fri)).isChecked()) fri = presenter.combineSession(fri, session);
        }
        body.addProperty("Monday", mon);
        body.addProperty("Tuesday", tue);
        body.addProperty("Wednesday", wed);
        body.addProperty("Thursday", thu);
        body.addProperty("Friday", fri);
        // The progress dialog is shown before the request is queued, so it is up while the call is
        // in flight.
        act.showProgressDialog();
        new DataApiClient().dataApi.addWelterex(body).enqueue(new AddWelteRexCallback(presenter));
    }

    private String text(int id) {
        CustomEditText editText = activity.findViewById(id);
        // A null Editable yields an empty string, so every text field is always present in the
        // body.
        return editText.getText() == null ? "" : editText.getText().toString();
    }
}
