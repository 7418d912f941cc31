package app.ui.touch;

import androidx.recyclerview.widget.RecyclerView;

/** Host of a reorderable list: starts dragging a row (the handle was touched). */
public interface ItemClickListener {
    void startDrag(RecyclerView.ViewHolder holder);
}
