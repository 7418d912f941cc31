/*
 * Binds CommentEntity rows into a RecyclerView. onCreateViewHolder inflates item_market_comment
 * and wraps it in a CommentViewHolder, which looks up the username, time and comment text views
 * once per row. onBindViewHolder then fills those views from the entity at each position, read
 * from the base class's adapterItems, which setItems supplies.
 */
package app.market.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"FieldCanBeLocal"})
public final class MarketCommentAdapter extends BaseRecyclerAdapter {


    public MarketCommentAdapter() {
        // Starts with setItems(null); rows appear only after a later setItems call supplies
        // comments.
        setItems(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String str;
        // The unchecked cast holds because onCreateViewHolder only ever returns CommentViewHolder.
        CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(commentViewHolder, "holder");
        // Each stored element must be a CommentEntity, since it is cast without a type check.
        Object obj = this.adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        CommentEntity commentEntity = (CommentEntity) obj;
        commentViewHolder.commentView.setText(commentEntity.getComment());
        commentViewHolder.usernameView.setText(commentEntity.getUser());
        TextView textView = commentViewHolder.timeView;
        BaseEntity.DateEntity dateAdded = commentEntity.getDateAdded();
        // A comment with no date sets null text on the time view instead of throwing.
        if (dateAdded == null) {
            str = null;
        } else {
            // Pattern gives a two-digit day, a short month name, a comma and a four-digit year.
            str = dateAdded.getDateString("dd MMM, yyyy");
        }
        textView.setText(str);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses this one layout; the view type argument is ignored.
        View view = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_market_comment,
                viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CommentViewHolder(view);
    }

    // Holds the three text views of one row, resolved once when the row is created so binding does
    // no lookups.
    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final TextView commentView;
        public final TextView timeView;
        public final TextView usernameView;

        public CommentViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Each lookup is cast to CustomClickTextView and asserted non-null, so a layout
            // missing one of these ids fails when the holder is built.
            TextView textView = (CustomClickTextView) view.findViewById(ViewIds.market_comment_tv_username);
            Intrinsics.checkNotNullExpressionValue(textView, "view.market_comment_tv_username");
            this.usernameView = textView;
            TextView textView2 = (CustomClickTextView) view.findViewById(ViewIds.market_comment_tv_time);
            Intrinsics.checkNotNullExpressionValue(textView2, "view.market_comment_tv_time");
            this.timeView = textView2;
            TextView textView3 = (CustomClickTextView) view.findViewById(ViewIds.market_comment_tv_cmt);
            Intrinsics.checkNotNullExpressionValue(textView3, "view.market_comment_tv_cmt");
            this.commentView = textView3;
        }
    }
}
