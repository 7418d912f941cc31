/*
 * Handles a tap on a room row of the people list in multi-select mode. The tapped entry's checked
 * flag flips, and every entry sharing its room id, the tapped one included, gets the same flag and
 * is redrawn. In single-select mode (headerCheckHidden true), or for a row with no adapter
 * position, the tap does nothing.
 */
package app.adapter.room;

import android.view.View;

import au.com.dortelio.entity.UserEntity;

public final class RoomCheckClickListener implements View.OnClickListener {
    public final PeopleAdapter adapter;
    public final PeopleAdapter.PeopleViewHolder holder;

    public RoomCheckClickListener(PeopleAdapter peopleAdapter, PeopleAdapter.PeopleViewHolder peopleViewHolder) {
        this.adapter = peopleAdapter;
        this.holder = peopleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PeopleAdapter peopleAdapter = this.adapter;
        PeopleAdapter.PeopleViewHolder peopleViewHolder = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(peopleAdapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(peopleViewHolder, "this$1");
        if (!peopleAdapter.headerCheckHidden && peopleViewHolder.getAdapterPosition() >= 0) {
            UserEntity userEntity = peopleAdapter.adapterItems.get(peopleViewHolder.getAdapterPosition());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userEntity, "adapterItems[adapterPosition]");
            UserEntity userEntity2 = userEntity;
            userEntity2.setChecked(!userEntity2.isChecked());
            // Apply the room's checked state to every entry of the same room.
            int i2 = 0;
            // i2 tracks each entry's position for notifyItemChanged. Example: tapping an unchecked
            // room whose id two children also carry checks all three entries and redraws three
            // rows.
            for (UserEntity userEntity3 : peopleAdapter.adapterItems) {
                int i3 = i2 + 1;
                if (kotlin.jvm.internal.Intrinsics.areEqual(userEntity3.getRoomId(), userEntity2.getRoomId())) {
                    userEntity3.setChecked(userEntity2.isChecked());
                    peopleAdapter.notifyItemChanged(i2);
                }
                i2 = i3;
            }
        }
    }
}
