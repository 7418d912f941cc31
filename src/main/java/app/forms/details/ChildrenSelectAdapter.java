/*
 * Lists entities as checkable rows, each labelled with the entity's group title. Each bind sets
 * the checkbox from the entity's checked flag and attaches a fresh listener that flips that flag
 * on click, so the entity list itself holds the user's selection.
 */
package app.forms.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;

import app.resources.ViewIds;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.List;

public final class ChildrenSelectAdapter extends BaseRecyclerAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        ChildViewHolder childViewHolder = (ChildViewHolder) viewHolder;
        Object obj = this.adapterItems.get(i2);
        BaseEntity baseEntity = (BaseEntity) obj;
        childViewHolder.checkBox.setChecked(baseEntity.isChecked());
        childViewHolder.nameView.setText(baseEntity.getGroupTitle());
        // A new listener on every bind replaces the one from the holder's previous item, so a
        // recycled row toggles the entity it now shows.
        childViewHolder.checkBox.setOnClickListener(new ChildCheckClickListener(baseEntity));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_form_details_select_children, viewGroup, false);
        return new ChildViewHolder(inflate);
    }

    /**
     * Items are cast to BaseEntity when bound, so the list may hold any BaseEntity subtype.
     */
    public ChildrenSelectAdapter(List<? extends BaseEntity> list) {
        setItems(list);
    }

    public final class ChildViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView nameView;

        public ChildViewHolder(View view) {
            super(view);
            // Both views are looked up once per holder and reused on every bind.
            CheckBox checkBox2 = (CheckBox) view.findViewById(ViewIds.item_form_details_cbx_select_children);
            this.checkBox = checkBox2;
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_form_details_text_children_name);
            this.nameView = customTextView;
        }
    }
}
