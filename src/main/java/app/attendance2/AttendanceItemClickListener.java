/*
 * Toggles a kiosk child row: the child at the holder's current position is added to or removed
 * from adapter.entities, and the checkbox follows. When adapter.showAttendance is set, it also
 * broadcasts locally whether the pick is a sign-out. For a new pick it also sends the child's id
 * and name.
 */
package app.attendance2;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import au.com.dortelio.entity.ReportEntity;

// A child row of the kiosk: picks or drops the child; in the attendance list it also tells the kiosk whether the
// pick signs in or out and has the picked child checked (previous attendance, injuries).
public final class AttendanceItemClickListener implements View.OnClickListener {
    public final AttendanceModeAdapter adapter;
    public final AttendanceModeAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A holder with no valid position, such as -1 during a layout change, is ignored.
        if (position < 0 || position >= adapter.adapterItems.size()) {
            return;
        }
        ReportEntity item = adapter.adapterItems.get(position);
        // Membership in entities, not the checkbox, decides the new state, so repeated taps
        // alternate.
        boolean checked = !adapter.entities.contains(item);
        if (checked) {
            adapter.entities.add(item);
        } else {
            adapter.entities.remove(item);
        }
        holder.checkBox.setChecked(checked);
        if (!adapter.showAttendance) {
            return;
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(adapter.getContext());
        Intent intent = new Intent("intent_filter_attendance");
        // True only when the child has a sign-in parent and no sign-out parent yet.
        intent.putExtra("intent_attendance_sign_out", adapter.hasSignInParent(item) && !adapter.hasSignOutParent(item));
        broadcastManager.sendBroadcast(intent);
        if (checked) {
            Intent checkIntent = new Intent("intent_filter_child_checked");
            // The child's id is put under the key intent_attendance_sign_out.
            checkIntent.putExtra("intent_attendance_sign_out", item.getChildId());
            checkIntent.putExtra("intent_attendance_child_name", item.getChild());
            broadcastManager.sendBroadcast(checkIntent);
        }
    }

    public AttendanceItemClickListener(AttendanceModeAdapter adapter, AttendanceModeAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
