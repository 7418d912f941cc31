/*
 * Lists visitors from BaseRecyclerAdapter's items, one name and checkbox per row. The check state
 * shown comes from each UserEntity's own flag, read on bind. Clicks on the row and on the checkbox
 * go to one UserItemClickListener per holder, which gets this adapter and the holder.
 */
package app.attendance2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

import app.mvvm.ui.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

// The visitors signed in today (kiosk visitor sign-out); the picked visitor is kept in selectedUsers.
public final class UserListAdapter extends BaseRecyclerAdapter<UserEntity> {
    /**
     * A final reference, so the same list object lives as long as the adapter; it starts empty.
     */
    public final ArrayList<UserEntity> selectedUsers = new ArrayList<>();

    public UserListAdapter(AttendanceModeActivity activity, List<UserEntity> users) {
        super();
        setContext(activity);
        setItems(users);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder holder = (UserViewHolder) viewHolder;
        UserEntity user = adapterItems.get(position);
        holder.nameView.setText(user.getName());
        // Rebinding from isChecked makes a recycled row show its own visitor's state.
        holder.checkBox.setChecked(user.isChecked());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_attendance_visitor, parent, false);
        return new UserViewHolder(view);
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final CheckBox checkBox;

        public UserViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_attendance_visitor_tv_name);
            checkBox = itemView.findViewById(R.id.item_attendance_visitor_cb);
            // Created once per holder, not on every bind, and given the holder itself, whose row
            // changes as it is recycled.
            UserItemClickListener listener = new UserItemClickListener(UserListAdapter.this, this);
            itemView.setOnClickListener(listener);
            // The CheckBox takes its own clicks, so without this listener a tap on the box would
            // not reach the row's listener.
            checkBox.setOnClickListener(listener);
        }
    }
}
