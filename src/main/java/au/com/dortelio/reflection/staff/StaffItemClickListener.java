package au.com.dortelio.reflection.staff;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;

import n.o.c.h_2;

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
        RecyclerView.a0 viewHolder = this.holder;
        h_2.e(staffAdapter, "this$0");
        h_2.e(viewHolder, "this$1");
        Object obj = staffAdapter.adapterItems.get(viewHolder.m());
        h_2.d(obj, "adapterItems[adapterPosition]");
        UserEntity userEntity = (UserEntity) obj;
        userEntity.setChecked(!userEntity.isChecked());
        staffAdapter.g(viewHolder.m());
    }
}
