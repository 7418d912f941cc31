/*
 * On a row click, shows a popup half the screen wide, anchored at the row and listing the
 * adapter's entries. Picking an unchecked entry stores the entry's group title on the row's user
 * through setSytalio, closes the popup, and reports the user, the row view and the position to the
 * adapter's itemActionListener. Picking a checked entry changes nothing and keeps the popup open.
 */
package app.report.sleep;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;

/** Opens the list of sleep actions for the child of the row; the chosen one is recorded. */
public final class SleepCheckClickListener implements View.OnClickListener {
    public final SleepCheckAdapter.ViewHolder holder;
    public final SleepCheckAdapter adapter;
    public final View itemView;

    public SleepCheckClickListener(SleepCheckAdapter.ViewHolder holder, SleepCheckAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, not at bind time, because the row may have moved
        // since it was bound; a negative value means the row has no adapter position, for example
        // after it was removed.
        final int position = holder.getAdapterPosition();
        if (position < 0) return;
        // The cast requires the item at this position to be a UserEntity; any other item type
        // throws ClassCastException.
        final UserEntity user = (UserEntity) adapter.adapterItems.get(position);
        final ListPopupWindow popup = new ListPopupWindow(adapter.getContext());
        popup.setAnchorView(itemView);
        popup.setWidth(adapter.screenWidth / 2);
        popup.setAdapter(new SleepOptionsAdapter(adapter.getContext(), adapter.entries));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // which indexes entries directly, so the popup's adapter must list the entries in
                // the same order.
                BaseEntity entry = adapter.entries.get(which);
                if (entry.isChecked()) return;
                user.setSytalio(entry.getGroupTitle());
                popup.dismiss();
                // Without a listener the title is only stored on the user; position is the one
                // captured when the popup opened.
                if (adapter.itemActionListener != null) {
                    adapter.itemActionListener.onItemAction(user, itemView, position);
                }
            }
        });
        popup.show();
    }
}
