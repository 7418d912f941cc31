/*
 * Dialog confirm handler that sends a delete request for one sunscreen report and removes that
 * report from the detail screen's lists. The request goes out asynchronously through the API
 * client, while the local lists change right away, before the server has answered.
 */
package app.sytalio.report;

import android.content.DialogInterface;

import app.auth.PreferenceReader;
import app.network.DataApiClient;
import app.resources.ViewIds;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.sunscreendetail.SunscreenDetailActivity;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import com.google.gson.JsonObject;

/** Deletes the sunscreen record the user confirmed, and drops it from the list. */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final SunscreenDetailActivity activity;
    public final Object item;

    public DeleteConfirmListener(SunscreenDetailActivity activity, Object item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((SwipeListView) activity.findViewById(ViewIds.report_details_recycler_view)).closeOpenedItems();
        ReportEntity report = (ReportEntity) item;
        JsonObject sunscreen = new JsonObject();
        sunscreen.addProperty("StaffId", PreferenceReader.getUserId());
        sunscreen.addProperty("Token", PreferenceReader.getUserToken());
        sunscreen.addProperty("Id", report.getId());
        sunscreen.addProperty("CentreId", PreferenceReader.getCentreId());
        // The server gets the fields wrapped under one key: {"sunscreen": {StaffId, Token, Id,
        // CentreId}}.
        JsonObject body = new JsonObject();
        body.add("sunscreen", sunscreen);
        new DataApiClient().dataApi.deleteSunscreen(body).enqueue(new BaseEntityCallback());
        // The activity's list and the adapter's own copy are each updated only when present, and
        // the adapter is then redrawn in full.
        if (activity.reportEntities != null) {
            activity.reportEntities.remove(report);
        }
        if (activity.reportAdapter != null) {
            activity.reportAdapter.adapterItems.remove(report);
            activity.reportAdapter.notifyDataSetChanged();
        }
    }
}
