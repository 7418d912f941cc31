/*
 * Binds meeting entities to the rows of a RecyclerView list. Each row shows the title, staff,
 * time, optional notes, the date split into year and month-day, a horizontal media strip when a
 * media URL exists, and a status icon. The icon comes from comparing each attendee's staff id,
 * then each apology's, with the "pref_user_id" string in AppPrefs.preferences. onCreateViewHolder
 * inflates the row and builds a MeetingViewHolder, which looks up its views and sets up the media
 * list once. onBindViewHolder then fills that holder for each position.
 */
package app.welrevan.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.auth.AppPrefs;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import privatenote.list.MediaAdapter;

import au.com.dortelio.entity.MeetingEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class MeetingListAdapter extends BaseRecyclerAdapter {

    /**
     * Parses getMeetingDate strings in yyyy-MM-dd form with Locale.US. The one instance is reused
     * for every bind.
     */
    public SimpleDateFormat dateFormat;

    /**
     * The activity is cast to ItemActionListener, so passing an activity that does not implement
     * it throws ClassCastException here.
     */
    public MeetingListAdapter(BaseActivity act, List<MeetingEntity> meetings) {
        setContext(act);
        setItems(meetings);
        itemActionListener = (ItemActionListener) act;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MeetingViewHolder.
        MeetingViewHolder viewHolder = (MeetingViewHolder) holder;
        MeetingEntity entity = (MeetingEntity) adapterItems.get(position);
        viewHolder.titleView.setText(entity.getTitle());
        viewHolder.staffView.setText(entity.getStaff());
        viewHolder.timeView.setText(entity.getMeetingTime());

        boolean shouldHide = false;
        final String notes = entity.getNotes();
        // Null or empty notes hide the view. The else branch sets VISIBLE explicitly because a
        // recycled holder may still be hidden from an earlier item.
        if (notes == null || notes.length() == 0) {
            shouldHide = true;
        }

        if (shouldHide) {
            viewHolder.notesView.setVisibility(View.GONE);
        } else {
            viewHolder.notesView.setVisibility(View.VISIBLE);
            viewHolder.notesView.setText(entity.getNotes());
        }

        // When parsing fails, sneakyThrow rethrows the ParseException unchecked, so a malformed
        // date ends the bind with that exception. A parsed date fills the year view with "yyyy"
        // and the month view with "MMM dd", and hides dayView.
        if (entity.getMeetingDate() != null) {
            Date date;
            try {
                date = dateFormat.parse(entity.getMeetingDate());
            } catch (ParseException e) {
                // passed on unchecked, as this override cannot declare it
                throw sneakyThrow(e);
            }
            if (date != null) {
                viewHolder.yearView.setText(DateFormat.format("yyyy", date));
                viewHolder.monthView.setText(DateFormat.format("MMM dd", date));
                viewHolder.dayView.setVisibility(View.GONE);
            }
        }

        boolean attended = false;
        Collection<UserEntity> attending = entity.getAttending();
        if (attending != null && !attending.isEmpty()) {
            Iterator<UserEntity> iterator = entity.getAttending().iterator();

            while (iterator.hasNext()) {
                String userId = iterator.next().getStaffId();
                String currentUserId;
                SharedPreferences preferences = AppPrefs.preferences;
                // The current user id is read again for every attendee. When the preferences are
                // null, or the stored value is null, it falls back to an empty id.
                if (preferences == null || (currentUserId = preferences.getString("pref_user_id", "")) == null) {
                    currentUserId = "";
                }
                // Objects.equals lets a null staff id be compared without a NullPointerException.
                // currentUserId is never null at this point, so a null staff id never matches.
                if (Objects.equals(userId, currentUserId)) {
                    attended = true;
                    break;
                }
            }
        }

        shouldHide = false;
        // Same hide-or-show rule as the notes. Only a non-empty URL shows the media strip.
        if (entity.getMediaUrl() == null || entity.getMediaUrl().length() == 0) {
            shouldHide = true;
        }

        if (shouldHide) {
            viewHolder.mediaView.setVisibility(View.GONE);
        } else {
            viewHolder.mediaView.setVisibility(View.VISIBLE);
            // A new MediaAdapter is built on every bind, from the adapter's context and this
            // entity's URL.
            viewHolder.mediaView.setAdapter(new MediaAdapter(getContext(), entity.getMediaUrl()));
        }
        // status icon: attending, apologies sent, or hidden
        if (attended) {
            viewHolder.checkView.setImageResource(R.drawable.ic_across_service_green);
        } else {
            // Apologies are checked only when the user is not attending. A user listed in both
            // groups therefore gets the green icon.
            boolean judged = false;
            Collection<UserEntity> apologies = entity.getApologies();
            if (apologies != null && !apologies.isEmpty()) {
                Iterator<UserEntity> iterator = entity.getApologies().iterator();

                while (iterator.hasNext()) {
                    String userId = iterator.next().getStaffId();
                    String currentUserId;
                    SharedPreferences preferences = AppPrefs.preferences;
                    if (preferences == null || (currentUserId = preferences.getString("pref_user_id", "")) == null) {
                        currentUserId = "";
                    }
                    if (Objects.equals(userId, currentUserId)) {
                        judged = true;
                        break;
                    }
                }
            }

            if (judged) {
                viewHolder.checkView.setImageResource(R.drawable.ic_across_service_x);
            } else {
                // The early return stops the final setVisibility(VISIBLE) from undoing this hide.
                // Both icon branches fall through to that line, which re-shows an icon that an
                // earlier bind hid.
                viewHolder.checkView.setVisibility(View.GONE);
                return;
            }
        }

        viewHolder.checkView.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_staff_meeting, parent, false);
        return new MeetingViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final class MeetingViewHolder extends RecyclerView.ViewHolder {

        public final TextView yearView;
        public final TextView monthView;
        public final TextView dayView;

        public final TextView timeView;
        public final TextView titleView;
        public final TextView staffView;
        public final TextView notesView;
        public final RecyclerView mediaView;
        public final ImageView checkView;

        public MeetingViewHolder(View view) {
            super(view);

            titleView = view.findViewById(ViewIds.item_staff_meeting_tv_title);
            staffView = view.findViewById(ViewIds.item_staff_meeting_tv_staff);
            notesView = view.findViewById(ViewIds.item_staff_meeting_tv_des);
            yearView = view.findViewById(ViewIds.items_staff_diary_tv_year);
            monthView = view.findViewById(ViewIds.items_staff_diary_tv_month);
            dayView = view.findViewById(ViewIds.items_staff_diary_tv_date);
            timeView = view.findViewById(ViewIds.items_staff_diary_tv_time);
            mediaView = view.findViewById(ViewIds.item_staff_meeting_rv_media);
            checkView = view.findViewById(ViewIds.items_staff_meeting_imv_check);

            // Set once at creation; no bind changes timeView's visibility.
            timeView.setVisibility(View.VISIBLE);

            Context mContext = MeetingListAdapter.this.getContext();

            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(mContext,
                    RecyclerView.HORIZONTAL, false);
            // Declares that the media list's own size does not depend on its adapter's contents.
            mediaView.setHasFixedSize(true);
            mediaView.setLayoutManager(layoutManager);
            // The listener is created once per holder, not on each bind, and receives both the
            // adapter and this holder.
            view.setOnClickListener(new MeetingItemClickListener(MeetingListAdapter.this, this));
        }
    }
}
