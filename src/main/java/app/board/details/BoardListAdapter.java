/*
 * Adapter for the cards of one board column, built on the drag-list library so cards can be
 * dragged. Each row shows the card description, a horizontal row of staff avatars, the first media
 * image and a colour strip picked from the card's relevance, and hides any part with no data.
 * Clicks go through BoardItemClickListener to the supplied item action listener. Each item's id
 * for the drag library comes from the card's long id.
 */
package app.board.details;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.auth.UiUtils;
import app.board.list.MemberAdapter;
import app.common.recycler.ItemActionListener;
import app.text.util.TextHelper;

import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.ScalingImageView;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.List;

import kotlin.text.StringsKt;

public final class BoardListAdapter extends DragItemAdapter {
    public final Context context;
    public final List<BoardEntity> boardList;
    public final ItemActionListener itemClick;
    /**
     * Whether a card drag starts only on long press; passed to every view holder.
     */
    public final boolean dragOnLongPress;

    /**
     * Looks up the row's views once and wires its click listener and the layout of its staff list.
     */
    public final class BoardItemViewHolder extends DragItemAdapter.ViewHolder {
        public final TextView description;
        public final RecyclerView staffList;
        public final ScalingImageView image;
        public final View relevanceView;

        public BoardItemViewHolder(View view) {
            // The row root doubles as the drag handle.
            super(view, R.id.item_board_item_root, BoardListAdapter.this.dragOnLongPress);
            View descriptionView = view.findViewById(ViewIds.item_board_item_tv_des);
            this.description = (CustomClickTextView) descriptionView;
            View staffView = view.findViewById(ViewIds.item_board_item_recycler_view_staff);
            this.staffList = (RecyclerView) staffView;
            View imageView = view.findViewById(ViewIds.item_board_item_imv);
            this.image = (ScalingImageView) imageView;
            View relevanceView = view.findViewById(ViewIds.item_board_item_v_relevance);
            this.relevanceView = relevanceView;
            view.setOnClickListener(new BoardItemClickListener(BoardListAdapter.this, this, view));
            Context context = BoardListAdapter.this.context;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.item_board_item_recycler_view_staff);
            // staff avatars are shown in a horizontal row
            LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(context, 0, false);
            // Guarded in case the staff list is not found in the inflated row.
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(linearLayoutManagerWrapper);
            }
        }
    }

    public BoardListAdapter(Context context, List<BoardEntity> boardList, ItemActionListener itemActionListener) {
        // Mask 8 forces drag on long press, so this constructor always yields dragOnLongPress
        // true.
        this(context, boardList, itemActionListener, false, 8);
    }

    public BoardListAdapter(Context context, List<BoardEntity> boardList, ItemActionListener itemActionListener, boolean dragOnLongPress, int defaultsMask) {
        // Bit 8 of the mask overrides the flag: mask 8 gives 8 & 8 = 8, which is not zero, so the
        // flag is true; mask 0 keeps the value passed in.
        dragOnLongPress = (defaultsMask & 8) != 0 ? true : dragOnLongPress;
        this.dragOnLongPress = dragOnLongPress;
        this.context = context;
        this.boardList = boardList;
        this.itemClick = itemActionListener;
        // The library's item list and boardList are the same list object, so a change through
        // either is seen by both and by the click listener.
        this.mItemList = boardList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflateLayout$Default = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_board_item, viewGroup, false);
        return new BoardItemViewHolder(inflateLayout$Default);
    }

    @Override
    public void onBindViewHolder(DragItemAdapter.ViewHolder viewHolder, int position) {
        int colorRes;
        BoardItemViewHolder boardItemViewHolder = (BoardItemViewHolder) viewHolder;
        // The base drag adapter binds its own state first.
        super.onBindViewHolder(boardItemViewHolder, position);
        BoardEntity boardEntity = (BoardEntity) this.mItemList.get(position);
        boardItemViewHolder.description.setText(boardEntity.getDescription());
        // A null or empty staff list hides the avatar row; otherwise a new MemberAdapter is set on
        // every bind.
        if (boardEntity.getStaff() == null || boardEntity.getStaff().isEmpty()) {
            boardItemViewHolder.staffList.setVisibility(View.GONE);
        } else {
            boardItemViewHolder.staffList.setVisibility(View.VISIBLE);
            MemberAdapter staffAdapter = new MemberAdapter(this.context, boardEntity.getStaff());
            boardItemViewHolder.staffList.setAdapter(staffAdapter);
        }
        // A null or empty url hides the image; for "a.jpg,b.jpg" only "a.jpg" is loaded.
        if (boardEntity.getMediaUrl() == null || boardEntity.getMediaUrl().length() == 0) {
            boardItemViewHolder.image.setVisibility(View.GONE);
        } else {
            boardItemViewHolder.image.setVisibility(View.VISIBLE);
            // only the first of the comma separated media urls is shown
            UiUtils.INSTANCE.loadImageWithSize(this.context, boardItemViewHolder.image, (String) StringsKt.split(boardEntity.getMediaUrl(), new String[]{","}, false, 0).get(0), 2);
        }
        String relevance = boardEntity.getRelevance();
        if (relevance != null) {
            // Matching is exact and case sensitive: "success" and "Neutral" give low, "Moderate"
            // and "info" give medium, "warning" and "Important" give high.
            switch (relevance) {
                case "success":
                    colorRes = R.color.board_low;
                    break;
                case "Neutral":
                    colorRes = R.color.board_low;
                    break;
                case "Moderate":
                    colorRes = R.color.board_medium;
                    break;
                case "info":
                    colorRes = R.color.board_medium;
                    break;
                case "warning":
                    colorRes = R.color.board_high;
                    break;
                case "Important":
                    colorRes = R.color.board_high;
                    break;
                // Any other value, such as "Success", gets the very high colour, and so does a
                // null relevance.
                default:
                    colorRes = R.color.very_high;
                    break;
            }
        } else {
            colorRes = R.color.very_high;
        }
        boardItemViewHolder.relevanceView.setBackgroundResource(colorRes);
    }

    @Override
    public long getUniqueItemId(int position) {
        // The card's long id is its index in the loaded board response, set by BoardLoadConsumer,
        // so ids are unique within one load.
        return ((BoardEntity) this.mItemList.get(position)).getLongId();
    }
}
