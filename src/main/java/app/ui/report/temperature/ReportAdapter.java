/*
 * RecyclerView adapter for the temperature report. Each row shows a child's name and avatar and an
 * editable field whose entry is kept in the report's comments. Tapping the row's check icon copies
 * the edited text back into the report and passes the report to the item action listener.
 */
package app.ui.report.temperature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.common.recycler.ItemActionListener;
import app.mvvm.ui.BaseRecyclerAdapter;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;

import java.util.List;

public final class ReportAdapter extends BaseRecyclerAdapter<ReportEntity> {

    public ReportAdapter(Context context, ItemActionListener listener, List<ReportEntity> items) {
        setContext(context);
        setItems(items);
        // The listener receives the report with its new text, the clicked view and the row
        // position.
        itemActionListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemperatureViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report_temperature, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TemperatureViewHolder vh = (TemperatureViewHolder) holder;
        ReportEntity item = getAdapterItems().get(position);
        vh.nameText.setText(item.getChild());
        // The temperature is kept in the comments field, both when it is shown here and when
        // onClick saves it.
        vh.temperatureEdit.setText(item.getComments());
        // The avatar is loaded using the child's id.
        UiUtils.INSTANCE.loadProcessedImage(getContext(), vh.avatarImage, item.getChildId(), "children", false);
    }

    public final class TemperatureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameText;
        public final ImageView avatarImage;
        public final EditText temperatureEdit;

        TemperatureViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_report_tv_name);
            avatarImage = itemView.findViewById(R.id.item_report_imv_avatar);
            temperatureEdit = itemView.findViewById(R.id.item_report_edt_temperature);
            // Only the check icon is clickable. Edits in the text field are read when the icon is
            // tapped.
            itemView.findViewById(R.id.item_report_imv_check).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION (-1) means the holder is no longer bound to a row, so the tap is
            // ignored.
            if (position < 0 || itemActionListener == null) return;
            ReportEntity item = getAdapterItems().get(position);
            // The typed value is written into the model first, so the listener receives the report
            // with that value.
            item.setComments(temperatureEdit.getText().toString());
            itemActionListener.onItemAction(item, v, position);
        }
    }
}
