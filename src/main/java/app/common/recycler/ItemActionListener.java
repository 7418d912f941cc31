/*
 * Callback for an action on a list item, given an object, a view and an int.
 */
package app.common.recycler;

import android.view.View;

public interface ItemActionListener {
    void onItemAction(Object obj, View view, int i);
}
