/*
 * Shows diary entries as a RecyclerView list built on the shared item_menu row layout, with only
 * the title filled and the avatar, allergy and curriculum parts hidden. The constructor stores the
 * context and items in the base adapter and also takes the context as the ItemActionListener.
 * onCreateViewHolder inflates a row, DiaryViewHolder caches its views and attaches a
 * DiaryItemClickListener to the row container, and onBindViewHolder fills a recycled holder from
 * adapterItems at its position. A tap therefore goes from the row container through that listener
 * back to whatever implements ItemActionListener.
 */
package app.diary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DiaryAdapter extends BaseRecyclerAdapter {
    public final LayoutInflater inflater;

    /**
     * ctx must also implement ItemActionListener, because the last line casts it to one and the
     * cast throws ClassCastException otherwise; list is passed to setItems unchanged.
     */
    public DiaryAdapter(Context ctx, List<DiaryEntity> list) {
        super();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        setContext(ctx);
        setItems(list);
        // The inflater is created once here and reused for every row in onCreateViewHolder.
        LayoutInflater from = LayoutInflater.from(ctx);
        Intrinsics.checkNotNullExpressionValue(from, "from(ctx)");
        this.inflater = from;
        this.itemActionListener = (ItemActionListener) ctx;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DiaryViewHolder diaryViewHolder = (DiaryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(diaryViewHolder, "holder");
        // position comes from RecyclerView and indexes adapterItems directly, so the items must be
        // DiaryEntity objects; a null entry fails the null check below.
        Object item = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        DiaryEntity diaryEntity = (DiaryEntity) item;
        diaryViewHolder.titleView.setText(diaryEntity.getTitle());
        // These three parts of the shared layout are set to GONE on every bind, so diary rows show
        // only the title and the hidden parts take up no space.
        diaryViewHolder.allergyView.setVisibility(View.GONE);
        diaryViewHolder.avatarView.setVisibility(View.GONE);
        diaryViewHolder.curriculumView.setVisibility(View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        View itemView = this.inflater.inflate(R.layout.item_menu, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "view");
        return new DiaryViewHolder(itemView);
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter, and the click
     * listener uses that reference to reach the item list.
     */
    public final class DiaryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView avatarView;
        public ImageView allergyView;
        public View curriculumView;

        /**
         * Views are looked up once per holder so binds don't repeat findViewById, and the click
         * listener is set here rather than in onBindViewHolder, so one listener serves the holder
         * for every item it is recycled into.
         */
        public DiaryViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(DiaryAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Each lookup is null-checked, so item_menu must contain all four views or
            // construction throws.
            CustomClickTextView textView = (CustomClickTextView) view.findViewById(ViewIds.item_menu_tv_name);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.item_menu_tv_name");
            this.titleView = textView;
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_menu_imv_avatar);
            Intrinsics.checkNotNullExpressionValue(circularImageView, "itemView.item_menu_imv_avatar");
            this.avatarView = circularImageView;
            ImageView imageView = (ImageView) view.findViewById(ViewIds.item_menu_imv_allergies);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.item_menu_imv_allergies");
            this.allergyView = imageView;
            View curriculum = view.findViewById(ViewIds.item_menu_ll_curriculum);
            Intrinsics.checkNotNullExpressionValue(curriculum, "itemView.item_menu_ll_curriculum");
            this.curriculumView = curriculum;
            ((ConstraintLayout) view.findViewById(ViewIds.item_menu_ll)).setOnClickListener(new DiaryItemClickListener(DiaryAdapter.this, this));
        }
    }
}
