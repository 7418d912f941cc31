/*
 * Item click handler for the parent popup list. It takes the SettingEntity at the clicked
 * position, writes its name into the parent notification field and closes the popup. The position
 * indexes the list directly, so the list must be in the same order as the adapter.
 */
package app.injury.click;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomEditText;

import app.resources.ViewIds;

import java.util.ArrayList;

public final class ParentItemClickListener implements AdapterView.OnItemClickListener {
    public final InjuryReportActivity activity;
    public final ArrayList items;

    public ParentItemClickListener(ArrayList items, InjuryReportActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        ArrayList items = this.items;
        InjuryReportActivity activity = this.activity;
        int defaultState = InjuryReportActivity.DEFAULT_STATE;
        // If the list holds fewer items than the adapter, get throws IndexOutOfBoundsException.
        Object item = items.get(position);
        SettingEntity setting = (SettingEntity) item;
        ((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_noti_parent)).setText(setting.getName());
        // mParentPopup is read at click time and used without a null check.
        ListPopupWindow popup = activity.mParentPopup;
        popup.dismiss();
    }
}
