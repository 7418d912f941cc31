/*
 * RecyclerView adapter that shows ReportEntity records, one row per record, inflated from
 * item_child_detail. Each row shows the record's time, the staff member who made the change and
 * the change type. The list given to the constructor goes to setItems, and onBindViewHolder reads
 * adapterItems by position.
 */
package g.a.a.a.w1.nappyreport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;

import java.util.List;

public final class ReportDetailAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_child_detail, viewGroup, false);
        return new ReportDetailViewHolder(inflateLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReportDetailViewHolder reportDetailViewHolder = (ReportDetailViewHolder) viewHolder;
        ReportEntity reportEntity = (ReportEntity) this.adapterItems.get(i);
        // The timestamp is formatted with the pattern "hh:mm a", which shows only the time and no
        // date part.
        reportDetailViewHolder.timeText.setText(reportEntity.getTimestamp().getDateString("hh:mm a"));
        reportDetailViewHolder.staffText.setText(reportEntity.getChangeBy());
        reportDetailViewHolder.actionText.setText(reportEntity.getChangeType());
    }

    public final class ReportDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView actionText;

        public TextView staffText;

        public TextView timeText;

        /**
         * Views are looked up once per holder and reused across binds, so the layout must contain
         * all three ids as CustomTextView views.
         */
        public ReportDetailViewHolder(View view) {
            super(view);
            this.timeText = (CustomTextView) view.findViewById(ViewIds.item_child_detail_time);
            this.staffText = (CustomTextView) view.findViewById(ViewIds.item_child_detail_staff);
            this.actionText = (CustomTextView) view.findViewById(ViewIds.item_child_detail_action);
        }
    }

    public ReportDetailAdapter(List<ReportEntity> list) {
        super();
        setItems(list);
    }
}
