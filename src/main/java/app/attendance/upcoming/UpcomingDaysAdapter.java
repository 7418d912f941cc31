/*
 * Binds a list of attendance reports to rows that show room, date, session and notes, plus an
 * attendance colour strip. In upcoming mode a row is marked when the child is not attending. In
 * other modes the row offers a signature prompt, and previous mode also shows sign-in and sign-out
 * times. One signature panel is inflated once and moved into whichever checked row is being bound.
 * Row clicks go to listener objects that get the holder or the entity together with this adapter.
 */
package app.attendance.upcoming;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.common.recycler.ItemActionListener;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.text.util.TextHelper;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.SignatureView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class UpcomingDaysAdapter extends BaseRecyclerAdapter {

    /**
     * This must equal one of the localized upcoming or previous attendance strings;
     * onBindViewHolder compares it by text to choose the row layout.
     */
    public final String attendanceType;
    /**
     * Only one panel exists for the whole adapter, so at most one row can hold it at a time.
     */
    public final View signatureView;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat isoDateFormat;

    public ReportEntity currentEntity;

    @SuppressLint("InflateParams")
    public UpcomingDaysAdapter(BaseActivity atc, String attendanceType, List<ReportEntity> entities) {
        this.setContext(atc);
        this.setItems(entities);
        this.attendanceType = attendanceType;
        // The activity must implement ItemActionListener, or this cast throws.
        this.itemActionListener = (ItemActionListener) atc;
        // Turns the server's yyyy-MM-dd dates into a full weekday, a short month name, two spaces,
        // a two-digit day and the year.
        this.dateFormat = new SimpleDateFormat("EEEE, MMM  dd, yyyy", Locale.US);
        this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The panel is inflated with no parent because it is attached later, inside
        // onBindViewHolder.
        this.signatureView = LayoutInflater.from(atc).inflate(R.layout.layout_upcoming_signature, null, false);
        final SignatureView signatureV = signatureView.findViewById(R.id.item_upcoming_days_sv);
        signatureV.setHint(R.string.signature);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = TextHelper.inflateLayout(parent, "parent", R.layout.item_upcoming_days, parent, false);
        return new UpcomingDaysAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final ReportEntity entity = (ReportEntity) adapterItems.get(position);
        vh.roomView.setText(entity.getRoom());
        try {
            // Parses with the ISO pattern and then reformats with the long display pattern.
            final Date date = isoDateFormat.parse(entity.getAttendanceDate());
            vh.dateView.setText(dateFormat.format(date));
        } catch (ParseException pe) {
            // an unparseable date leaves the date text as it is
        }
        // A row where isNorroTia() is true always shows the casual-booking label, even if it has
        // comments.
        if (entity.isNorroTia()) {
            vh.noteView.setVisibility(View.VISIBLE);
            vh.noteView.setText(R.string.casual_booking);
            vh.noteView.setBackgroundResource(R.drawable.bg_upcoming_casual);
            vh.noteView.setTextColor(getContext().getColor(R.color.white));
        } else {
            // The background and colour are reset because a recycled holder may still carry the
            // casual styling.
            vh.noteView.setBackground(null);
            vh.noteView.setTextColor(getContext().getColor(R.color.item_list_content));
            if (entity.getComments() == null || entity.getComments().isEmpty()) {
                vh.noteView.setVisibility(View.GONE);
            } else {
                vh.noteView.setVisibility(View.VISIBLE);
                vh.noteView.setText(entity.getComments());
            }
        }
        // An empty or null session hides the line; otherwise it reads as the session label, a
        // colon and the value.
        if (TextUtils.isEmpty(entity.getSessionOfCare())) {
            vh.sessionView.setVisibility(View.GONE);
        } else {
            vh.sessionView.setVisibility(View.VISIBLE);
            final String sessionFullText = getContext().getString(R.string.session) + ": " + entity.getSessionOfCare();
            vh.sessionView.setText(sessionFullText);
        }

        // Holders are recycled, so the signature area and the time and prompt views are cleared
        // first and then shown again only where the branches below need them.
        vh.signatureLayout.removeAllViews();
        vh.signInView.setVisibility(View.GONE);
        vh.signOutView.setVisibility(View.GONE);
        vh.signatureTextView.setVisibility(View.GONE);

        // Green marks an attending day and red marks any other.
        final int color = entity.isAttending() ? R.color.attendance_history_green : R.color.red;
        vh.attendanceView.setBackgroundResource(color);

        // Upcoming rows get only the selected state; the signature logic below runs for every
        // other type.
        if (attendanceType.equals(getContext().getString(R.string.upcoming_attendance))) {
            vh.frontLayout.setSelected(!entity.isAttending());
        } else {
            if (attendanceType.equals(getContext().getString(R.string.previous_attendance))) {
                final boolean isAttending = entity.isAttending();
                if (isAttending) {
                    // Times show as HH:mm, and a missing sign-in or sign-out shows "-".
                    final String in = (entity.getSignIn() != null) ? entity.getSignIn().getDateString("HH:mm") : "-";
                    final String out = (entity.getSignOut() != null) ? entity.getSignOut().getDateString("HH:mm") : "-";
                    vh.signInView.setText(in);
                    vh.signOutView.setText(out);
                    vh.signInView.setVisibility(View.VISIBLE);
                    vh.signOutView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the time columns' space, so absent rows stay aligned with
                    // attending ones.
                    vh.signInView.setVisibility(View.INVISIBLE);
                    vh.signOutView.setVisibility(View.INVISIBLE);
                }
            }

            // with a sign-in signature present, the prompt stays only for an attending child without a sign-out signature
            if (!TextUtils.isEmpty(entity.getSignatureIn())) {
                if (!entity.isAttending()) {
                    vh.signatureTextView.setVisibility(View.GONE);
                    return;
                }
                if (!TextUtils.isEmpty(entity.getSignatureOut())) {
                    vh.signatureTextView.setVisibility(View.GONE);
                    return;
                }
            }
            // The prompt is shown for rows with no sign-in signature, and for attending rows that
            // still lack a sign-out signature.
            vh.signatureTextView.setVisibility(View.VISIBLE);
            if (entity.isChecked()) {
                // The shared panel is taken out of the row that held it before, because a view can
                // have only one parent; that parent must be a LinearLayout.
                final LinearLayout parentLayout = (LinearLayout) signatureView.getParent();
                if (parentLayout != null) parentLayout.removeAllViews();
                vh.signatureLayout.addView(signatureView);
                final CheckBox iConfirmCB = signatureView.findViewById(R.id.item_upcoming_days_cb_agreement);
                // The confirmation text follows the attendance state: an attending day confirms
                // presence, and any other day confirms absence.
                final int checkBoxTextRes = entity.isAttending()
                        ? R.string.i_confirm_my_child_was_on_in_that_day
                        : R.string.i_confirm_my_child_absent;
                iConfirmCB.setText(checkBoxTextRes);
                final CustomClickTextView submitButton = signatureView.findViewById(ViewIds.item_upcoming_days_btn_submit);
                // A new listener is bound each time, so the submit button always acts on the row
                // that now holds the panel.
                submitButton.setOnClickListener(new ReportItemClickListener(this, entity, position));
            }
        }
    }

    /**
     * Caches a row's views and sets its click listeners once, when the holder is created.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout frontLayout;

        public TextView noteView;
        public TextView roomView;
        public TextView dateView;
        public TextView sessionView;

        public View attendanceView;
        public LinearLayout signatureLayout;
        public TextView signatureTextView;
        public TextView signInView;
        public TextView signOutView;

        public ViewHolder(View view) {
            super(view);
            this.noteView = view.findViewById(ViewIds.item_upcoming_days_tv_note);
            this.roomView = view.findViewById(ViewIds.item_upcoming_days_tv_room);
            this.dateView = view.findViewById(ViewIds.item_upcoming_days_tv_date);
            this.sessionView = view.findViewById(ViewIds.item_upcoming_days_tv_session);
            this.attendanceView = view.findViewById(ViewIds.item_upcoming_days_v_attendance);
            this.signatureLayout = view.findViewById(ViewIds.item_upcoming_days_ll_signature);
            this.signatureTextView = view.findViewById(ViewIds.item_upcoming_days_tv_signature);
            this.signInView = view.findViewById(ViewIds.tem_upcoming_days_tv_in);
            this.signOutView = view.findViewById(ViewIds.tem_upcoming_days_tv_out);
            this.frontLayout = view.findViewById(ViewIds.item_upcoming_view_front);
            // The listeners get the holder and the adapter rather than an entity, because the
            // holder's row changes as it is recycled.
            view.findViewById(ViewIds.item_notification_btn_delete).setOnClickListener(new ReportHolderClickListener(this, UpcomingDaysAdapter.this));
            view.findViewById(ViewIds.item_upcoming_view_front).setOnClickListener(new ReportCheckListener(this, UpcomingDaysAdapter.this));
        }
    }
}
