/*
 * Binds NotificationEntity items to item_notification rows in a RecyclerView. The constructor
 * stores the context, an optional ItemActionListener and the list in the BaseRecyclerAdapter
 * fields. Each view holder wires its read icon, delete button and card to listeners that send the
 * tapped item, view and position back through that ItemActionListener. Every bind reads the centre
 * name and user type from AppPrefs, formats the schedule time and styles the row by its read
 * state.
 */
package app.notification.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.NotificationEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.auth.AppPrefs;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class NotificationAdapter extends BaseRecyclerAdapter {

    /**
     * ctx and notifications must be non-null, or the Kotlin checks throw. itemActionListener may
     * be null, which makes every row click a no-op.
     */
    public NotificationAdapter(Context ctx, ItemActionListener itemActionListener, List<NotificationEntity> notifications) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(notifications, "notifications");
        setContext(ctx);
        this.itemActionListener = itemActionListener;
        setItems(notifications);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView adds the row to the parent itself.
        View view = TextHelper.inflateLayout(parent, "parent", R.layout.item_notification, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        NotificationViewHolder holder2 = (NotificationViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        // i must be a valid index into adapterItems, and the item must be a NotificationEntity or
        // the cast below throws.
        Object obj = adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        NotificationEntity notificationEntity = (NotificationEntity) obj;
        holder2.messageText.setText(notificationEntity.getNotification());
        TextView nameText = holder2.nameText;
        Intrinsics.checkNotNullParameter("pref_centre_name", "preName");
        String userType = "";
        Intrinsics.checkNotNullParameter("", "defaultValue");
        SharedPreferences preferences = AppPrefs.preferences;
        String centreName;
        // Falls back to "" when AppPrefs has no preferences object or the key is missing. The name
        // comes from preferences, not from the notification, so every row shows the same text.
        if (preferences == null || (centreName = preferences.getString("pref_centre_name", "")) == null) {
            centreName = "";
        }
        nameText.setText(centreName);
        TextView timeText = holder2.timeText;
        BaseEntity.DateEntity scheduleDate = notificationEntity.getScheduleDate();
        // A notification without a schedule date makes this bind throw.
        Intrinsics.checkNotNull(scheduleDate);
        long date = scheduleDate.getDate();
        Intrinsics.checkNotNullParameter("MMM dd, yyyy hh:mm a", "format");
        // Formats in US English with a 12-hour clock and the device's default time zone, so a time
        // of 14:07 prints as "02:07 PM" after the date part. A new formatter is created on each
        // bind.
        String formattedDate = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US).format(new Date(date));
        Intrinsics.checkNotNullExpressionValue(formattedDate, "df.format(Date(timeInMilli))");
        timeText.setText(formattedDate);
        // The first row hides its top divider with INVISIBLE rather than GONE, so the divider's
        // space stays in the layout.
        holder2.topDivider.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);


        // Both branches set the icon and both typefaces because holders are recycled; setting only
        // one state would carry bold text or the unread icon over from a previous item.
        if (notificationEntity.isRead()) {
            holder2.readIcon.setVisibility(View.GONE);
            holder2.messageText.setTypeface(Typeface.create(holder2.messageText.getTypeface(), Typeface.NORMAL));
            holder2.timeText.setTypeface(Typeface.create(holder2.timeText.getTypeface(), Typeface.NORMAL));
        } else {
            holder2.readIcon.setVisibility(View.VISIBLE);
            holder2.messageText.setTypeface(holder2.messageText.getTypeface(), Typeface.BOLD);
            holder2.timeText.setTypeface(holder2.messageText.getTypeface(), Typeface.BOLD);
        }

        Intrinsics.checkNotNullParameter("pref_user_type", "preName");
        Intrinsics.checkNotNullParameter("", "defaultValue");
        // Read on every bind, so a change to the stored user type shows up as soon as rows are
        // rebound.
        SharedPreferences userPreferences = AppPrefs.preferences;
        if (userPreferences != null) {
            String storedUserType = userPreferences.getString("pref_user_type", "");
            if (storedUserType != null) {
                userType = storedUserType;
            }
        }
        // The row is selected when no user type is stored or the type equals "parent" ignoring
        // case: "Parent" selects, "staff" does not.
        holder2.itemView.setSelected(
                userType.length() == 0 || kotlin.text.StringsKt.equals(userType, "parent", true)
        );
    }

    /**
     * Holds the views of one row and attaches its three click listeners once, at creation. The
     * listeners read the adapter position at click time, so a recycled holder needs no new
     * listeners.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {


        public TextView nameText;
        public TextView timeText;
        public TextView messageText;
        public View topDivider;
        public ImageView readIcon;


        public NotificationViewHolder(View itemView) {
            super(itemView);

            CustomClickTextView nameText = itemView.findViewById(ViewIds.item_notification_tv_name);
            CustomClickTextView timeText = itemView.findViewById(ViewIds.item_notification_tv_time);
            CustomClickTextView messageText = itemView.findViewById(ViewIds.item_notification_tv_msg);

            this.nameText = nameText;
            this.timeText = timeText;
            this.messageText = messageText;
            topDivider = itemView.findViewById(ViewIds.item_notification_view);
            readIcon = itemView.findViewById(ViewIds.item_notification_imv_read);
            // Each listener gets both the holder, for the position, and the adapter, for the items
            // and the ItemActionListener.
            readIcon.setOnClickListener(new ReadClickListener(this, NotificationAdapter.this));
            itemView.findViewById(ViewIds.item_notification_btn_delete).setOnClickListener(new DeleteClickListener(this, NotificationAdapter.this));
            itemView.findViewById(ViewIds.item_notification_cv).setOnClickListener(new CardClickListener(this, NotificationAdapter.this));
        }
    }
}
