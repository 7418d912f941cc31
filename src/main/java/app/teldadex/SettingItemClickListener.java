/*
 * Handles a choice in the option popup list. It takes the SettingEntity at the clicked position,
 * picks a destination from its res1 string id, starts it, and then dismisses the owner's popup.
 * The items and owner are fixed at construction, so this list must match the one the popup shows
 * for positions to line up.
 */
package app.teldadex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.documents.list.DocumentActivity;
import au.com.dortelio.ui.employeedetails.EmployeeDetailsActivity;
import au.com.dortelio.ui.mystats.MyStatsActivity;
import au.com.dortelio.ui.calvelix.CalveLixActivity;

import java.util.List;

public final class SettingItemClickListener implements AdapterView.OnItemClickListener {
    public SettingItemClickListener(List items, TeldaDexFragment owner) {
        super();
        this.items = items;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        final List items = this.items;
        final TeldaDexFragment owner = this.owner;
        final SettingEntity settingEntity = (SettingEntity) items.get(position);
        final Intent intent;
        final int res1 = settingEntity.getRes1();
        // The nested inequality checks act as a switch on res1. Early-years news opens
        // CalveLixActivity, my document opens DocumentActivity, my stats opens MyStatsActivity,
        // employee details opens EmployeeDetailsActivity, and the administrator portal opens a
        // browser VIEW intent. Any other id starts nothing.
        if (res1 != R.string.early_years_news) {
            if (res1 != R.string.my_document) {
                if (res1 != R.string.my_stats) {
                    if (res1 != R.string.my_employee_details) {
                        // If res1 matches none of the five ids, no intent is created, but the
                        // popup is still dismissed below.
                        if (res1 == R.string.administrator_portal) {
                            intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://portal.example/login.aspx"));
                            owner.startActivity(intent);
                        }
                    } else {
                        intent = new Intent(owner.getBaseActivity(), EmployeeDetailsActivity.class);
                        owner.startActivity(intent);
                    }
                } else {
                    // My stats is started from the activity context, while the other branches
                    // start through the fragment.
                    final Context ctx = owner.getBaseActivity();
                    ctx.startActivity(new Intent(ctx, MyStatsActivity.class));
                }
            } else {
                intent = new Intent(owner.getBaseActivity(), DocumentActivity.class);
                // Only the document screen gets an extra: intent_document_staff set to 1.
                intent.putExtra("intent_document_staff", 1);
                owner.startActivity(intent);
            }
        } else {
            intent = new Intent(owner.getBaseActivity(), CalveLixActivity.class);
            owner.startActivity(intent);
        }
        // Dismissal runs after every branch, including the case where nothing matched.
        final ListPopupWindow optionPopup = owner.optionPopup;
        optionPopup.dismiss();
    }

    public final List items;

    public final TeldaDexFragment owner;
}
