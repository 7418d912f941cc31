/*
 * Adapter for the staff reflections list. Each row shows a reflection's staff name, title, date
 * added, staff photo, a type icon, a draft marker and a feedback colour strip. Rows are read from
 * BaseRecyclerAdapter's adapterItems, which setItems fills in the constructor. Each ViewHolder
 * installs a ReflectionItemClickListener that sends taps to the itemActionListener passed in here;
 * StaffReflectionsFragment uses it to open the detail screen.
 */
package app.staff.reflections;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import java.util.List;
import java.util.Locale;

public final class ReflectionsAdapter extends BaseRecyclerAdapter<ReflectionEntity> {
    public final Context context;

    /**
     * The context is kept in the field and also passed to setContext, and binding reads it back
     * through getContext. The listener is read only when a row is tapped.
     */
    public ReflectionsAdapter(Context ctx, ItemActionListener listener, List<ReflectionEntity> reflections) {
        super();
        context = ctx;
        setContext(ctx);
        setItems(reflections);
        itemActionListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ReflectionEntity entity = (ReflectionEntity) adapterItems.get(position);
        viewHolder.staffNameText.setText(entity.getStaff());
        viewHolder.titleText.setText(entity.getTitle());
        // The date is formatted as a three-letter month, a two-digit day and a four-digit year.
        viewHolder.dateText.setText(entity.getDateAdded().getDateString("MMM dd, yyyy"));
        // The photo is loaded by staff id on every bind, so a recycled row gets the photo of its
        // new item.
        UiUtils.INSTANCE.loadProcessedImage(getContext(), viewHolder.profileImage, entity.getStaffId(), "staff", false);
        String reflectionType = entity.getReflectionType();
        // A null or empty type hides the icon; GONE also removes the space it takes in the layout.
        if (reflectionType == null || reflectionType.length() == 0) {
            viewHolder.typeImage.setVisibility(View.GONE);
        } else {
            viewHolder.typeImage.setVisibility(View.VISIBLE);
            ImageView typeImage = viewHolder.typeImage;
            // The type is lower-cased with Locale.US, so the match does not depend on the device
            // locale. For example, "Team" or "TEAM" get the staff icon, and every other non-empty
            // type gets the people icon.
            String type = entity.getReflectionType().toLowerCase(Locale.US);
            typeImage.setImageResource("team".equals(type) ? R.drawable.ic_upload_staff : R.drawable.ic_upload_people);
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so drafts show the marker and other rows
        // collapse it.
        viewHolder.draftImage.setVisibility(entity.getDraft() ? 0 : 8);
        View feedbackView = viewHolder.feedbackView;
        Context context = getContext();
        // Red while the reflection has no manager feedback yet
        int colorRes = entity.getManagersFeedback().length() == 0 ? R.color.red : R.color.green;
        feedbackView.setBackgroundColor(context.getColor(colorRes));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view = TextHelper.inflateLayout(group, "parent", R.layout.item_staff_reflection, group, false);
        return new ViewHolder(view);
    }

    /**
     * Finds each row view once, when the holder is created, and keeps the custom views under plain
     * TextView and ImageView types. The click listener is bound once per holder but reads the
     * position at click time, so it still points to the right item after the holder is recycled.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView titleText;
        public final View feedbackView;
        public final ImageView typeImage;
        public final ImageView profileImage;
        public final TextView staffNameText;
        public final ImageView draftImage;

        public ViewHolder(View view) {
            super(view);
            dateText = (CustomClickTextView) view.findViewById(ViewIds.item_staff_reflection_tv_date);
            titleText = (CustomClickTextView) view.findViewById(ViewIds.item_staff_reflection_tv_title);
            feedbackView = view.findViewById(ViewIds.item_staff_reflection_v_feedback);
            typeImage = (ImageView) view.findViewById(ViewIds.item_staff_reflection_imv_type);
            profileImage = (CircularImageView) view.findViewById(ViewIds.item_staff_reflection_imv_profile);
            staffNameText = (CustomClickTextView) view.findViewById(ViewIds.item_staff_reflection_tv_staff_name);
            draftImage = (ImageView) view.findViewById(ViewIds.item_staff_reflection_imv_draft);
            view.setOnClickListener(new ReflectionItemClickListener(ReflectionsAdapter.this, this, view));
        }
    }
}
