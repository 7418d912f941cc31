/*
 * Handles the collapse-all toggle of the menu screen by flipping the collapse button's selected
 * state and arrow icon. It then either collapses every parent group of the fragment's expandable
 * adapter or expands them all. Collapsing walks the adapter's parents and locates each one in the
 * flat node list. It closes any visible parent row in every attached RecyclerView before asking
 * the adapter to collapse that node.
 */
package app.diary.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.ui.expandable.BaseParentHolder;
import app.ui.expandable.ExpandableAdapter;
import app.ui.tree.TreeItem;
import app.ui.tree.TreeNode;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.menu.MenuFragment;
import au.com.dortelio.ui.view.CustomImageButton;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class MenuCollapseListener implements View.OnClickListener {

    public final MenuFragment fragment;

    public MenuCollapseListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MenuFragment fragment = this.fragment;
        int DEFAULT_TYPE = MenuFragment.DEFAULT_TYPE;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (v.isSelected()) {
            ((CustomImageButton) fragment.getView().findViewById(ViewIds.menu_btn_collapse)).setSelected(false);
            ((CustomImageButton) fragment.getView().findViewById(ViewIds.menu_btn_collapse)).setImageResource(R.drawable.ic_arrow_down);
        } else {
            ((CustomImageButton) fragment.getView().findViewById(ViewIds.menu_btn_collapse)).setSelected(true);
            ((CustomImageButton) fragment.getView().findViewById(ViewIds.menu_btn_collapse)).setImageResource(R.drawable.ic_menu_arrow_right);
        }

        if (fragment.getAdapter() != null) {
            // This is read after the toggle above, so when v is the collapse button it holds the
            // new state; true means collapse everything.
            boolean collapsed = v.isSelected();
            ExpandableAdapter adapter = fragment.getAdapter();
            Intrinsics.checkNotNull(adapter);
            if (collapsed) {
                Iterator parentIterator = adapter.parents.iterator();

                while (parentIterator.hasNext()) {
                    TreeItem node = (TreeItem) parentIterator.next();
                    // A fresh TreeNode wrapping the parent item serves only as a lookup key for
                    // indexOf. The stored instance is then fetched so collapseNode works on the
                    // node the adapter actually holds. Parents missing from flatNodes (index -1)
                    // are skipped.
                    TreeNode updatingNode = new TreeNode(node);
                    int index = adapter.flatNodes.indexOf(updatingNode);
                    if (index != -1) {
                        updatingNode = (TreeNode) adapter.flatNodes.get(index);
                        Iterator recyclerIterator = adapter.recyclerViews.iterator();

                        while (recyclerIterator.hasNext()) {
                            RecyclerView recycler = (RecyclerView) recyclerIterator.next();
                            BaseParentHolder holder = (BaseParentHolder) recycler.findViewHolderForAdapterPosition(index);
                            // Only rows currently laid out have a holder. Their expanded flag is
                            // cleared and the toggle is signalled before collapseNode, so the
                            // on-screen row agrees with the adapter's state.
                            if (holder != null && holder.expanded) {
                                holder.expanded = false;
                                holder.onExpansionToggled(true);
                            }
                        }

                        adapter.collapseNode(updatingNode, index, false);
                    }
                }
            } else {
                adapter.expandAll();
            }
        }

    }
}
