/*
 * Drives the bottle report screen: loads reports for the selected room, shows them in a
 * BottleReportAdapter, and sends the edited list back to the server. Loading builds a request from
 * stored centre, user and token preferences; ReportListCallback hands the result to
 * ReportsLoadCallback, which calls showReports on the presenter's view. Submitting serialises the
 * adapter's entities with the trimmed time text and posts them; SaveResponseCallback then
 * dismisses the progress dialog and, on success, calls clearInputs. The adapter field is null
 * until the first load, and submitReport and clearInputs do nothing before then.
 */
package app.report.bottle;

import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiService;
import app.auth.AppPrefs;
import app.auth.ReportListCallback;
import app.mvvm.BaseView;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.network.DataApiClient;
import app.report.json.ReportBottleSerializer;
import app.ui.report.ReportListFragment;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.List;

public final class BottleReportFragment extends ReportListFragment<BottleView, BottlePresenter> implements BottleView, ItemActionListener {
    /**
     * Recreated by every showReports call; holds the entities that the user edits.
     */
    public BottleReportAdapter adapter;


    @Override
    public void onStart() {
        super.onStart();
        // Sets this fragment as the presenter's view, which both network callbacks read through
        // presenter.view.
        attachView(this);
        getSytalioTimeLayout().setVisibility(View.VISIBLE);
        // Assumes the host activity is a ReportActivity and fills the room spinner from its room
        // list.
        initRoomSpinner(((ReportActivity) getBaseActivity()).rooms, -1);
    }

    @Override
    public void submitReport() {
        if (adapter != null) {
            BottlePresenter presenter = (BottlePresenter) getViewModel();
            BaseRecyclerAdapter baseRecyclerAdapter = adapter;
            List reports = baseRecyclerAdapter.getItems();
            String text = getSytalioText().getText().toString();
            // startFlag 0 means leading whitespace is still being skipped; 1 means the scan has
            // moved to the end. A character counts as whitespace when its code is 32 or less.
            int startIndex = 0;
            int endIndex = text.length() - 1;
            int startFlag = 0;

            // Trim leading and trailing whitespace
            while (startIndex <= endIndex) {
                boolean whiteSpace;
                int current;
                if (startFlag == 0) {
                    current = text.charAt(startIndex);
                    byte space = 32;
                    whiteSpace = current <= space;
                    if (startFlag == 0) {
                        if (!whiteSpace) {
                            startFlag = 1;
                        } else {
                            ++startIndex;
                        }
                    } else if (!whiteSpace) {
                        break;
                    } else {
                        --endIndex;
                    }
                } else {
                    current = text.charAt(endIndex);
                    byte space = 32;
                    whiteSpace = current <= space;
                    if (startFlag == 0) {
                        if (!whiteSpace) {
                            startFlag = 1;
                        } else {
                            ++startIndex;
                        }
                    } else if (!whiteSpace) {
                        break;
                    } else {
                        --endIndex;
                    }
                }
            }

            // Example: "  9:30 " moves startIndex to 2 and endIndex to 5, giving "9:30". Empty or
            // all-whitespace text yields "".
            String bottleTime = text.subSequence(startIndex, endIndex + 1).toString();

            BaseView view = presenter.view;
            if (view != null) {
                // SaveResponseCallback dismisses this dialog on both success and failure.
                view.showProgressDialog();
            }
            GsonBuilder builder = new GsonBuilder();
            // A missing preferences object or key leaves the user id empty.
            String userId = "";
            SharedPreferences preferences = AppPrefs.preferences;
            if (preferences != null) {
                String string = preferences.getString("pref_user_id", "");
                if (string != null) {
                    userId = string;
                }
            }
            // The serializer registered for ReportEntity writes each report with the user id and
            // bottle time; the type token tells Gson the list's element type.
            JsonElement element = builder.registerTypeAdapter(ReportEntity.class, new ReportBottleSerializer(userId, bottleTime)).create()
                    .toJsonTree(reports, new ReportListTypeToken().getType());
            JsonObject object = new JsonObject();
            // The request body is an object whose "bottle" field holds the serialised array.
            object.add("bottle", element.getAsJsonArray());
            new DataApiClient().dataApi.updateBottle(object).enqueue(new SaveResponseCallback(presenter));
        }
    }

    @Override
    public void loadReport(boolean loadFromOnline) {
        final int roomPosition = getRoomSpinner().getSelectedItemPosition();
        String roomId;

        // showReports turns the refresh indicator off when the list arrives.
        getRefreshLayout().setRefreshing(true);
        // Position 0 means all rooms and sends "all"; any other position indexes getRooms()
        // directly, so the spinner order must match that list.
        if (roomPosition != 0) {
            roomId = ((RoomEntity) getRooms().get(roomPosition)).getId();
        } else {
            roomId = "all";
        }
        BottlePresenter presenter = (BottlePresenter) getViewModel();
        ReportsLoadCallback callback = new ReportsLoadCallback(presenter);
        ApiService service = new DataApiClient().dataApi;
        String token = "";
        SharedPreferences centrePreferences = AppPrefs.preferences;
        String centreId;
        // Each preference falls back to "" when the preferences object or value is absent.
        if (centrePreferences == null || (centreId = centrePreferences.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPreferences = AppPrefs.preferences;
        String userId;
        if (userPreferences == null || (userId = userPreferences.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        SharedPreferences tokenPreferences = AppPrefs.preferences;
        if (tokenPreferences != null) {
            String string = tokenPreferences.getString("pref_user_tkn", "");
            if (string != null) {
                token = string;
            }
        }
        // The request is asynchronous; the result arrives through ReportListCallback, then
        // ReportsLoadCallback, then showReports.
        service.getBottleReports(centreId, roomId, userId, token).enqueue(new ReportListCallback(callback));
    }

    @Override
    public void clearInputs() {
        // Resets the time text and, in place, every row's note and amount.
        getSytalioText().setText("");
        BaseRecyclerAdapter baseRecyclerAdapter = adapter;
        if (baseRecyclerAdapter != null) {
            List reports = baseRecyclerAdapter.getItems();
            Iterator iterator = reports.iterator();

            while (iterator.hasNext()) {
                Object report = iterator.next();
                ((ReportEntity) report).setNote("");
                ((ReportEntity) report).setAmount(0);
            }

            // Rebinding moves each spinner back to the blank entry, since 0 / 5 selects index 0.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showReports(@Nullable List<ReportEntity> reports) {
        getRefreshLayout().setRefreshing(false);
        // A new adapter per load means edits that were never submitted are dropped with the old
        // list.
        adapter = new BottleReportAdapter(getBaseActivity(), this, reports);
        SwipeListView recyclerView = getRecyclerView();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemAction(@Nullable Object item, @NonNull View view, int position) {
        // Item actions are not handled on this screen
    }

    @Override
    public Class<BottlePresenter> getPresenterClass() {
        // The base fragment uses this class for the presenter; getViewModel() is cast to it above.
        return BottlePresenter.class;
    }
}
