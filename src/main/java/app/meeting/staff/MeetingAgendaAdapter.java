/*
 * RecyclerView adapter for meeting agenda entries, one row per MeetingEntity, showing the agenda
 * text, the staff name and the date the entry was added. Rows are inflated from the
 * item_meeting_agenda layout, their three text views are found once in AgendaViewHolder, and each
 * bind fills them from the items set in the constructor.
 */
package app.meeting.staff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;

import au.com.dortelio.entity.MeetingEntity;
import au.com.dortelio.kindalin.R;

import java.util.List;

public final class MeetingAgendaAdapter extends BaseRecyclerAdapter {

    public MeetingAgendaAdapter(List<MeetingEntity> agendas) {
        setItems(agendas);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only AgendaViewHolder instances.
        AgendaViewHolder viewHolder = (AgendaViewHolder) holder;
        MeetingEntity entity = (MeetingEntity) adapterItems.get(position);
        viewHolder.agendaView.setText(entity.getAgenda());
        viewHolder.staffView.setText(entity.getStaff());
        // With no added date the date view is not written at all, so it is neither cleared nor
        // hidden on this bind.
        if (entity.getDateAdded() != null) {
            viewHolder.dateView.setText(entity.getDateAdded()
                    .getDateString("MMM dd, yyyy"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_meeting_agenda, parent, false);
        return new AgendaViewHolder(view);
    }

    /**
     * Finds the row's text views once per inflated row so binds need no repeated findViewById
     * calls.
     */
    public final class AgendaViewHolder extends RecyclerView.ViewHolder {
        public final TextView staffView;
        public final TextView dateView;
        public final TextView agendaView;

        public AgendaViewHolder(View view) {
            super(view);

            staffView = view.findViewById(ViewIds.item_staff_agenda_tv_title);
            dateView = view.findViewById(ViewIds.item_staff_agenda_tv_time);
            agendaView = view.findViewById(ViewIds.item_staff_agenda_tv_des);
        }
    }
}
