/*
 * Recycler adapter that shows MediaEntity messages in item_message_board rows, each backed by a
 * MessageView. Binding gives every row a MessageItemCallback that holds the adapter, position,
 * message and holder. Dismiss, edit and result events from the MessageView then update the list or
 * reach the activity. The activity passed in serves as both the context and the
 * ItemActionListener.
 */
package app.media.load;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.messageview.MessageView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class MessageAdapter extends BaseRecyclerAdapter {
    public MessageAdapter(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "ctx");
        setContext(baseActivity);
        // The activity must implement ItemActionListener, or this cast throws ClassCastException.
        this.itemActionListener = (ItemActionListener) baseActivity;
    }

    @Override
    public int getItemViewType(int i) {
        Object obj = this.adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        Collection allComments = ((MediaEntity) obj).getAllComments();
        // Type 0 for messages without comments, type 1 for messages with comments.
        return !(allComments == null || allComments.isEmpty()) ^ true ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(messageViewHolder, "holder");
        Object obj = this.adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        MediaEntity mediaEntity = (MediaEntity) obj;
        // The callback captures i and the holder together; removal later uses the holder's live
        // position, because i can go stale once earlier rows are removed.
        messageViewHolder.messageView.setMedia((BaseActivity) getContext(), mediaEntity, new MessageItemCallback(this, i, mediaEntity, messageViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The attach flag is false because RecyclerView attaches the row itself; the view type i
        // is not used to choose a layout here.
        View inflateLayout = TextHelper.inflateLayout(viewGroup, "parent", (int) R.layout.item_message_board, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateLayout, "view");
        return new MessageViewHolder(inflateLayout);
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final MessageView messageView;

        public MessageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(MessageAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            // The MessageView is looked up once per holder and reused on every rebind.
            MessageView messageView2 = (MessageView) view.findViewById(ViewIds.item_message_board);
            Intrinsics.checkNotNullExpressionValue(messageView2, "view.item_message_board");
            this.messageView = messageView2;
        }
    }
}
