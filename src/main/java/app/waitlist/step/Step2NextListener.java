/*
 * Collects step two: the first child's required first name and days, plus the same for the second
 * child when that section is visible. The data is added to the entity received from step one,
 * which is then passed to WaitListStep3Fragment under the same "waitlist_entity" key. Checked days
 * become a comma separated list of three letter codes. A hidden second child section sets every
 * second child field to an empty string before forwarding.
 */
package app.waitlist.step;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.auth.UiUtils;
import app.resources.ViewIds;
import au.com.dortelio.entity.WaitListEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomEditText;

public final class Step2NextListener implements View.OnClickListener {
    /**
     * Supplies dayBoxes1, dayBoxes2, the view, the arguments and the toast used below.
     */
    public final WaitListStep2Fragment fragment;

    public Step2NextListener(WaitListStep2Fragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public final void onClick(View it) {
        // Built before validation so the day list is ready for the empty check further down.
        StringBuilder strDays1 = new StringBuilder();
        // Days follow the order of dayBoxes1; for example tue, wed and fri checked in that order
        // give "tue", then ",wed", then ",fri", ending as "tue,wed,fri".
        for (CheckBox cb : fragment.dayBoxes1) {
            if (cb.isChecked()) {
                CharSequence charSequence;
                switch (cb.getId()) {
                    case R.id.wait_list_step_2_cb_day_mon_1:
                        strDays1.append("mon");
                        break;
                    case R.id.wait_list_step_2_cb_day_thu_1:
                        CharSequence str = strDays1.toString();
                        if (str.length() == 0) {
                            charSequence = "thu";
                        } else {
                            charSequence = ",thu";
                        }
                        strDays1.append(charSequence);
                        break;
                    case R.id.wait_list_step_2_cb_day_tue_1:
                        CharSequence str2 = strDays1.toString();
                        if (str2.length() == 0) {
                            charSequence = "tue";
                        } else {
                            charSequence = ",tue";
                        }
                        strDays1.append(charSequence);
                        break;
                    case R.id.wait_list_step_2_cb_day_wed_1:
                        CharSequence str3 = strDays1.toString();
                        if (str3.length() == 0) {
                            charSequence = "wed";
                        } else {
                            charSequence = ",wed";
                        }
                        strDays1.append(charSequence);
                        break;
                    // Any checked box whose id matches none of the cases above is recorded as fri,
                    // so every other box in dayBoxes1 reports that day.
                    default:
                        CharSequence str4 = strDays1.toString();
                        if (str4.length() == 0) {
                            charSequence = "fri";
                        } else {
                            charSequence = ",fri";
                        }
                        strDays1.append(charSequence);
                        break;
                }
            }
        }
        UiUtils uiUtils = UiUtils.INSTANCE;
        View root = fragment.getView();
        // Only the first name is required for the first child; surname, age and gender are copied
        // whatever they hold.
        if (!uiUtils.validateRequired((EditText) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_2_edt_first_name_1)))) {
            return;
        }
        // The name check runs before the day check, so with both missing only the name validation
        // stops the click.
        if (strDays1.toString().length() == 0) {
            fragment.showToast(R.string.msg_please_select_day);
            return;
        }
        // A missing entity ends the click with nothing forwarded and no message shown.
        WaitListEntity entity = (WaitListEntity) fragment.getArguments().getSerializable("waitlist_entity");
        if (entity == null) {
            return;
        }
        entity.setChild1Days(strDays1.toString());
        root = fragment.getView();
        // Age and gender store the spinner's selected display text, not its position.
        entity.setChild1Age(((Spinner) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_2_spn_age_1))).getSelectedItem().toString());
        root = fragment.getView();
        entity.setChild1SurName(String.valueOf(((CustomEditText) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_2_edt_sur_name_1))).getText()));
        root = fragment.getView();
        entity.setChild1FirstName(String.valueOf(((CustomEditText) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_2_edt_first_name_1))).getText()));
        root = fragment.getView();
        entity.setChild1Gender(((Spinner) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_2_spn_gender_1))).getSelectedItem().toString());

        root = fragment.getView();
        // The second child is read only when the section is VISIBLE, the state
        // AddChildToggleListener sets while its button reads remove child.
        if (((LinearLayout) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_2_ll_child_2))).getVisibility() == View.VISIBLE) {
            root = fragment.getView();
            if (!uiUtils.validateRequired((EditText) (root == null ? null
                    : root.findViewById(ViewIds.wait_list_step_2_edt_first_name_2)))) {
                return;
            }
            StringBuilder strDays2 = new StringBuilder();
            // Same day coding as for the first child; continue after mon skips the shared append
            // below because mon was already appended directly.
            for (CheckBox cb : fragment.dayBoxes2) {
                if (cb.isChecked()) {
                    String day;
                    switch (cb.getId()) {
                        case R.id.wait_list_step_2_cb_day_mon_2:
                            strDays2.append("mon");
                            continue;
                        case R.id.wait_list_step_2_cb_day_thu_2:
                            // An empty builder means this is the first day, so no comma; otherwise
                            // a leading comma separates it, as "tue" followed by ",wed".
                            day = strDays2.toString().length() == 0 ? "thu" : ",thu";
                            break;
                        case R.id.wait_list_step_2_cb_day_tue_2:
                            day = strDays2.toString().length() == 0 ? "tue" : ",tue";
                            break;
                        case R.id.wait_list_step_2_cb_day_wed_2:
                            day = strDays2.toString().length() == 0 ? "wed" : ",wed";
                            break;
                        default:
                            day = strDays2.toString().length() == 0 ? "fri" : ",fri";
                            break;
                    }
                    strDays2.append(day);
                }
            }
            // The second child's days are checked after its first name, and only while the section
            // is shown.
            if (strDays2.toString().length() == 0) {
                fragment.showToast(R.string.msg_please_select_day);
                return;
            }
            entity.setChild2Days(strDays2.toString());
            root = fragment.getView();
            entity.setChild2Age(((Spinner) (root == null ? null
                    : root.findViewById(ViewIds.wait_list_step_2_spn_age_2))).getSelectedItem().toString());
            root = fragment.getView();
            entity.setChild2SurName(String.valueOf(((CustomEditText) (root == null ? null
                    : root.findViewById(ViewIds.wait_list_step_2_edt_sur_name_2))).getText()));
            root = fragment.getView();
            entity.setChild2FirstName(String.valueOf(((CustomEditText) (root == null ? null
                    : root.findViewById(ViewIds.wait_list_step_2_edt_first_name_2))).getText()));
            root = fragment.getView();
            entity.setChild2Gender(((Spinner) (root == null ? null
                    : root.findViewById(ViewIds.wait_list_step_2_spn_gender_2))).getSelectedItem().toString());
        } else {
            // Empty strings overwrite any second child values in the entity, so a hidden section
            // submits no second child.
            entity.setChild2Age("");
            entity.setChild2Days("");
            entity.setChild2Gender("");
            entity.setChild2SurName("");
            entity.setChild2FirstName("");
        }

        // Same handoff as step one, now carrying parent and child data to the final step.
        WaitListStep3Fragment nextFragment = new WaitListStep3Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("waitlist_entity", entity);
        nextFragment.setArguments(bundle);
        BaseActivity activity = fragment.getBaseActivity();
        activity.replaceFragment(nextFragment, true);
    }
}
