/*
 * Shows a list of forms in a RecyclerView, one row per FormBuilderEntity with its name and
 * description. Each holder gets one click listener when it is created, and that listener forwards
 * clicks to the hosting context as an item action. Binding only refreshes the two text views, so
 * click handling does not depend on when a row is bound.
 */
package app.forms.builder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;

import app.common.recycler.ItemActionListener;

import app.resources.ViewIds;

import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.List;

public final class FormBuilderAdapter extends BaseRecyclerAdapter {
    /**
     * The context must implement ItemActionListener, or this cast throws ClassCastException. The
     * same context is both the inflation context and the receiver of row clicks.
     */
    public FormBuilderAdapter(Context context, List<FormBuilderEntity> list) {
        setContext(context);
        setItems(list);
        this.itemActionListener = (ItemActionListener) context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        // Items are cast to FormBuilderEntity, so every item in the list must be one.
        FormViewHolder formViewHolder = (FormViewHolder) viewHolder;
        Object obj = this.adapterItems.get(i2);
        FormBuilderEntity formBuilderEntity = (FormBuilderEntity) obj;
        formViewHolder.nameView.setText(formBuilderEntity.getFormName());
        formViewHolder.descriptionView.setText(formBuilderEntity.getFormDescription());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_form_builder, viewGroup, false);
        return new FormViewHolder(inflate);
    }

    public final class FormViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionView;
        public final TextView nameView;

        public FormViewHolder(View view) {
            super(view);
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_form_tv_name);
            this.nameView = customClickTextView;
            CustomClickTextView customClickTextView2 = (CustomClickTextView) view.findViewById(ViewIds.item_form_tv_description);
            this.descriptionView = customClickTextView2;
            view.setOnClickListener(new FormItemClickListener(FormBuilderAdapter.this, this));
        }
    }
}
