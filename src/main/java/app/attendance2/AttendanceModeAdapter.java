/*
 * Binds attendance-mode rows: each ReportEntity becomes a row with the child name, an optional
 * room and, when showAttendance is set, the signing parent with time and the child's avatar.
 * onCreateViewHolder builds rows and ItemViewHolder wires their click listeners once;
 * onBindViewHolder fills them from the base adapter's adapterItems. The two has-parent checks
 * decide which text a row shows and its background colour.
 */
package app.attendance2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AttendanceModeAdapter extends BaseRecyclerAdapter<ReportEntity> {
    public final boolean showAttendance;
    public final ArrayList<ReportEntity> entities;

    /**
     * The activity is cast to ItemActionListener, so any activity passed in must implement it or
     * construction throws ClassCastException; showAttendance is fixed for the adapter's life.
     */
    public AttendanceModeAdapter(BaseActivity act, List<ReportEntity> items, boolean showAttendance) {
        super();
        setContext(act);
        setItems(items);
        this.showAttendance = showAttendance;
        entities = new ArrayList<>();
        itemActionListener = (ItemActionListener) act;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        ReportEntity item = (ReportEntity) adapterItems.get(position);
        holder.childNameView.setText(item.getChild());
        String room = item.getRoom();
        // Rows are recycled, so visibility is set on both branches; a null or empty room hides the
        // view instead of leaving an earlier row's room showing.
        if (room == null || room.length() == 0) {
            holder.roomView.setVisibility(View.GONE);
        } else {
            holder.roomView.setVisibility(View.VISIBLE);
            holder.roomView.setText(item.getRoom());
        }

        if (showAttendance) {
            holder.parentView.setVisibility(View.VISIBLE);
            holder.avatarView.setVisibility(View.VISIBLE);
            String message;
            // Sign-out is checked first, so a child who signed in and then out shows only the
            // sign-out parent on a greyed background. For parent P signing out at a time rendered
            // as 03:05PM the text is "P (03:05PM)".
            if (hasSignOutParent(item)) {
                Object[] args = new Object[2];
                args[0] = item.getSignOutParent();
                BaseEntity.DateEntity signOut = item.getSignOut();
                args[1] = signOut.getDateString("hh:mma");
                message = TextHelper.formatLocale(args, 2, Locale.US, "%s (%s)", "java.lang.String.format(locale, format, *args)");
                holder.itemView.setBackgroundColor(getContext().getColor(R.color.item_attendance_disabled));
            } else if (!hasSignInParent(item)) {
                holder.itemView.setBackgroundColor(getContext().getColor(R.color.white));
                message = "";
            } else {
                Object[] args = new Object[2];
                args[0] = item.getSignInParent();
                BaseEntity.DateEntity signIn = item.getSignIn();
                args[1] = signIn.getDateString("hh:mma");
                message = TextHelper.formatLocale(args, 2, Locale.US, "%s (%s)", "java.lang.String.format(locale, format, *args)");
                holder.itemView.setBackgroundColor(getContext().getColor(R.color.white));
            }

            holder.parentView.setText(message);
            holder.avatarView.setVisibility(View.VISIBLE);
            // The avatar is loaded on every bind through UiUtils with the child id and "children".
            UiUtils.INSTANCE.loadProcessedImage(getContext(), holder.avatarView, item.getChildId(), "children", false);
        } else {
            holder.parentView.setVisibility(View.GONE);
            holder.avatarView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextHelper.inflateLayout(parent, "parent", R.layout.item_attendance_mode, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Presence is judged from the parent id alone: a null or zero-length id means no one signed
     * in, whatever name the item carries.
     */
    public final boolean hasSignInParent(ReportEntity item) {
        CharSequence signInParentId = item.getSignInParentId();
        return !(signInParentId == null || signInParentId.length() == 0);
    }

    /**
     * Same test on the sign-out parent id; onBindViewHolder gives it priority over the sign-in
     * test.
     */
    public final boolean hasSignOutParent(ReportEntity item) {
        CharSequence signOutParentId = item.getSignOutParentId();
        return !(signOutParentId == null || signOutParentId.length() == 0);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView childNameView;
        public TextView parentView;
        public CheckBox checkBox;
        public ImageView avatarView;
        public TextView roomView;

        /**
         * The views are cast to custom types, so the layout must use CustomClickTextView,
         * CircularImageView and CheckBox at these ids. Each listener keeps this holder, so the
         * clicked position is read at click time, not at bind time.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            childNameView = (CustomClickTextView) itemView.findViewById(ViewIds.item_attendance_mode_name);
            parentView = (CustomClickTextView) itemView.findViewById(ViewIds.item_attendance_mode_parent);
            checkBox = (CheckBox) itemView.findViewById(ViewIds.item_attendance_mode_cb);
            avatarView = (CircularImageView) itemView.findViewById(ViewIds.item_attendance_imv_avatar);
            roomView = (CustomClickTextView) itemView.findViewById(ViewIds.item_attendance_mode_room);
            ((CustomImageButton) itemView.findViewById(ViewIds.item_attendance_mode_btn_medication))
                    .setOnClickListener(new MedicationButtonClickListener(AttendanceModeAdapter.this, this));
            ((ConstraintLayout) itemView.findViewById(ViewIds.item_attendance_ll))
                    .setOnClickListener(new AttendanceItemClickListener(AttendanceModeAdapter.this, this));
        }
    }
}
