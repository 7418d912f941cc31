/*
 * Toggles the tapped post's selection and deselects the adapter's remembered selection when it is
 * a different post.
 */
package app.relatedpost;

import android.view.View;

import au.com.dortelio.entity.MediaEntity;

import java.util.Objects;

public final class RelatedPostClickListener implements View.OnClickListener {
    public final RelatedPostAdapter adapter;
    public final RelatedPostAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        MediaEntity entity = (MediaEntity) adapter.adapterItems.get(holder.getAdapterPosition());
        entity.setSelected(!entity.isSelected());
        // Only one post stays selected: clear the previously selected one when another is tapped
        if (adapter.selectedEntity != null) {
            // Ids are compared, so tapping the remembered post again only toggles it; with A
            // selected, tapping B selects B and clears A.
            if (!Objects.equals(adapter.selectedEntity.getId(), entity.getId())) {
                adapter.selectedEntity.setSelected(false);
            }
        }
        // The full rebind refreshes checkboxes and lets binding record the new selection.
        adapter.notifyDataSetChanged();
    }

    public RelatedPostClickListener(RelatedPostAdapter adapter, RelatedPostAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
