/*
 * Lists a child's injury reports. Each row shows the incident date, the location and whether a
 * parent signature is present, in red when it is not. Each bind attaches an InjuryClickListener
 * that holds the item and its position and forwards taps to the ItemActionListener passed into the
 * constructor.
 */
package app.incidentreports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.kindalin.R;

import java.util.List;

public final class InjuryAdapter extends BaseRecyclerAdapter {

    public InjuryAdapter(Context context, List<InjuryEntity> list, ItemActionListener listener) {
        super();
        setContext(context);
        setItems(list);

        this.itemActionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        Context context = parent.getContext();
        // The context is replaced with the parent's on every holder creation, so the getColor
        // calls made during binding use the RecyclerView's context.
        setContext(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_parent_incident_reports, parent, false);
        return new InjuryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder abstractHolder, int position) {
        InjuryViewHolder holder = (InjuryViewHolder) abstractHolder;
        InjuryEntity item = (InjuryEntity) adapterItems.get(position);

        holder.dateView.setText(item.getIncidentDate());
        holder.locationView.setText(item.getLocation());
        // A null or empty signature counts as unsigned. Any non-empty string, even whitespace,
        // counts as signed.
        if (item.getParentSignature() == null || item.getParentSignature().length() == 0) {
            holder.signatureView.setText(R.string.not_signed);
            holder.signatureView.setTextColor(getContext().getColor(R.color.red));
        } else {
            holder.signatureView.setText(R.string.signed);
            holder.signatureView.setTextColor(getContext().getColor(R.color.colorSigned));
        }
        // A new listener is made on every bind and captures the position at bind time. It keeps
        // reporting that index if the list shifts without a rebind.
        holder.layout.setOnClickListener(new InjuryClickListener(this, item, position));
    }

    public final class InjuryViewHolder extends RecyclerView.ViewHolder {
        public final View layout;

        public final TextView dateView;

        public final TextView locationView;

        public final TextView signatureView;

        public InjuryViewHolder(View view) {
            super(view);

            layout = view.findViewById(ViewIds.item_parent_incident_reports_item);
            dateView = view.findViewById(ViewIds.item_parent_incident_reports_date);
            locationView = view.findViewById(ViewIds.item_parent_incident_reports_location);
            signatureView = view.findViewById(ViewIds.item_parent_incident_reports_signature);
        }
    }
}
