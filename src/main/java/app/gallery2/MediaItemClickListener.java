/*
 * Extends ItemActionListener with a double-tap callback that receives the item, the tapped view
 * and its position.
 */
package app.gallery2;

import android.view.View;

import app.common.recycler.ItemActionListener;

public interface MediaItemClickListener extends ItemActionListener {
    void onItemDoubleTap(Object obj, View view, int i);
}
