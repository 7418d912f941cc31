/*
 * Wraps tree entries in two ways. A parent node holds a TreeItem plus a list of leaf nodes built
 * from its child list at construction. A leaf node holds one child item. Equality and hashing use
 * only the parent and the item.
 */
package app.ui.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TreeNode<P extends TreeItem<C>, C> {
    public P parent;
    /**
     * Set only by the parent constructor; leaf nodes keep null here and in parent.
     */
    public List<TreeNode<P, C>> children;
    public boolean expanded;
    public boolean selected;
    public C item;

    public TreeNode(P parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.expanded = true;
        this.selected = false;
        this.parent = parent;
        List<TreeNode<P, C>> arrayList = new ArrayList<>();
        // The child list is turned into new nodes once, so later changes to getChildList are not
        // reflected.
        Iterator<C> it = parent.getChildList().iterator();
        while (it.hasNext()) {
            C child = it.next();
            arrayList.add(new TreeNode<>(child));
        }
        this.children = arrayList;
    }

    public TreeNode(C item) {
        this.expanded = false;
        this.selected = false;
        this.item = item;
    }

    public final List<TreeNode<P, C>> getChildren() {
        // A leaf starts unexpanded, so calling this on it throws; once expanded is set on a leaf,
        // it returns null.
        if (this.expanded) {
            return this.children;
        }
        throw new IllegalStateException("Parent not wrapped".toString());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !Intrinsics.areEqual(TreeNode.class, obj.getClass())) {
            return false;
        }
        TreeNode node = (TreeNode) obj;
        // selected and expanded are ignored, so two leaves wrapping equal items are equal whatever
        // their state.
        return Intrinsics.areEqual(this.parent, node.parent) && Intrinsics.areEqual(this.item, node.item);
    }

    public int hashCode() {
        P currentParent = this.parent;
        int i = 0;
        // The hash is 31 times the parent's hash plus the item's hash, with 0 for null; a leaf
        // whose item hash is 5 gives 5.
        int hashCode = (currentParent != null ? currentParent.hashCode() : 0) * 31;
        C currentItem = this.item;
        if (currentItem != null) {
            i = currentItem.hashCode();
        }
        return hashCode + i;
    }
}
