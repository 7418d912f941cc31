/*
 * Binds diary entries into a recycler list whose layout depends on three flags fixed at
 * construction. Room mode adds the room to the title, shows a checkbox and hides the staff avatar,
 * progress and post views; otherwise a progress bar and percentage may appear. Each view holder
 * wires its post view to DiaryActionClickListener and its row to DiaryItemClickListener, which
 * read the holder's position back from this adapter's items.
 */
package app.diary2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.auth.UiUtils;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;

import app.mvvm.ui.BaseRecyclerAdapter;

import java.util.List;

public final class DiaryAdapter extends BaseRecyclerAdapter {
    /**
     * When true, the post view is hidden on every row.
     */
    public final boolean avatarHidden;
    public final LayoutInflater inflater;
    public final boolean showProgress;
    public final boolean showRoom;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout avatarLayout;
        public final CheckBox checkBox;
        public final TextView percentView;
        public final ProgressBar progressBar;
        public final TextView titleView;
        public final TextView postView;

        public ViewHolder(View view) {
            super(view);
            // The title, percent and post views are cast to CustomClickTextView on lookup, so the
            // layout must declare that type for these ids.
            TextView textView = (CustomClickTextView) view.findViewById(ViewIds.item_curriculum_tv);
            this.titleView = textView;
            CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.item_curriculum_cb_check);
            this.checkBox = checkBox;
            TextView textView2 = (CustomClickTextView) view.findViewById(ViewIds.item_curriculum_tv_percent);
            this.percentView = textView2;
            ProgressBar progressBar = (ProgressBar) view.findViewById(ViewIds.item_curriculum_percent);
            this.progressBar = progressBar;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.item_curriculum_ll_avatar);
            this.avatarLayout = linearLayout;

            TextView textView3 = (CustomClickTextView) view.findViewById(ViewIds.item_curriculum_tv_post);
            this.postView = textView3;

            ((CustomClickTextView) view.findViewById(ViewIds.item_curriculum_tv_post)).setOnClickListener(new DiaryActionClickListener(DiaryAdapter.this, this));

            ((ConstraintLayout) view.findViewById(ViewIds.item_curriculum_ll)).setOnClickListener(new DiaryItemClickListener(DiaryAdapter.this, this));

        }
    }

    public DiaryAdapter(Context context, List<DiaryEntity> list, boolean showProgress, boolean showRoom, boolean avatarHidden) {
        super();
        setContext(context);
        setItems(list);
        this.showRoom = showRoom;
        this.showProgress = showProgress;
        this.avatarHidden = avatarHidden;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;

        // The context must implement ItemActionListener, otherwise this cast throws
        // ClassCastException; both click listeners dispatch to it.
        this.itemActionListener = (ItemActionListener) context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Object obj = this.adapterItems.get(position);
        DiaryEntity diaryEntity = (DiaryEntity) obj;
        String title = diaryEntity.getTitle();
        // In room mode the title gains a second line: the localized room label, a colon, a space
        // and the entry's room.
        if (this.showRoom) {
            StringBuilder sb = new StringBuilder();
            sb.append(title);
            sb.append("\n");
            sb.append(getContext().getString(R.string.room));
            sb.append(": ");
            sb.append(diaryEntity.getRoom());
            title = sb.toString();
        }
        UiUtils uiUtils = UiUtils.INSTANCE;
        Context context = getContext();
        LayoutInflater layoutInflater = this.inflater;
        TextView textView = viewHolder.titleView;
        LinearLayout linearLayout = viewHolder.avatarLayout;
        // No staff id is passed in room mode, so the avatar row gets null there.
        uiUtils.populateAvatarRow(context, layoutInflater, textView, linearLayout, title, this.showRoom ? null : diaryEntity.getStaffId());
        // Progress shows only when enabled, the entry has no custom value and room mode is off;
        // for example completed 75 sets the bar to 75 and the text to 75%.
        if (this.showProgress && diaryEntity.getCustom() == null && !this.showRoom) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.percentView.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setProgress(diaryEntity.getCompleted());
            TextView textView2 = viewHolder.percentView;
            textView2.setText(String.format("%s%%", diaryEntity.getCompleted()));
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.percentView.setVisibility(View.GONE);
        }
        if (this.showRoom) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // The checkbox mirrors the entity's checked flag, which DiaryItemClickListener toggles
            // and DiaryCallback sets.
            viewHolder.checkBox.setChecked(diaryEntity.isChecked());
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // 8 and 0 are View.GONE and View.VISIBLE: the post view is hidden in room mode, when
        // posting is disabled through UiUtils, or when avatars are hidden.
        viewHolder.postView.setVisibility((this.showRoom || uiUtils.isPostDisabled() || this.avatarHidden) ? 8 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row to the parent itself.
        View inflate = this.inflater.inflate(R.layout.item_curriculum, parent, false);
        return new ViewHolder(inflate);
    }
}
