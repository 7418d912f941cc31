/*
 * Row tap handler for a selectable staff list. It flips the checked flag of the user at the
 * holder's current position, then asks the adapter to rebind that row so the checkbox shows the
 * new state.
 */
package au.com.dortelio.reflection.staff;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;

import kotlin.jvm.internal.Intrinsics;

public final class StaffItemClickListener implements View.OnClickListener {
    public final StaffAdapter adapter;
    public final StaffAdapter.StaffViewHolder holder;

    public StaffItemClickListener(StaffAdapter staffAdapter,
            StaffAdapter.StaffViewHolder staffViewHolder) {
        this.adapter = staffAdapter;
        this.holder = staffViewHolder;
    }

    @Override
    public final void onClick(View view) {
        StaffAdapter staffAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(staffAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        // The position is read when the click happens, not when the listener was created, because
        // one listener serves a holder across many bindings.
        Object obj = staffAdapter.adapterItems.get(viewHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[adapterPosition]");
        UserEntity userEntity = (UserEntity) obj;
        userEntity.setChecked(!userEntity.isChecked());
        staffAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
    }
}
