/*
 * Lists incident reports for the stored centre and user, filtered by a status spinner whose
 * position is sent to getCentreIncidentReports. loadIncidents runs once from initData and again on
 * every spinner selection, and the swipe layout gets an IncidentRefreshListener holding this
 * activity. Results go to IncidentListCallback with the presenter, and showIncidents puts them in
 * a new adapter. Tapping a row opens InjuryDetailActivity with the report as an extra.
 */
package au.com.dortelio.ui.injurylist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auth.AppPrefs;
import app.availability.DividerItemDecoration;
import app.common.recycler.ItemActionListener;
import app.incident.list.IncidentListAdapter;
import app.incident.list.IncidentListCallback;
import app.incident.list.IncidentListPresenter;
import app.incident.list.IncidentListView;
import app.incident.list.IncidentRefreshListener;
import app.network.DataApiClient;
import app.resources.ViewIds;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import java.util.List;

public final class IncidentListActivity extends BaseViewModelActivity<IncidentListView, IncidentListPresenter>
        implements IncidentListView, ItemActionListener, AdapterView.OnItemSelectedListener {
    public static final int DEFAULT_POSITION = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_incident_list;
    }

    @Override
    public Class<IncidentListPresenter> getViewModelClass() {
        return IncidentListPresenter.class;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        // The right toolbar button is hidden on this screen.
        findViewById(ViewIds.toolbar_btn_right).setVisibility(View.GONE);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.injury_reports);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        RecyclerView recyclerView = findViewById(ViewIds.incident_list_rv);
        // The list is configured only when the layout contains it.
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_line_primary));
        }

        // 0 all, 1 signed, 2 unsigned
        Spinner statusSpinner = findViewById(ViewIds.incident_list_status_spn);
        // Entries come from the parentIncidentReportType array, and their order is what gives each
        // position its status code.
        statusSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.parentIncidentReportType)));
        // Tints the spinner background with the primary colour; SRC_ATOP keeps the drawable's
        // shape and replaces its colour.
        statusSpinner.getBackground().setColorFilter(getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        // Selected without animation before the listener is attached; the first load comes from
        // the explicit loadIncidents call below.
        statusSpinner.setSelection(DEFAULT_POSITION, false);
        statusSpinner.setOnItemSelectedListener(this);

        ((SwipeRefreshLayout) findViewById(ViewIds.incident_list_srl)).setOnRefreshListener(new IncidentRefreshListener(this));

        loadIncidents();
    }

    public final void loadIncidents() {
        SharedPreferences preferences = AppPrefs.preferences;
        // Null preferences or missing keys end up as empty strings in the request, never null.
        String centreId = preferences == null ? null : preferences.getString("pref_centre_id", "");
        String userId = preferences == null ? null : preferences.getString("pref_user_id", "");
        String token = preferences == null ? null : preferences.getString("pref_user_tkn", "");
        // The spinner position becomes the status string, so position 2 is sent as "2".
        int status = ((Spinner) findViewById(ViewIds.incident_list_status_spn)).getSelectedItemPosition();
        showProgressDialog();
        new DataApiClient().dataApi.getCentreIncidentReports(centreId == null ? "" : centreId,
                userId == null ? "" : userId, token == null ? "" : token, String.valueOf(status))
                .enqueue(new IncidentListCallback(getViewModel()));
    }

    @Override
    public void showIncidents(List<InjuryEntity> itemlist) {
        RecyclerView recyclerView = findViewById(ViewIds.incident_list_rv);
        // A new adapter per result replaces the old list; itemlist is passed as given.
        recyclerView.setAdapter(new IncidentListAdapter(this, itemlist));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        loadIncidents();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemAction(Object item, View view, int position) {
        // A null item is ignored; any other item must be an InjuryEntity, and the cast also picks
        // the putExtra overload used for it.
        if (item == null) return;
        Intent detailIntent = new Intent(this, InjuryDetailActivity.class);
        detailIntent.putExtra("intent_injury_detail", (InjuryEntity) item);
        startActivity(detailIntent);
    }
}
