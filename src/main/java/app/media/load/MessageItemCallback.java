/*
 * Per-row callback from a MessageView back into MessageAdapter. Dismiss removes the row at the
 * holder's current position. Edit opens AddMessageActivity for the given message. A result
 * forwards the bound message, its view and its bound position to the adapter's ItemActionListener.
 */
package app.media.load;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.messageboard.add.AddMessageActivity;

import app.common.recycler.ItemActionListener;
import app.message.MessageEditCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MessageItemCallback implements MessageEditCallback {
    public final MessageAdapter adapter;
    public final int position;
    public final MediaEntity mediaEntity;
    public final MessageAdapter.MessageViewHolder viewHolder;

    public MessageItemCallback(MessageAdapter messageAdapter, int i, MediaEntity mediaEntity, MessageAdapter.MessageViewHolder messageViewHolder) {
        this.adapter = messageAdapter;
        this.position = i;
        this.mediaEntity = mediaEntity;
        this.viewHolder = messageViewHolder;
    }

    @Override
    public void onDismiss() {
        // The live adapter position is used, not the bound one. For example, a row bound at 3 sits
        // at 2 after row 1 is removed, and 2 is what gets removed. NO_POSITION means the holder is
        // no longer in the list, so nothing is removed.
        int currentPosition = this.viewHolder.getAdapterPosition();
        if (currentPosition == RecyclerView.NO_POSITION) {
            return;
        }
        this.adapter.adapterItems.remove(currentPosition);
        // Calling notifyItemRemoved after the list change keeps the RecyclerView's rows in step
        // with adapterItems.
        this.adapter.notifyItemRemoved(currentPosition);
    }

    @Override
    public void onEdit(MediaEntity mediaEntity) {
        Intrinsics.checkNotNullParameter(mediaEntity, "message");
        ComponentActivity baseActivity = (BaseActivity) this.adapter.getContext();
        Intrinsics.checkNotNullParameter(baseActivity, "act");
        Intrinsics.checkNotNullParameter(baseActivity, "act");
        Intent intent = new Intent(baseActivity, AddMessageActivity.class);
        intent.putExtra("intent_program_detail", mediaEntity);
        // Request code 10 identifies this launch when its result returns to the activity.
        baseActivity.startActivityForResult(intent, 10);
    }

    @Override
    public void onResult(boolean z) {
        ItemActionListener itemActionListener = this.adapter.itemActionListener;
        if (itemActionListener != null) {
            // position is the value captured at bind time, not the holder's current position.
            itemActionListener.onItemAction(this.mediaEntity, this.viewHolder.messageView, this.position);
        }
    }
}
