/*
 * RecyclerView adapter that shows each HazardEntity as a row with issue, staff, due date, status
 * and a colored priority label. The constructor stores the list through BaseRecyclerAdapter's
 * setItems. It also casts the context to ItemActionListener, which each row's click listener calls
 * with the tapped item. onCreateViewHolder inflates item_hazard_log, and onBindViewHolder fills
 * the holder's five text views from the item at that position.
 */
package app.elterex.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.HazardEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.List;

public final class ElteRexAdapter extends BaseRecyclerAdapter {

    /**
     * Holds a row's five text views, looked up once per inflated row so binding does not repeat
     * findViewById.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView issueText;
        public final TextView staffText;
        public final TextView dateText;
        public final TextView priorityText;
        public final TextView statusText;

        public ViewHolder(View view) {
            super(view);

            CustomClickTextView issueView = (CustomClickTextView)
                    view.findViewById(ViewIds.item_hazard_log_tv_issue);

            this.issueText = issueView;
            CustomClickTextView staffView = (CustomClickTextView)
                    view.findViewById(ViewIds.item_hazard_log_tv_staff);

            this.staffText = staffView;
            CustomClickTextView dateView = (CustomClickTextView)
                    view.findViewById(ViewIds.item_hazard_log_tv_date);

            this.dateText = dateView;
            CustomClickTextView priorityView = (CustomClickTextView)
                    view.findViewById(ViewIds.item_hazard_log_tv_priority);

            this.priorityText = priorityView;
            CustomClickTextView statusView = (CustomClickTextView)
                    view.findViewById(ViewIds.item_hazard_log_tv_status);

            this.statusText = statusView;

            // Each holder gets one click listener, built once. It reads the adapter position at
            // click time, so it stays correct after the holder is rebound to another item.
            view.setOnClickListener(new ElteRexItemClickListener(ElteRexAdapter.this, this, view));
        }
    }

    public ElteRexAdapter(Context context, List<HazardEntity> logs) {
        setContext(context);
        setItems(logs);

        // The context must implement ItemActionListener; otherwise this cast throws
        // ClassCastException at construction.
        itemActionListener = (ItemActionListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                      int i) {

        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hazard_log, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder
                                         viewHolder,
                                 int i) {
        ViewHolder vh = (ViewHolder) viewHolder;
        HazardEntity log = ((HazardEntity) adapterItems.get(i));

        vh.issueText.setText(log.getIssue());
        vh.staffText.setText(log.getStaff());

        // The date line combines the localized due-date label, a colon and the raw due date
        // string, as in "<label>: <due date>".
        vh.dateText.setText(
            String.format("%s: %s", getContext().getString(R.string.hazard_due_date), log.getDueDate())
        );

        vh.statusText.setText(log.getStatus());

        // Priorities 1 to 5 map to a label and a matching color. Any other value keeps the empty
        // label on the colorPrimary background.
        String strPriority = "";
        int priorityBg = R.color.colorPrimary;
        switch (log.getPriority()) {
            case 1:
                strPriority = getContext().getString(R.string.very_low);
                priorityBg = R.color.very_low;
                break;
            case 2:
                strPriority = getContext().getString(R.string.low);
                priorityBg = R.color.low;
                break;
            case 3:
                strPriority = getContext().getString(R.string.medium);
                priorityBg = R.color.medium;
                break;
            case 4:
                strPriority = getContext().getString(R.string.high);
                priorityBg = R.color.high;
                break;
            case 5:
                strPriority = getContext().getString(R.string.very_high);
                priorityBg = R.color.very_high;
                break;
        }

        // An empty due date hides the date line, so rows without a date leave no gap. getDueDate
        // must not return null here.
        vh.dateText.setVisibility(log.getDueDate().length() == 0 ? View.GONE : View.VISIBLE);

        vh.priorityText.setText(strPriority);
        // The switch picks a color resource id, and Context.getColor resolves it to the actual
        // color value.
        vh.priorityText.setBackgroundColor(getContext().getColor(priorityBg));
    }
}
