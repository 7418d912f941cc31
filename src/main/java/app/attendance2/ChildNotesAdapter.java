/*
 * Binds one flat list of child headers and notes into a single row layout. onBindViewHolder tells
 * the rows apart by type. A ChildDetailEntity becomes a bold title with the note text hidden.
 * Anything else is read as a ReportEntity note with a normal-weight staff title and visible text.
 * There is one view type, so a recycled holder can move from header to note and back.
 */
package app.attendance2;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;

import java.util.List;

// Today's notes of the children being signed in: a child row (ChildDetailEntity) followed by its notes (ReportEntity).
public final class ChildNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list passed in, by reference; the adapter itself never changes it.
     */
    public final List<? extends BaseEntity> entities;

    public ChildNotesAdapter(List<? extends BaseEntity> entities) {
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NoteViewHolder holder = (NoteViewHolder) viewHolder;
        BaseEntity entity = entities.get(position);
        if (entity instanceof ChildDetailEntity) {
            UserEntity child = ((ChildDetailEntity) entity).getChild();
            holder.titleView.setText(child == null ? "" : child.getName());
            holder.titleView.setTypeface(null, Typeface.BOLD);
            holder.noteView.setVisibility(View.GONE);
        } else {
            // Any entity that is not a ChildDetailEntity must be a ReportEntity, or this cast
            // throws ClassCastException.
            ReportEntity note = (ReportEntity) entity;
            BaseEntity.DateEntity dateAdded = note.getDateAdded();
            String staff = note.getStaff() == null ? "" : note.getStaff();
            // Staff name, then the time from getDateString with the pattern hh:mm a, e.g. "name
            // (09:05 AM)". Without a date only the name shows; a null staff gives an empty name.
            holder.titleView.setText(dateAdded == null ? staff : staff + " (" + dateAdded.getDateString("hh:mm a") + ")");
            // Typeface and visibility are set in both branches because the holder may last have
            // shown the other kind of row.
            holder.titleView.setTypeface(null, Typeface.NORMAL);
            holder.noteView.setText(note.getNote());
            holder.noteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_note, parent, false);
        return new NoteViewHolder(view);
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView noteView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_child_note_tv_staff);
            noteView = itemView.findViewById(R.id.item_child_note_tv_notes);
        }
    }
}
