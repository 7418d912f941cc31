/*
 * Confirms the staff dialog: it stores the dialog's list on the activity, shows only the checked
 * entries in the staff adapter, then closes the dialog.
 */
package app.dalvelix.add.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.reflection.addreflection.MemberAdapter;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;

import java.util.ArrayList;

/**
 * Keeps the staff list from the dialog and shows the checked staff.
 */
public class StaffConfirmListener implements View.OnClickListener {

    private final AddDalveLixActivity activity;
    private final ArrayList staffs;
    private final AlertDialog dialog;

    public StaffConfirmListener(AddDalveLixActivity activity, ArrayList staffs, AlertDialog dialog) {
        this.activity = activity;
        this.staffs = staffs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The same list object is stored, not a copy, so later check changes on its items are
        // visible through activity.staffList.
        activity.staffList = staffs;
        ArrayList list = new ArrayList<>();
        for (Object item : staffs) {
            // Every element must be a UserEntity, or the cast throws.
            BaseEntity entity = (UserEntity) item;
            if (entity.isChecked()) {
                list.add(entity);
            }
        }
        MemberAdapter adapter = activity.staffAdapter;
        adapter.setItems(list);
        // The adapter is told to redraw the whole list after its items are replaced.
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
