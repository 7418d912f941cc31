/*
 * Lists private notes, one row per ReportEntity, showing the staff name, the date added, the note
 * text and a nested list of media thumbnails. Rows without media hide that nested list. Rows with
 * media get a new MediaAdapter, built from the note's media string, on every bind. Each row holder
 * sets up its own nested RecyclerView once, when it is created.
 */
package privatenote.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import java.util.List;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;

import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PrivateNoteAdapter extends BaseRecyclerAdapter {
    public PrivateNoteAdapter(Context ctx, List<ReportEntity> notes) {
        super();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(notes, "notes");
        setContext(ctx);
        setItems(notes);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PrivateNoteViewHolder holder = (PrivateNoteViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        ReportEntity note = (ReportEntity)item;
        holder.staffView.setText((CharSequence)note.getStaff());
        TextView dateView = holder.dateView;
        // checkNotNull throws when a note has no dateAdded, so every note shown must carry one.
        // The date is formatted with a year-month-day pattern.
        BaseEntity.DateEntity dateAdded = note.getDateAdded();
        Intrinsics.checkNotNull(dateAdded);
        dateView.setText((CharSequence)dateAdded.getDateString("yyyy-MM-dd"));

        holder.notesView.setText((CharSequence)note.getNotes());
        CharSequence mediaUrl = (CharSequence)note.getMediaUrl();
        // A null or empty media string counts as no media and hides the nested list. Any non-empty
        // string, even ",", is shown and split by MediaAdapter.
        boolean noMedia = true;
        if (mediaUrl != null && mediaUrl.length() != 0) {
            noMedia = false;
        }

        if (noMedia) {
            // Hiding changes only visibility, so the nested list keeps whatever adapter an earlier
            // bind gave it.
            holder.mediaList.setVisibility(View.GONE);
        } else {
            holder.mediaList.setVisibility(View.VISIBLE);
            RecyclerView mediaList = holder.mediaList;
            Context context = getContext();
            // A fresh MediaAdapter is set on each bind, so a recycled row always shows the media
            // of the note now bound to it.
            mediaList.setAdapter(new MediaAdapter(context, note.getMediaUrl()));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the note row layout; the holder resolves its views once here, not on each bind.
        View view = TextHelper.inflateLayout(parent, "parent", R.layout.item_private_note, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return (RecyclerView.ViewHolder)(new PrivateNoteViewHolder(view));
    }

    public final class PrivateNoteViewHolder extends RecyclerView.ViewHolder {
        public final TextView staffView;
        public final TextView dateView;
        public final TextView notesView;
        public final RecyclerView mediaList;

        public PrivateNoteViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(PrivateNoteAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            // The row's text fields are custom click text views, stored as plain TextViews because
            // only setText is called on them.
            TextView textView = (CustomClickTextView)view.findViewById(ViewIds.item_private_note_tv_staff);
            Intrinsics.checkNotNullExpressionValue(textView, "view.item_private_note_tv_staff");
            this.staffView = (TextView)textView;
            textView = (CustomClickTextView)view.findViewById(ViewIds.item_private_note_tv_date);
            Intrinsics.checkNotNullExpressionValue(textView, "view.item_private_note_tv_date");
            this.dateView = (TextView)textView;
            textView = (CustomClickTextView)view.findViewById(ViewIds.item_private_note_tv_note);
            Intrinsics.checkNotNullExpressionValue(textView, "view.item_private_note_tv_note");
            this.notesView = (TextView)textView;
            RecyclerView mediaList = (RecyclerView)view.findViewById(ViewIds.item_private_note_rv_media);
            Intrinsics.checkNotNullExpressionValue(mediaList, "view.item_private_note_rv_media");
            this.mediaList = mediaList;
            // The context comes from the outer adapter and the null check fails without it, so
            // setContext must run before any holder is created, as the constructor ensures.
            Context ctx = PrivateNoteAdapter.this.getContext();
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            // Each holder gives its nested list its own layout manager. setHasFixedSize(true)
            // tells RecyclerView that the list's size does not depend on its adapter contents, so
            // it can skip relayout of itself when items change.
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(ctx, 0, false);
            mediaList.setHasFixedSize(true);
            mediaList.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        }
    }
}
