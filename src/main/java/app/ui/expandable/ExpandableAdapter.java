/*
 * Shows groups and their children as one flat list of rows. flatNodes holds one node per visible
 * row, and an open group's child nodes sit right after it. A click on a group row goes through
 * BaseParentHolder to expandNode or collapseNode, which splice the children into or out of
 * flatNodes and notify the RecyclerView. expand and expandAll do the same from code.
 */
package app.ui.expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.tree.TreeItem;
import app.ui.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over groups ({@link TreeItem}) and their children, shown as one flat list of
 * {@link TreeNode}s. In a TreeNode, {@code expanded} marks a group node and {@code selected} an open group.
 */
@SuppressWarnings("unchecked")
public abstract class ExpandableAdapter<P extends TreeItem<C>, C, PVH extends BaseParentHolder<P, C>, CVH extends BaseChildHolder<C>>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    public List<P> parents;
    public List<TreeNode<P, C>> flatNodes;
    /**
     * Every RecyclerView this adapter is attached to, so that expand can reach group holders
     * already on screen.
     */
    public final List<RecyclerView> recyclerViews = new ArrayList<>();
    public PageListener listener;

    /** Told when the user opens or closes a group (flat adapter position of the group). */
    public interface PageListener {
        void onStateChange(int position);

        void onPageSelected(int position);
    }

    public ExpandableAdapter(List<? extends P> parents) {
        this.parents = (List<P>) parents;
        // Built here and again only by refreshItems; each group's open state comes from its
        // isInitiallyExpanded.
        this.flatNodes = buildFlatNodes(this.parents);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindParentViewHolder(PVH holder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH holder, int parentPosition, int childPosition, C child);

    private static <P extends TreeItem<C>, C> List<TreeNode<P, C>> buildFlatNodes(List<P> parents) {
        List<TreeNode<P, C>> nodes = new ArrayList<>();
        for (P parent : parents) {
            TreeNode<P, C> node = new TreeNode<>(parent);
            nodes.add(node);
            // An initially open group is marked open and its children follow it directly, matching
            // what expandNode would insert.
            if (parent.isInitiallyExpanded()) {
                node.selected = true;
                nodes.addAll(node.getChildren());
            }
        }
        return nodes;
    }

    @Override
    public int getItemCount() {
        return flatNodes.size();
    }

    @Override
    public int getItemViewType(int flatPosition) {
        return flatNodes.get(flatPosition).expanded ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.expandableAdapter = this;
            // Only group rows get a click listener: the holder itself, whose onClick toggles the
            // group.
            holder.itemView.setOnClickListener(holder);
            return holder;
        }
        CVH holder = onCreateChildViewHolder(viewGroup, viewType);
        holder.expandableAdapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        TreeNode<P, C> node = flatNodes.get(flatPosition);
        if (node.expanded) {
            PVH parentHolder = (PVH) holder;
            // The holder's flag is reset from the node on every bind, since a recycled holder may
            // carry another group's state.
            parentHolder.expanded = node.selected;
            onBindParentViewHolder(parentHolder, toParentPosition(flatPosition), node.parent);
        } else {
            onBindChildViewHolder((CVH) holder, toParentPosition(flatPosition), toItemPosition(flatPosition), node.item);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerViews.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerViews.remove(recyclerView);
    }

    /** Position of a child row within its group. */
    public int toItemPosition(int flatPosition) {
        // Counts the rows since the nearest group row before flatPosition. With rows [G0, c, c,
        // G1, c], position 2 gives 1 and position 4 gives 0.
        int childPosition = 0;
        for (int i = 0; i < flatPosition; i++) {
            childPosition = flatNodes.get(i).expanded ? 0 : childPosition + 1;
        }
        return childPosition;
    }

    /** Index of the group a row belongs to. */
    public int toParentPosition(int flatPosition) {
        // Counts group rows up to and including flatPosition, starting from -1. For rows [G0, c,
        // c, G1, c], position 4 gives 1. Both position lookups scan from the top on every bind.
        int parentPosition = -1;
        for (int i = 0; i <= flatPosition; i++) {
            if (flatNodes.get(i).expanded) {
                parentPosition++;
            }
        }
        return parentPosition;
    }

    public void expand(P parent) {
        TreeNode<P, C> node = new TreeNode<>(parent);
        // The group is looked up through indexOf with a fresh node; if none matches, nothing
        // changes.
        int flatPosition = flatNodes.indexOf(node);
        if (flatPosition == -1) {
            return;
        }
        // The stored node replaces the fresh one, so its open flag is the one that gets checked
        // and set.
        node = flatNodes.get(flatPosition);
        for (RecyclerView recyclerView : recyclerViews) {
            BaseParentHolder holder = (BaseParentHolder) recyclerView.findViewHolderForAdapterPosition(flatPosition);
            // Visible holders of a closed group are flipped and notified, as a click would do, so
            // they show the open state.
            if (holder != null && !holder.expanded) {
                holder.expanded = true;
                holder.onExpansionToggled(false);
            }
        }
        expandNode(node, flatPosition, false);
    }

    public void expandAll() {
        for (P parent : new ArrayList<>(parents)) {
            expand(parent);
        }
    }

    public void expandNode(TreeNode<P, C> node, int flatPosition, boolean byUser) {
        // Opening a group that is already open does nothing, so its children are never inserted
        // twice.
        if (node.selected) {
            return;
        }
        node.selected = true;
        List<TreeNode<P, C>> children = node.getChildren();
        flatNodes.addAll(flatPosition + 1, children);
        notifyItemRangeInserted(flatPosition + 1, children.size());
        // Only user clicks reach the listener; opens made through expand pass false.
        if (byUser && listener != null) {
            listener.onPageSelected(flatPosition);
        }
    }

    public void collapseNode(TreeNode<P, C> node, int flatPosition, boolean byUser) {
        if (!node.selected) {
            return;
        }
        node.selected = false;
        int childCount = node.getChildren().size();
        // Children are removed from the last one backwards. For a group at row 3 with 2 children,
        // row 5 is removed and then row 4.
        for (int i = childCount - 1; i >= 0; i--) {
            flatNodes.remove(flatPosition + i + 1);
        }
        notifyItemRangeRemoved(flatPosition + 1, childCount);
        if (byUser && listener != null) {
            listener.onStateChange(flatPosition);
        }
    }

    /** Rebuilds the rows from the groups list (after it changed). */
    public void refreshItems() {
        // Rebuilding discards any open state set since, going back to each group's
        // isInitiallyExpanded.
        flatNodes = buildFlatNodes(parents);
        notifyDataSetChanged();
    }
}
