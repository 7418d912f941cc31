package app.evacuation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;

import n.o.c.h_2;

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
        h_2.e(adapter, "this$0");
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        h_2.e(viewHolder, "this$1");
        Object obj = adapter.items.get(viewHolder.getAdapterPosition());
        h_2.d(obj, "adapterItems[adapterPosition]");
        BaseEntity userEntity = (UserEntity) obj;
        userEntity.setChecked(true ^ userEntity.isChecked());
        adapter.g(viewHolder.getAdapterPosition());
    }
}
