/*
 * Flips a person row's checked flag when its checkbox is tapped, then asks the adapter to rebind
 * that row. The UserEntity items held by UserAdapter therefore stay the record of who is ticked,
 * and ReportUploadCallback later reads that record.
 */
package app.evacuation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;

import kotlin.jvm.internal.Intrinsics;

public final class CheckboxClickListener implements View.OnClickListener {
    public final UserAdapter.ViewHolder viewHolder;
    public final UserAdapter adapter;

    public CheckboxClickListener(UserAdapter adapter, UserAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        UserAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        // Uses the holder's current adapter position rather than one captured at bind time, so the
        // right entity is toggled even after rows have shifted.
        Object obj = adapter.adapterItems.get(viewHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[adapterPosition]");
        BaseEntity userEntity = (UserEntity) obj;
        userEntity.setChecked(true ^ userEntity.isChecked());
        adapter.notifyItemChanged(viewHolder.getAdapterPosition());
    }
}
