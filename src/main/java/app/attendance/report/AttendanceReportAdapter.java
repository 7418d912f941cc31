/*
 * Renders an attendance report as RecyclerView rows, one per ReportEntity, and routes taps on each
 * row back to the caller. onCreateViewHolder inflates a row and wraps it in AttendanceViewHolder,
 * which looks up its views once and attaches one shared click listener to six of them.
 * onBindViewHolder then fills the name, avatar, pending marker, action buttons, notes, status
 * indicator, sign-in/out history and colours from the entity at that position. A tap either
 * toggles the entity's checked flag and rebinds the row, when the adapter is checkable and the row
 * body was tapped, or passes the entity and the tapped view to the ItemActionListener.
 * getCharacterForElement gives the scrollbar the first letter of each child's name.
 */
package app.attendance.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.turingtechnologies.materialscrollbar.INameableAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AttendanceReportAdapter extends BaseRecyclerAdapter<ReportEntity> implements INameableAdapter {
    /**
     * When true, a tap on the row body flips the entity's checked flag instead of calling the
     * listener; the bound background colour follows isChecked whether or not this is set.
     */
    public final boolean checkable;

    // First letter of the child's name
    @Override
    public Character getCharacterForElement(int position) {
        // Expects a valid position and a non-empty child name; the character is returned as
        // stored, so letter case is not normalised.
        Object obj = this.adapterItems.get(position);
        String child = ((ReportEntity) obj).getChild();
        return child.charAt(0);
    }

    /**
     * The listener may be null; the click handler checks for that before calling it.
     */
    public AttendanceReportAdapter(Context context, ItemActionListener itemActionListener, List<ReportEntity> list, boolean checkable) {
        this.checkable = checkable;
        setContext(context);
        setItems(list);
        this.itemActionListener = itemActionListener;
    }

    /**
     * Caches the row's views once per inflated layout, so rebinding a recycled row does not repeat
     * the lookups.
     */
    public final class AttendanceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView avatarView;
        public TextView noteView;
        public TextView newEntryButton;
        public TextView notAttendButton;
        public TextView changeRoomButton;
        public TextView revertButton;
        public ConstraintLayout itemLayout;
        public RelativeLayout frontLayout;
        public final View indicatorView;
        public final TextView actionsView;
        public final TextView pendingView;
        public final View.OnClickListener clickListener;

        public AttendanceViewHolder(View view) {
            super(view);
            // The casts require the item_attendance layout to hold these custom view types; a
            // different type throws ClassCastException when the holder is built.
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_attendance_tv_name);
            this.nameView = customClickTextView;
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_attendance_imv_avatar);
            this.avatarView = circularImageView;
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.child_attendance_tv_note);
            this.noteView = customTextView;
            CustomClickTextView customClickTextView2 = (CustomClickTextView) view.findViewById(ViewIds.item_attendance_btn_new_entry);
            this.newEntryButton = customClickTextView2;
            CustomClickTextView customClickTextView3 = (CustomClickTextView) view.findViewById(ViewIds.item_attendance_btn_not_att);
            this.notAttendButton = customClickTextView3;
            CustomClickTextView customClickTextView4 = (CustomClickTextView) view.findViewById(ViewIds.item_attendance_btn_change_room);
            this.changeRoomButton = customClickTextView4;
            CustomClickTextView customClickTextView5 = (CustomClickTextView) view.findViewById(ViewIds.item_attendance_btn_revert_changes);
            this.revertButton = customClickTextView5;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ViewIds.item_attendance_report_ll);
            this.itemLayout = constraintLayout;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.item_report_view_front);
            this.frontLayout = relativeLayout;
            View findViewById = view.findViewById(ViewIds.item_attendance_v_indicator);
            this.indicatorView = findViewById;
            TextView textView = (CustomTextView) view.findViewById(ViewIds.item_attendance_tv_actions);
            this.actionsView = textView;
            TextView textView2 = (CustomTextView) view.findViewById(ViewIds.child_attendance_tv_pending);
            this.pendingView = textView2;
            // The position is read at click time rather than captured at bind time, so the tap
            // follows the row after items move; getAdapterPosition returns -1 while a change is
            // pending, and the range check below ignores such taps.
            this.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    if (AttendanceViewHolder.this.getAdapterPosition() <= AttendanceReportAdapter.this.adapterItems.size() - 1 && AttendanceViewHolder.this.getAdapterPosition() >= 0) {
                        Object obj = AttendanceReportAdapter.this.adapterItems.get(AttendanceViewHolder.this.getAdapterPosition());
                        ReportEntity reportEntity = (ReportEntity) obj;
                        // In checkable mode only a tap on the row body toggles; taps on the
                        // buttons and the note still reach the listener. notifyItemChanged rebinds
                        // the row so its background picks up the new checked state, and the return
                        // keeps the listener from also firing.
                        if (AttendanceReportAdapter.this.checkable && clickedView.getId() == R.id.item_attendance_report_ll) {
                            reportEntity.setChecked(!reportEntity.isChecked());
                            AttendanceReportAdapter.this.notifyItemChanged(AttendanceViewHolder.this.getAdapterPosition());
                            return;
                        }
                        ItemActionListener listener = AttendanceReportAdapter.this.itemActionListener;
                        if (listener != null) {
                            // The listener has to tell the actions apart by the view passed in;
                            // the third argument is always 0 here.
                            listener.onItemAction(reportEntity, clickedView, 0);
                        }
                    }
                }
            };
            this.itemLayout.setOnClickListener(this.clickListener);
            this.notAttendButton.setOnClickListener(this.clickListener);
            this.noteView.setOnClickListener(this.clickListener);
            this.changeRoomButton.setOnClickListener(this.clickListener);
            this.newEntryButton.setOnClickListener(this.clickListener);
            this.revertButton.setOnClickListener(this.clickListener);
        }
    }

    // Binds a child's attendance row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders are recycled, so each view's text, visibility and colour are set again on every
        // bind instead of relying on earlier values.
        AttendanceViewHolder attendanceViewHolder = (AttendanceViewHolder) viewHolder;
        Object obj = this.adapterItems.get(position);
        ReportEntity reportEntity = (ReportEntity) obj;
        String child = reportEntity.getChild();
        String sessionOfCare = reportEntity.getSessionOfCare();
        // A null or empty session leaves the name as it is; for example, name "Child One" with
        // session "Morning" shows "Child One (Morning)".
        if (sessionOfCare != null && sessionOfCare.length() != 0) {
            child = child + " (" + reportEntity.getSessionOfCare() + ')';
        }
        attendanceViewHolder.nameView.setText(child);
        // The new-entry button starts hidden and is shown further down only when the latest entry
        // has a sign-out.
        attendanceViewHolder.newEntryButton.setVisibility(View.GONE);
        UiUtils.INSTANCE.loadProcessedImage(getContext(), attendanceViewHolder.avatarView, reportEntity.getChildId(), "children", false);
        // Here 0 is View.VISIBLE and 8 is View.GONE; a null pending flag counts as false.
        attendanceViewHolder.pendingView.setVisibility(Boolean.TRUE.equals(reportEntity.getPending()) ? 0 : 8);
        ArrayList<AttendanceEntity> attendances = reportEntity.getAttendances();
        AttendanceEntity attendanceEntity;
        if (attendances == null) {
            attendanceEntity = null;
        } else {
            // Only the latest attendance entry decides the buttons; a null or empty list yields no
            // entry, which counts as neither signed in nor signed out.
            attendanceEntity = (AttendanceEntity) CollectionsKt.lastOrNull(attendances);
        }
        String signInPersonId = attendanceEntity == null ? null : attendanceEntity.getSignInPersonId();
        String signOutPersonId = attendanceEntity == null ? null : attendanceEntity.getSignOutPersonId();
        // With no sign-in or sign-out on the latest entry, not-attend is offered only when the
        // list holds exactly one entry; a blank second entry after an earlier visit hides it.
        // Otherwise not-attend is hidden and new-entry appears once the child has signed out.
        if ((signInPersonId == null || signInPersonId.length() == 0)
                && (signOutPersonId == null || signOutPersonId.length() == 0)) {
            TextView textView = attendanceViewHolder.notAttendButton;
            ArrayList<AttendanceEntity> attendances2 = reportEntity.getAttendances();
            textView.setVisibility(attendances2 != null && attendances2.size() == 1 ? 0 : 8);
        } else {
            attendanceViewHolder.notAttendButton.setVisibility(View.GONE);
            attendanceViewHolder.newEntryButton.setVisibility(signOutPersonId == null || signOutPersonId.length() == 0 ? 8 : 0);
        }
        // Comments are followed by a newline and then the handover text. Comments "Slept well"
        // with no handover gives "Slept well\n", which is shown; if both are null, or the result
        // is only whitespace, the note is hidden.
        String note = "";
        if (reportEntity.getComments() != null) {
            note = reportEntity.getComments() + "\n";
        }
        if (reportEntity.getHandover() != null) {
            note = note + reportEntity.getHandover();
        }
        if (note.trim().length() == 0) {
            attendanceViewHolder.noteView.setVisibility(View.GONE);
        } else {
            attendanceViewHolder.noteView.setText(note);
            attendanceViewHolder.noteView.setVisibility(View.VISIBLE);
        }
        if (reportEntity.isAttending()) {
            int status = reportEntity.getStatus();
            // Status 0 maps to orange, 1 to colorAccent, 2 to blue, and any other value to
            // colorPrimary; the indicator is shown only for attending children.
            int statusColor = status != 0 ? status != 1 ? status != 2 ? R.color.colorPrimary : R.color.blue : R.color.colorAccent
                    : R.color.orange;
            attendanceViewHolder.indicatorView.setBackgroundResource(statusColor);
            attendanceViewHolder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            attendanceViewHolder.indicatorView.setVisibility(View.GONE);
        }
        // This loop needs a non-null attendance list, because the list is iterated directly.
        ArrayList<AttendanceEntity> attendances3 = reportEntity.getAttendances();
        String textActions = "";
        // Adds one line for each sign-in and each sign-out across all entries, in list order. An
        // entry signed in and out followed by one only signed in gives three lines. Times use
        // "hh:mm a", a 12-hour clock with an AM/PM marker, and a null time is passed to the format
        // as null.
        for (AttendanceEntity attendanceEntity3 : attendances3) {
            String entrySignInPersonId = attendanceEntity3.getSignInPersonId();
            if (entrySignInPersonId != null && entrySignInPersonId.length() != 0) {
                if (textActions.length() > 0) {
                    textActions = textActions + "\n";
                }
                String string = getContext().getString(R.string.signed_in_by);
                Object[] objArr = new Object[2];
                objArr[0] = attendanceEntity3.getSignInPerson();
                BaseEntity.DateEntity signInTime = attendanceEntity3.getSignInTime();
                objArr[1] = signInTime == null ? null : signInTime.getDateString("hh:mm a");
                // copyOf keeps both arguments, so the format receives the person first and the
                // time second; String.format uses the default locale.
                String format = String.format(string, Arrays.copyOf(objArr, 2));
                textActions = textActions + format;
            }
            String entrySignOutPersonId = attendanceEntity3.getSignOutPersonId();
            if (entrySignOutPersonId != null && entrySignOutPersonId.length() != 0) {
                if (textActions.length() > 0) {
                    textActions = textActions + "\n";
                }
                String string2 = getContext().getString(R.string.signed_out_by);
                Object[] objArr2 = new Object[2];
                objArr2[0] = attendanceEntity3.getSignOutPerson();
                BaseEntity.DateEntity signOutTime = attendanceEntity3.getSignOutTime();
                objArr2[1] = signOutTime == null ? null : signOutTime.getDateString("hh:mm a");
                String format2 = String.format(string2, Arrays.copyOf(objArr2, 2));
                textActions = textActions + format2;
            }
        }
        // The history text is built for every child but shown only for those attending.
        if (textActions.length() > 0 && reportEntity.isAttending()) {
            attendanceViewHolder.actionsView.setText(textActions);
            attendanceViewHolder.actionsView.setVisibility(View.VISIBLE);
        } else {
            attendanceViewHolder.actionsView.setVisibility(View.GONE);
        }
        // Attending rows offer change-room and take their background from the checked flag. Other
        // rows offer revert, use white text on the attendance background colour, and mark the
        // front layout as selected only for admin or unset user types.
        if (reportEntity.isAttending()) {
            attendanceViewHolder.changeRoomButton.setVisibility(View.VISIBLE);
            attendanceViewHolder.revertButton.setVisibility(View.GONE);
            attendanceViewHolder.frontLayout.setSelected(false);
            ConstraintLayout constraintLayout = attendanceViewHolder.itemLayout;
            Context context = getContext();
            int backgroundColor = reportEntity.isChecked() ? R.color.colorAttendanceChecked : R.color.white;
            constraintLayout.setBackgroundColor(context.getColor(backgroundColor));
            attendanceViewHolder.nameView.setTextColor(getContext().getColor(R.color.colorPrimary));
            attendanceViewHolder.noteView.setTextColor(getContext().getColor(R.color.item_list_content));
        } else {
            RelativeLayout relativeLayout = attendanceViewHolder.frontLayout;
            String userType = "";
            SharedPreferences preferences = AppPrefs.preferences;
            if (preferences != null) {
                // If the preferences are not loaded or the key is absent, userType stays empty,
                // and an empty value still selects the front layout; "admin" matches regardless of
                // case.
                String string = preferences.getString("pref_user_type", "");
                if (string != null) {
                    userType = string;
                }
            }
            relativeLayout.setSelected(userType.length() == 0 || StringsKt.equals(userType, "admin", true));
            attendanceViewHolder.changeRoomButton.setVisibility(View.GONE);
            attendanceViewHolder.revertButton.setVisibility(View.VISIBLE);
            ConstraintLayout constraintLayout2 = attendanceViewHolder.itemLayout;
            Context context2 = getContext();
            constraintLayout2.setBackgroundColor(context2.getColor(R.color.item_attendance_attending));
            attendanceViewHolder.noteView.setTextColor(getContext().getColor(R.color.white));
            attendanceViewHolder.nameView.setTextColor(getContext().getColor(R.color.white));
        }
    }

    // Creates the attendance row holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params apply, but it is not
        // attached, because RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_attendance, parent, false);
        return new AttendanceViewHolder(inflate);
    }
}
