/*
 * Handles a tap on a child row of the people list. In multi-select mode (headerCheckHidden false)
 * it flips the entry's checked flag and the row's checkbox directly. In single-select mode it
 * unchecks the previous selection, flips the tapped entry and asks the adapter to redraw the
 * affected rows.
 */
package app.adapter.room;

import android.view.View;

import au.com.dortelio.entity.UserEntity;

import java.util.Collection;
import java.util.Iterator;

public final class ChildCheckClickListener implements View.OnClickListener {
    public final PeopleAdapter adapter;
    public final PeopleAdapter.PeopleViewHolder holder;

    public ChildCheckClickListener(PeopleAdapter peopleAdapter, PeopleAdapter.PeopleViewHolder peopleViewHolder) {
        this.adapter = peopleAdapter;
        this.holder = peopleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PeopleAdapter peopleAdapter = this.adapter;
        PeopleAdapter.PeopleViewHolder peopleViewHolder = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(peopleAdapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(peopleViewHolder, "this$1");
        Collection<?> users = peopleAdapter.getItems();
        // Ignores the tap while the item list is null or empty, or while the holder has no adapter
        // position; RecyclerView reports -1 for a row that is not bound.
        if (users == null || users.isEmpty() || peopleViewHolder.getAdapterPosition() < 0) {
            return;
        }
        UserEntity userEntity = peopleAdapter.adapterItems.get(peopleViewHolder.getAdapterPosition());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userEntity, "adapterItems[adapterPosition]");
        UserEntity userEntity2 = userEntity;
        if (!peopleAdapter.headerCheckHidden) {
            // The model flag and the checkbox are flipped separately, with no notify call, so the
            // row is not rebound; both must be flipped to stay in step.
            userEntity2.setChecked(!userEntity2.isChecked());
            peopleViewHolder.checkBox.setChecked(!peopleViewHolder.checkBox.isChecked());
            return;
        }
        // Single selection: clicking the already selected child does nothing.
        if (!peopleAdapter.getCheckedUsers().isEmpty()
                && kotlin.jvm.internal.Intrinsics.areEqual(userEntity2.getId(), peopleAdapter.getCheckedUsers().get(0).getId())) {
            return;
        }
        // Finds the index of the first checked entry that is not a room entry. The first entry of
        // getCheckedUsers() is then unchecked and the row at that index is redrawn. The loop stops
        // at the first such entry, so at most one row is cleared here.
        int i2 = 0;
        Iterator<UserEntity> it = peopleAdapter.adapterItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            int i3 = i2 + 1;
            UserEntity next = it.next();
            if (!next.isRoomObject() && next.isChecked()) {
                peopleAdapter.getCheckedUsers().get(0).setChecked(false);
                peopleAdapter.notifyItemChanged(i2);
                break;
            }
            i2 = i3;
        }
        // The tapped entry is flipped last and its row is redrawn from the model, so the checkbox
        // follows the flag.
        userEntity2.setChecked(!userEntity2.isChecked());
        peopleAdapter.notifyItemChanged(peopleViewHolder.getAdapterPosition());
    }
}
