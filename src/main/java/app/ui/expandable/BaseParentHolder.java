package app.ui.expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.tree.TreeItem;

/** Row holder of a group of an {@link ExpandableAdapter}; a click on the row expands or collapses the group. */
public abstract class BaseParentHolder<P extends TreeItem<C>, C> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public boolean expanded;
    public ExpandableAdapter<P, C, ?, ?> expandableAdapter;

    public BaseParentHolder(View itemView) {
        super(itemView);
    }

    /** Called when the group is expanded or collapsed by the user; {@code expanded} is the state before the change. */
    public void onExpansionToggled(boolean expanded) {
    }

    @Override
    public void onClick(View view) {
        int flatPosition = getAdapterPosition();
        if (expandableAdapter == null || flatPosition == RecyclerView.NO_POSITION) {
            return;
        }
        boolean wasExpanded = expanded;
        expanded = !wasExpanded;
        onExpansionToggled(wasExpanded);
        if (wasExpanded) {
            expandableAdapter.collapseNode(expandableAdapter.flatNodes.get(flatPosition), flatPosition, true);
        } else {
            expandableAdapter.expandNode(expandableAdapter.flatNodes.get(flatPosition), flatPosition, true);
        }
    }
}
