/*
 * Describes a parent entry for TreeNode: its children, an initial expansion flag and an id string.
 */
package app.ui.tree;

import java.util.List;

public interface TreeItem<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();

    String itemId();
}
