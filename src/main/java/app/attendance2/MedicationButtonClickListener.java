package app.attendance2;

import android.view.View;

import app.common.recycler.ItemActionListener;

// The medication button of a child row: hands the child to the kiosk, which opens the child's medication.
public final class MedicationButtonClickListener implements View.OnClickListener {
    public final AttendanceModeAdapter adapter;
    public final AttendanceModeAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        ItemActionListener listener = adapter.itemActionListener;
        if (listener != null && position >= 0 && position < adapter.adapterItems.size()) {
            listener.onItemAction(adapter.adapterItems.get(position), view, position);
        }
    }

    public MedicationButtonClickListener(AttendanceModeAdapter adapter, AttendanceModeAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
