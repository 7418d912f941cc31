/*
 * Shows one row per checklist type with its sign-off state and its due time. A signed-off item
 * gets a check icon and the name and time of its first sign-off. An item that is not signed off
 * gets a warning icon when its due time, taken on the adapter's date, has passed. Row clicks go
 * through ItemClickListener to the itemActionListener set in the constructor.
 */
package app.checklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.kindalin.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ChecklistTypeAdapter extends BaseRecyclerAdapter<ChecklistEntity> {

	/**
	 * Parses the adapter's date joined to an item's due time, so both parts must fit this pattern
	 * together.
	 */
	public final SimpleDateFormat dateFormat =
			new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
	/**
	 * Day prefix for every due time, e.g. a due of "09:00" is parsed as this date plus " 09:00".
	 */
	public final String date;

	public ChecklistTypeAdapter(ItemActionListener clickListener,
			List<ChecklistEntity> itemEntities, String date) {
		this.date = date;
		setItems(itemEntities);
		this.itemActionListener = clickListener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		TypeViewHolder holder = (TypeViewHolder) viewHolder;
		ChecklistEntity itemEntity = adapterItems.get(position);
		holder.typeView.setText(itemEntity.getListType());
		// Stays empty unless the item is signed off and has at least one sign-off entry.
		String time = "";
		boolean completed = false;

		if (itemEntity.getStatus() != null && itemEntity.getStatus()
				.equals("SignedOff")) {

			holder.checkIcon.setVisibility(View.VISIBLE);
			List<ChecklistEntity> signOffs = itemEntity.getSignOff();

			if (signOffs != null && !signOffs.isEmpty()) {
				// Puts the staff name on the first line and the time in brackets below it, e.g.
				// "(02:15PM)".
				time = String.format(Locale.US, "%s\n(%s)",
						signOffs.get(0).getStaffName(),
						signOffs.get(0).getDateAdded().getDateString("hh:mma"));
			}

			completed = true;
		} else
			holder.checkIcon.setVisibility(View.GONE);

		// Hidden by default; only an overdue item that is not signed off turns it on below.
		holder.warningIcon.setVisibility(View.GONE);
		if (itemEntity.getDue() == null || itemEntity.getDue().isEmpty()) {
			holder.dueView.setVisibility(View.GONE);
		} else {
			holder.dueView.setVisibility(View.VISIBLE);
			holder.dueView.setText(String.format("Due by %s", itemEntity.getDue()));
			boolean showDue = false;
			// the warning is shown only for items not signed off whose due time has passed
			if (!completed) {
				// A null parse result or a bad date or due string throws, so showDue stays false
				// and the warning stays hidden.
				try {
					Date dueDate = dateFormat.parse(
							String.format("%s %s", date, itemEntity.getDue()));
					if (dueDate.getTime() < System.currentTimeMillis()) {
						showDue = true;
					}
				} catch (Exception e) {
					// nothing to do
				}
				holder.warningIcon.setVisibility(
						showDue ? View.VISIBLE : View.GONE);
			}
		}
		// Set on every bind so that a recycled row never keeps an earlier item's sign-off text.
		holder.timeView.setText(time);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_checklist_type, parent, false);
		return new TypeViewHolder(itemView);
	}

	public final class TypeViewHolder extends RecyclerView.ViewHolder {
		public TextView typeView;
		public TextView timeView;
		public TextView dueView;
		public ImageView checkIcon;
		public ImageView warningIcon;

		public TypeViewHolder(View itemView) {
			super(itemView);
			typeView = itemView.findViewById(R.id.item_checklist_tv_type);
			checkIcon = itemView.findViewById(R.id.item_checklist_imv_check);
			timeView = itemView.findViewById(R.id.item_checklist_tv_time);
			dueView = itemView.findViewById(R.id.item_checklist_tv_due);
			warningIcon =
					itemView.findViewById(R.id.item_checklist_imv_warming);
			itemView.findViewById(R.id.item_checklist_ll)
					.setOnClickListener(
							new ItemClickListener(ChecklistTypeAdapter.this,
									this));
		}
	}
}
