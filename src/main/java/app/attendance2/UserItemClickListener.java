/*
 * Click handler for a user row that keeps at most one entry in the adapter's selectedUsers list.
 */
package app.attendance2;

import android.view.View;

import au.com.dortelio.entity.UserEntity;

import java.util.Objects;

public final class UserItemClickListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final UserListAdapter.UserViewHolder holder;

    @Override
    public final void onClick(View view) {
        Object item = adapter.adapterItems.get(holder.getAdapterPosition());
        UserEntity entity = (UserEntity) item;
        // Only one user can be selected at a time
        if (adapter.selectedUsers.size() > 0) {
            // Users are matched by id, so tapping the selected user again does nothing and never
            // clears the selection.
            if (Objects.equals(entity.getId(), adapter.selectedUsers.get(0).getId())) {
                return;
            }

            adapter.selectedUsers.get(0).setChecked(false);
            adapter.selectedUsers.remove(0);
        }

        adapter.selectedUsers.add(entity);
        entity.setChecked(true);
        // The whole list is redrawn because both the previous and the new row change their checked
        // state.
        adapter.notifyDataSetChanged();
    }

    public UserItemClickListener(UserListAdapter adapter, UserListAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
