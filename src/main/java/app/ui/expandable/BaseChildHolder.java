package app.ui.expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of a child item of an {@link ExpandableAdapter}. */
public abstract class BaseChildHolder<C> extends RecyclerView.ViewHolder {

    public ExpandableAdapter expandableAdapter;

    public BaseChildHolder(View itemView) {
        super(itemView);
    }
}
