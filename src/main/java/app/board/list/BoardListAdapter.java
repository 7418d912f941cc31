/*
 * Recycler adapter that shows one row per BoardEntity: the board name, a date-and-creator line, an
 * edit button shown only for boards the signed-in user created, and a horizontal strip of staff
 * avatars fed by a nested MemberAdapter. The user id is read from shared preferences once, in the
 * constructor, so a change of user needs a new adapter. Row taps and edit-button taps both go
 * through the holder's onClick. That method hands the board, the tapped view and its position to
 * the activity passed in, which must implement ItemActionListener.
 */
package app.board.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppPrefs;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class BoardListAdapter extends BaseRecyclerAdapter {

    /**
     * Id of the signed-in user, compared with each board's creator id. It is the empty string when
     * preferences are not initialised or hold no value.
     */
    public final String userId;

    public BoardListAdapter(BaseActivity act, List<BoardEntity> items) {
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(items, "boards");
        Intrinsics.checkNotNullParameter("pref_user_id", "preName");
        String storedUserId = "";
        Intrinsics.checkNotNullParameter("", "defaultValue");
        SharedPreferences preferences = AppPrefs.preferences;
        // AppPrefs.preferences may be null, and then the empty default stands. In that case a
        // board counts as the user's own only if its creator id is also empty, since areEqual("",
        // "") is true.
        if (preferences != null) {
            String string = preferences.getString("pref_user_id", "");
            if (string != null) {
                storedUserId = string;
            }
        }
        this.userId = storedUserId;
        this.setContext(act);
        this.setItems(items);
        // The cast throws ClassCastException if the activity does not implement
        // ItemActionListener. The holder's onClick relies on this field being set here.
        this.itemActionListener = (ItemActionListener) act;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_board, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BoardViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        BoardViewHolder holder = (BoardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = this.adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        BoardEntity boardEntity = (BoardEntity) obj;
        // Edit is VISIBLE only on an exact match; for example, creator "42" with user "42" shows
        // it. Any other case sets GONE, so the button also takes no space in the row.
        holder.editButton.setVisibility(Intrinsics.areEqual(boardEntity.getCreatorId(), this.userId) ? View.VISIBLE : View.GONE);
        BaseEntity.DateEntity dateAdded = boardEntity.getDateAdded();
        // Joins the date added, formatted with the pattern dd MMM, and the creator name with " - "
        // between them, giving for example 05 Mar - followed by the creator.
        String date = new StringBuilder()
                .append(dateAdded == null ? null : dateAdded.getDateString("dd MMM"))
                .append(" - ").append(boardEntity.getCreator()).toString();
        holder.name.setText(boardEntity.getName());
        holder.creator.setText(date);
        Collection collection = boardEntity.getStaff();

        // A null staff list and an empty one both hide the strip. Otherwise a new MemberAdapter is
        // built on every bind, replacing any adapter left from a recycled row.
        if (collection == null || collection.isEmpty()) {
            holder.staffList.setVisibility(View.GONE);
        } else {
            holder.staffList.setVisibility(View.VISIBLE);
            MemberAdapter memberAdapter = new MemberAdapter(getContext(), boardEntity.getStaff());
            holder.staffList.setAdapter(memberAdapter);

        }
    }

    /**
     * Caches the four views of a board row and wires both click listeners once, at creation, so
     * binding only has to update the content.
     */
    public final class BoardViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;

        public final TextView creator;

        public final ImageView editButton;

        public final RecyclerView staffList;

        public BoardViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(BoardListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            TextView textView = (CustomClickTextView) view.findViewById(ViewIds.item_board_tv_name);
            Intrinsics.checkNotNullExpressionValue(textView, "view.item_board_tv_name");
            this.name = textView;
            TextView textView2 = (CustomClickTextView) view.findViewById(ViewIds.item_board_tv_created_by);
            Intrinsics.checkNotNullExpressionValue(textView2, "view.item_board_tv_created_by");
            this.creator = textView2;
            ImageView imageView = (CustomImageButton) view.findViewById(ViewIds.item_board_imv_edit);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.item_board_imv_edit");
            this.editButton = imageView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.item_board_rv_staff);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "view.item_board_rv_staff");
            this.staffList = recyclerView;
            this.editButton.setOnClickListener(new HolderEditClickListener(this));
            view.setOnClickListener(new HolderItemClickListener(this));
            Context ctx = BoardListAdapter.this.getContext();

            RecyclerView recyclerView2 = (RecyclerView) view.findViewById(ViewIds.item_board_rv_staff);
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            // The staff strip gets a linear layout with orientation 0 and no reverse layout. Fixed
            // size tells RecyclerView that item changes will not resize the strip.
            LinearLayoutManagerWrapper layoutCatetory = new LinearLayoutManagerWrapper(ctx, 0, false);
            if (recyclerView2 != null) {
                recyclerView2.setHasFixedSize(true);
                recyclerView2.setLayoutManager(layoutCatetory);
            }
        }

        /**
         * Shared handler for row taps and edit taps; the view passed on tells the listener which
         * one was hit. The position is read at tap time rather than bind time, so it matches the
         * row's current place in the list.
         */
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            Object obj = BoardListAdapter.this.adapterItems.get(getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[adapterPosition]");
            BoardEntity boardEntity = (BoardEntity) obj;
            ItemActionListener itemActionListener = BoardListAdapter.this.itemActionListener;
            // Throws NullPointerException if no listener is set; the adapter constructor always
            // sets one.
            Intrinsics.checkNotNull(itemActionListener);
            itemActionListener.onItemAction(boardEntity, view, getAdapterPosition());
        }
    }
}
