/*
 * Binds diary entries to list rows. Each row shows the start date as separate day, month and year
 * texts, plus a title, an optional description, a colour bar and a time range. It also shows a
 * tick for completed tasks, a horizontal strip of staff pictures through AssignedStaffAdapter, and
 * a view-post link when the entry has a post ID. Row and link clicks go to ItemClickListener and
 * TagClickListener, built from this adapter and the holder. To detect a tablet, the code inflates
 * layout_tablet and checks whether it contains R.id.layout_tablet. That check sets the staff
 * strip's layout manager and the order of staff pictures.
 */
package app.diary.fetch;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DiaryAdapter extends BaseRecyclerAdapter<DiaryEntity> {

    /**
     * Set once from the constructor and never changed.
     */
    public final boolean isTaskScreen;

    public final class DiaryViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;
        public final TextView monthText;
        public final TextView dateText;
        public final TextView titleText;
        public final TextView timeText;
        public final TextView descriptionText;
        public final ImageView checkImage;
        public final View colourView;
        public final RecyclerView staffList;
        public final TextView viewPostText;

        public DiaryViewHolder(View view) {
            super(view);
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.items_staff_diary_tv_year);
            this.yearText = customTextView;
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(ViewIds.items_staff_diary_tv_month);
            this.monthText = customTextView2;
            CustomTextView customTextView3 = (CustomTextView) view.findViewById(ViewIds.items_staff_diary_tv_date);
            this.dateText = customTextView3;
            CustomTextView customTextView4 = (CustomTextView) view.findViewById(ViewIds.item_staff_diary_tv_title);
            this.titleText = customTextView4;
            CustomTextView customTextView5 = (CustomTextView) view.findViewById(ViewIds.item_staff_diary_tv_time);
            this.timeText = customTextView5;
            CustomTextView customTextView6 = (CustomTextView) view.findViewById(ViewIds.item_staff_diary_tv_des);
            this.descriptionText = customTextView6;
            ImageView imageView = (ImageView) view.findViewById(ViewIds.item_staff_diary_imv_check);
            this.checkImage = imageView;
            View findViewById = view.findViewById(ViewIds.item_staff_diary_view);
            this.colourView = findViewById;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.item_staff_diary_rv_staff);
            this.staffList = recyclerView;
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_staff_diary_tv_view_post);
            this.viewPostText = customClickTextView;
            // The row's staff strip does not resize when its adapter content changes, so
            // RecyclerView can skip relayout on updates.
            recyclerView.setHasFixedSize(true);
            Context context = DiaryAdapter.this.getContext();
            Context tabletCheckContext = DiaryAdapter.this.getContext();
            // The tablet layout is recognised by the presence of R.id.layout_tablet
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(context, 0, LayoutInflater.from(tabletCheckContext).inflate(R.layout.layout_tablet, (ViewGroup) null).findViewById(R.id.layout_tablet) != null));
            // Listeners are attached once, when the holder is created, so they stay with the
            // holder as it is reused for other entries.
            view.setOnClickListener(new ItemClickListener(DiaryAdapter.this, this));
            customClickTextView.setOnClickListener(new TagClickListener(DiaryAdapter.this, this));
        }
    }

    public DiaryAdapter(Context ctx, List<DiaryEntity> items, boolean isTaskScreen, ItemActionListener listener) {
        super();
        this.isTaskScreen = isTaskScreen;
        setContext(ctx);
        setItems(items);
        // Stored on the base adapter's field so the click listeners can report actions through it.
        this.itemActionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_staff_diary, viewGroup, false);
        return new DiaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean noStaff;
        DiaryViewHolder diaryViewHolder = (DiaryViewHolder) viewHolder;
        DiaryEntity diaryEntity = this.adapterItems.get(i);
        diaryViewHolder.titleText.setText(diaryEntity.getTitle());
        String description = diaryEntity.getDescription();
        boolean hasPost = true;
        // Every branch sets visibility both ways, because holders are reused. Otherwise a row
        // hidden for one entry would stay hidden for the next.
        if (description == null || description.length() == 0) {
            diaryViewHolder.descriptionText.setVisibility(View.GONE);
        } else {
            diaryViewHolder.descriptionText.setVisibility(View.VISIBLE);
            diaryViewHolder.descriptionText.setText(diaryEntity.getDescription());
        }
        String colour = diaryEntity.getColour();
        // A null or empty colour falls back to the app's primary colour.
        if (colour == null || colour.length() == 0) {
            diaryViewHolder.colourView.setBackgroundColor(getContext().getColor(R.color.colorPrimary));
        } else {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for strings it cannot parse.
            diaryViewHolder.colourView.setBackgroundColor(Color.parseColor(diaryEntity.getColour()));
        }
        diaryViewHolder.dateText.setText(diaryEntity.getStartDateTime().getDateString("dd"));
        diaryViewHolder.monthText.setText(diaryEntity.getStartDateTime().getDateString("MMM"));
        diaryViewHolder.yearText.setText(diaryEntity.getStartDateTime().getDateString("yyyy"));
        String startDay = diaryEntity.getStartDateTime().getDateString("yyyyMMdd");
        BaseEntity.DateEntity endDateTime = diaryEntity.getEndDateTime();
        // Entries on a single day show only the time, others the full date and time
        String pattern = Objects.equals(startDay, endDateTime.getDateString("yyyyMMdd")) ? "hh:mm a" : "MMM dd, yyyy hh:mm a";
        String endTime = diaryEntity.getEndDateTime().getDateString(pattern);
        String startTime = diaryEntity.getStartDateTime().getDateString(pattern);
        // Hide the time when start and end are the same midnight time
        if (Objects.equals(endTime, startTime) && (Objects.equals(startTime, "0:00 AM") || Objects.equals(startTime, "12:00 AM"))) {
            diaryViewHolder.timeText.setVisibility(View.GONE);
        } else {
            diaryViewHolder.timeText.setVisibility(View.VISIBLE);
            TextView textView = diaryViewHolder.timeText;
            textView.setText(String.format("%s - %s", startTime, endTime));
        }
        ArrayList<String> staffId = diaryEntity.getStaffId();
        // A null staff list is treated the same as an empty one: the strip is hidden.
        if (staffId == null || staffId.isEmpty()) {
            noStaff = true;
        } else {
            noStaff = false;
        }
        if (noStaff) {
            diaryViewHolder.staffList.setVisibility(View.GONE);
        } else {
            ArrayList<String> staffIds = diaryEntity.getStaffId();
            Context context = getContext();
            if (LayoutInflater.from(context).inflate(R.layout.layout_tablet, (ViewGroup) null).findViewById(R.id.layout_tablet) != null) {
                // On tablets, the list returned by getStaffId is reversed in place before it
                // reaches the strip's adapter.
                kotlin.collections.CollectionsKt.reverse(staffIds);
            }
            // A new AssignedStaffAdapter is built on every bind, so a reused strip never keeps the
            // previous entry's staff.
            diaryViewHolder.staffList.setAdapter(new AssignedStaffAdapter(getContext(), staffIds));
            diaryViewHolder.staffList.setVisibility(View.VISIBLE);
        }
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        diaryViewHolder.checkImage.setVisibility(diaryEntity.isTaskCompleted() ? 0 : 8);
        String postId = diaryEntity.getPostId();
        if (postId == null || postId.length() == 0) {
            hasPost = false;
        }
        if (hasPost) {
            diaryViewHolder.viewPostText.setVisibility(View.VISIBLE);
            // The post ID is kept as the link view's tag, so it travels with the view when the
            // link is clicked.
            diaryViewHolder.viewPostText.setTag(diaryEntity.getPostId());
            // Returns early so the link is not hidden again below.
            return;
        }
        diaryViewHolder.viewPostText.setVisibility(View.GONE);
    }
}
