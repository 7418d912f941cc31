/*
 * Binds incident records to the rows of a RecyclerView and routes row taps back to the hosting
 * context. The constructor stores the context and items and takes the context as the
 * ItemActionListener. onCreateViewHolder inflates each row and builds an IncidentViewHolder, which
 * looks up its views once and attaches the item and delete click listeners. onBindViewHolder then
 * fills those views from the InjuryEntity at the given position. The selected state of the row's
 * front view comes from the incident's signature together with the staff type and user id read
 * from AppPrefs.preferences.
 */
package app.incident.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppPrefs;

import app.mvvm.ui.BaseRecyclerAdapter;

import app.common.recycler.ItemActionListener;

import app.resources.ViewIds;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IncidentListAdapter extends BaseRecyclerAdapter {

    /**
     * The context must implement ItemActionListener: the cast below throws ClassCastException
     * otherwise, so the adapter can only be built from a context that handles item actions.
     */
    public IncidentListAdapter(Context ctx, List<InjuryEntity> incidents) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(incidents, "incidents");
        this.setContext(ctx);
        this.setItems(incidents);
        this.itemActionListener = (ItemActionListener) ctx;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches onCreateViewHolder, which returns an IncidentViewHolder for every view
        // type.
        IncidentViewHolder incidentItemHolder = (IncidentViewHolder)holder;
        Intrinsics.checkNotNullParameter(incidentItemHolder, "holder");
        Object item = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        InjuryEntity incidentItem = (InjuryEntity) item;

        incidentItemHolder.nameView.setText(incidentItem.getChild());
        // Status text depends only on whether the parent signature is null: null gives the
        // unsigned string, any other value gives the signed one.
        incidentItemHolder.statusView.setText(incidentItem.getParentSignature() == null ? getContext().getString(R.string.unsigned ) : getContext().getString(R.string.signed ));
        incidentItemHolder.staffView.setText(incidentItem.getStaffName());
        if (incidentItem.getDateAdded() != null) {
            // The pattern dd MMM, yyyy gives the day, the abbreviated month name and a four-digit
            // year.
            incidentItemHolder.timeView.setText(incidentItem.getDateAdded().getDateString("dd MMM, yyyy"));
        }

            // Show audit details if any
        if (incidentItem.getViewed() == null || incidentItem.getViewed().isEmpty()) {
            incidentItemHolder.viewedLayout.setVisibility(View.GONE);
        } else {
            incidentItemHolder.viewedLayout.setVisibility(View.VISIBLE);
            // The count is the size of the viewed list, so three entries show "3".
            incidentItemHolder.viewedCountView.setText(String.valueOf(incidentItem.getViewed().size()));

                // Show last viewer
            UserEntity lastViewer = incidentItem.getViewed().get(incidentItem.getViewed().size() - 1);

            String lastViewFormat = getContext().getString(R.string.last_view_holder);
            Intrinsics.checkNotNullExpressionValue(lastViewFormat, "mCtx.getString(R.string.last_view_holder)");
            Object[] objArr = new Object[1];
            BaseEntity.DateEntity lastViewDate = lastViewer.getDatetime();
            // A viewer entry without a datetime fails this check and throws instead of showing
            // partial text.
            Intrinsics.checkNotNull(lastViewDate);
            // The user name and the formatted date are joined with no separator of their own; the
            // leading space in the pattern keeps them apart. The one-element array supplies the
            // argument for last_view_holder.
            objArr[0] = Intrinsics.stringPlus(lastViewer.getUser(), lastViewDate.getDateString(" dd MMM, yyy hh:mm a"));
            String lastViewText = String.format(lastViewFormat, Arrays.copyOf(objArr, 1));
            Intrinsics.checkNotNullExpressionValue(lastViewText, "java.lang.String.format(format, *args)");

            incidentItemHolder.lastViewView.setText(lastViewText);
        }

        // A missing preferences store and a missing key both fall back to an empty staff type,
        // which counts as non-admin below.
        SharedPreferences preferences = AppPrefs.preferences;
        String staffType = preferences == null ? null : preferences.getString("pref_staff_type", "");
        if (staffType == null) {
            staffType = "";
        }

        // Signed incidents are selected; unsigned ones only for non-admin staff who did not create them
        String parentSignature = incidentItem.getParentSignature();
        boolean selected = false;
        if (parentSignature == null || parentSignature.isEmpty()) {
            if (!staffType.equals("admin")) {
                SharedPreferences userPreferences = AppPrefs.preferences;
                // Same fallback as the staff type: with no stored user id, the empty string is
                // compared against the incident's staff id.
                String userId = userPreferences == null ? null : userPreferences.getString("pref_user_id", "");
                if (userId == null) {
                    userId = "";
                }
                // Example: an unsigned incident, staff type "educator", stored user id "12": staff
                // id "12" leaves the row unselected, while staff id "7" selects it. For an admin
                // an unsigned row stays unselected.
                selected = !userId.equals(incidentItem.getStaffId());
            }
        } else {
            selected = true;
        }

        // The selected state is set on every bind, so a recycled holder never keeps the selection
        // of a previous item.
        incidentItemHolder.frontView.setSelected(selected);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // The adapter's context is replaced with the parent's, so later getString calls in
        // onBindViewHolder use the RecyclerView's context.
        this.setContext(context);

        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_incident_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new IncidentViewHolder(view);
    }

    /**
     * Inner, not static, so its listeners can receive the enclosing adapter; it caches the row's
     * views so that binding needs no lookups.
     */
    public final class IncidentViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView statusView;
        public final TextView staffView;
        public final TextView timeView;
        public final TextView viewedCountView;
        public final LinearLayout viewedLayout;
        public final TextView lastViewView;
        public final View frontView;

        public IncidentViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(IncidentListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            // Each lookup is null-checked, so the inflated item_incident_list layout must contain
            // every one of these ids or construction throws.
            CustomClickTextView item_incident_list_tv_name = view.findViewById(ViewIds.item_incident_list_tv_name);
            Intrinsics.checkNotNullExpressionValue(item_incident_list_tv_name, "view.item_incident_list_tv_name");
            this.nameView = item_incident_list_tv_name;
            CustomTextView item_incident_list_tv_status = view.findViewById(ViewIds.item_incident_list_tv_status);
            Intrinsics.checkNotNullExpressionValue(item_incident_list_tv_status, "view.item_incident_list_tv_status");
            this.statusView = item_incident_list_tv_status;
            CustomClickTextView item_incident_list_tv_staff = view.findViewById(ViewIds.item_incident_list_tv_staff);
            Intrinsics.checkNotNullExpressionValue(item_incident_list_tv_staff, "view.item_incident_list_tv_staff");
            this.staffView = item_incident_list_tv_staff;
            CustomClickTextView item_incident_list_tv_time = view.findViewById(ViewIds.item_incident_list_tv_time);
            Intrinsics.checkNotNullExpressionValue(item_incident_list_tv_time, "view.item_incident_list_tv_time");
            this.timeView = item_incident_list_tv_time;
            CustomTextView item_incident_list_tv_viewed = view.findViewById(ViewIds.item_incident_list_tv_viewed);
            Intrinsics.checkNotNullExpressionValue(item_incident_list_tv_viewed, "view.item_incident_list_tv_viewed");
            this.viewedCountView = item_incident_list_tv_viewed;
            LinearLayout item_incident_list_ll_viewed = view.findViewById(ViewIds.item_incident_list_ll_viewed);
            Intrinsics.checkNotNullExpressionValue(item_incident_list_ll_viewed, "view.item_incident_list_ll_viewed");
            this.viewedLayout = item_incident_list_ll_viewed;
            CustomTextView item_incident_list_tv_last_view = view.findViewById(ViewIds.item_incident_list_tv_last_view);
            Intrinsics.checkNotNullExpressionValue(item_incident_list_tv_last_view, "view.item_incident_list_tv_last_view");
            this.lastViewView = item_incident_list_tv_last_view;
            RelativeLayout item_injury_view_front = view.findViewById(ViewIds.item_injury_view_front);
            Intrinsics.checkNotNullExpressionValue(item_injury_view_front, "view.item_injury_view_front");
            this.frontView = item_injury_view_front;

            // Listeners are attached once per holder, not on each bind; they read the position at
            // click time, so they stay correct after the holder is rebound to another item.
            view.findViewById(ViewIds.item_injury_view_front_click).setOnClickListener(new IncidentItemClickListener(IncidentListAdapter.this, this));
            view.findViewById(ViewIds.item_injury_btn_delete).setOnClickListener(new IncidentDeleteClickListener(IncidentListAdapter.this, this));
        }
    }

}
