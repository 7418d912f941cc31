/*
 * Validates step one's parent fields and, when all pass, copies them into a new WaitListEntity and
 * opens step two with it. The entity travels as a serializable argument under "waitlist_entity",
 * and Step2NextListener and Step3SubmitListener read it back by that same key, so the key must
 * match across all three.
 */
package app.waitlist.step;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.auth.UiUtils;
import app.resources.ViewIds;
import au.com.dortelio.entity.WaitListEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomEditText;

public final class Step1NextListener implements View.OnClickListener {
    public final Step1Fragment fragment;

    public Step1NextListener(Step1Fragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public final void onClick(View it) {
        UiUtils uiUtils = UiUtils.INSTANCE;
        View root = fragment.getView();
        // Checks run first name, surname, phone, then email; the first failing check returns, so
        // later fields go unchecked and no entity is built.
        if (!uiUtils.validateRequired((EditText) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_1_edt_first_name)))) {
            return;
        }
        root = fragment.getView();
        if (!uiUtils.validateRequired((EditText) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_1_edt_sur_name)))) {
            return;
        }
        root = fragment.getView();
        if (!uiUtils.validateRequired((EditText) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_1_edt_phone)))) {
            return;
        }
        root = fragment.getView();
        if (!uiUtils.validateRequired((EditText) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_1_edt_email)))) {
            return;
        }
        WaitListEntity entity = new WaitListEntity();
        root = fragment.getView();
        // String.valueOf turns the field's text into its current contents, and a null text would
        // become the string "null" rather than throwing.
        entity.setPhone(String.valueOf(((CustomEditText) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_1_edt_phone))).getText()));
        root = fragment.getView();
        entity.setEmail(String.valueOf(((CustomEditText) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_1_edt_email))).getText()));
        root = fragment.getView();
        entity.setParentSurName(String.valueOf(((CustomEditText) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_1_edt_sur_name))).getText()));
        root = fragment.getView();
        entity.setParentFirstName(String.valueOf(((CustomEditText) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_1_edt_first_name))).getText()));
        root = fragment.getView();
        // Stores the display text of the selected relationship, not its position, so the value
        // follows the array's wording.
        entity.setRelationship(((Spinner) (root == null ? null
                : root.findViewById(ViewIds.wait_list_step_1_spn_relationship))).getSelectedItem().toString());

        // A new step two fragment is built on each successful click, so step two starts from the
        // arguments prepared here.
        WaitListStep2Fragment nextFragment = new WaitListStep2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("waitlist_entity", entity);
        nextFragment.setArguments(bundle);
        BaseActivity activity = fragment.getBaseActivity();
        activity.replaceFragment(nextFragment, true);
    }
}
