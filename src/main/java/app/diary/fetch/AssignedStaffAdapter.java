/*
 * Shows a row of staff pictures, one for each staff ID string. Each row inflates a layout that
 * holds a circular image view. Binding passes the ID, with the "staff" category, to
 * UiUtils.loadProcessedImage, which loads the image into that view. The constructor stores the
 * context and the ID list in the base adapter, and onBindViewHolder later reads them through
 * getContext() and adapterItems.
 */
package app.diary.fetch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.resources.ViewIds;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;

import java.util.List;

public final class AssignedStaffAdapter extends BaseRecyclerAdapter<String> {

    public final class AssignedStaffViewHolder extends RecyclerView.ViewHolder {
        public final ImageView staffImage;

        public AssignedStaffViewHolder(View view) {
            super(view);
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_diary_assigned_staff_imv);
            this.staffImage = circularImageView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diary_assigned_staff, viewGroup, false);
        return new AssignedStaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AssignedStaffViewHolder assignedStaffViewHolder = (AssignedStaffViewHolder) viewHolder;
        UiUtils uiUtils = UiUtils.INSTANCE;
        Context context = getContext();
        ImageView imageView = assignedStaffViewHolder.staffImage;
        String staffId = this.adapterItems.get(i);
        uiUtils.loadProcessedImage(context, imageView, staffId, "staff", false);
    }

    public AssignedStaffAdapter(Context ctx, List<String> staffIds) {
        super();
        // The context must be set before any bind, because onBindViewHolder passes getContext() to
        // the image loader.
        setContext(ctx);
        setItems(staffIds);
    }
}
