package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.kindalin.R;

import app.resources.ViewIds;
import app.availability.AvailabilityClickListener;

import java.util.Objects;

/**
 * Card for a single day's availability. It inflates a layout with day, status and fee labels and a
 * notification icon, then maps a DayAvailabilityEntity onto them. setDayAvailability works
 * everything out from vacancy: a non-zero vacancy enables the labels, hides the icon and shows a
 * positive fee; zero vacancy disables them, hides the fee and shows the icon unless the day has
 * passed. Enabled and selected state live on the inner linear layout and its labels rather than on
 * this layout's own flags. The icon's click handler is an AvailabilityClickListener built in
 * initView with this view.
 */
public final class DayAvailabilityView extends RelativeLayout {
      public static final int INITIAL_STATE = 0;
      /**
       * Set through setOnNotificationClick; the icon itself gets the separate
       * AvailabilityClickListener attached in initView.
       */
      public OnClickListener notificationClickListener;
       /**
        * Last non-null entity passed to setDayAvailability; null until the first such call.
        */
       public DayAvailabilityEntity dayAvailability;






    /**
     * A null argument is ignored, so the previous entity and display stay as they were.
     */
    public final void setDayAvailability(DayAvailabilityEntity value) {
        if (value == null) return;
        dayAvailability = value;
        Objects.requireNonNull(dayAvailability);
        int vacancy = dayAvailability.getVacancy();
        // Vacancy sets the mode: for example, 3 enables the labels and hides the icon, while 0
        // takes the disabled branch below.
        if (vacancy != 0) {
            setEnable(true);
            ((ImageView) findViewById(ViewIds.item_day_imv_notification))
                    .setVisibility(View.INVISIBLE);
            final DayAvailabilityEntity dayAvailabilityEntity = dayAvailability;
            Float fee;
            if (dayAvailabilityEntity == null) fee = null; else fee = dayAvailabilityEntity.getFee();
            // The fee is shown only when it is non-null and above zero. It is written as "$" plus
            // the Float's string, so 12.5 gives "$12.5" and 12 gives "$12.0".
            if ((fee != null)) {
                Objects.requireNonNull(dayAvailabilityEntity);
                if (dayAvailabilityEntity.getFee() > (float) 0) {
                    ((CustomTextView) findViewById(ViewIds.item_day_avai_tv_fee))
                            .setVisibility(View.VISIBLE);
                    ((CustomTextView) findViewById(ViewIds.item_day_avai_tv_fee))
                            .setText("$" + (dayAvailability == null ? null :
                                    dayAvailability.getFee()));
                } else {
                    ((CustomTextView) findViewById(ViewIds.item_day_avai_tv_fee))
                            .setVisibility(View.INVISIBLE);
                }
            } else {
                ((CustomTextView) findViewById(ViewIds.item_day_avai_tv_fee))
                        .setVisibility(View.INVISIBLE);
            }
        } else {
            // A full day disables the labels and always hides the fee.
            setEnable(false);
            ((CustomTextView) findViewById(ViewIds.item_day_avai_tv_fee))
                    .setVisibility(View.INVISIBLE);
            DayAvailabilityEntity dayAvailabilityEntity = dayAvailability;
            Objects.requireNonNull(dayAvailabilityEntity);
            // The icon is hidden for past days and shown for full days that have not yet passed.
            if (dayAvailabilityEntity.isPassDay()) {
                ((ImageView) findViewById(ViewIds.item_day_imv_notification))
                        .setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) findViewById(ViewIds.item_day_imv_notification))
                        .setVisibility(View.VISIBLE);
            }
        }
        final String day = dayAvailability == null ? null : dayAvailability.getDay();
        // A null day throws NullPointerException here, after the fee, icon and enabled state have
        // already been updated.
        Objects.requireNonNull(day);
        DayAvailabilityEntity dayAvailabilityEntity1 = dayAvailability;
        Objects.requireNonNull(dayAvailabilityEntity1);
        int vacancy1 = dayAvailabilityEntity1.getVacancy();
        ((CustomClickTextView) findViewById(ViewIds.item_day_avai_tv_day))
                .setText(day);
        int fakeRes;
        // A vacancy of 0 gives the unavailable string, and any other value gives the available
        // string.
        if (vacancy1 == 0) {
            fakeRes = R.string.unavailable;
        } else {
            fakeRes = R.string.available;
        }
        ((CustomClickTextView) findViewById(ViewIds.item_day_avai_tv_status))
                .setText(fakeRes);
    }

    /**
     * Enabled state goes to the day label, the inner layout and the status label. The
     * CustomClickTextView labels dim to 0.7 through their own setEnabled.
     */
    private void setEnable(boolean enable) {
        ((CustomClickTextView) findViewById(ViewIds.item_day_avai_tv_day))
                .setEnabled(enable);
        ((LinearLayout) findViewById(ViewIds.item_day_avai_ll))
                .setEnabled(enable);
        ((CustomClickTextView) findViewById(ViewIds.item_day_avai_tv_status))
                .setEnabled(enable);
    }

    /**
     * Every findViewById in this class depends on this inflation, so each constructor calls it
     * first. Because attachToRoot is true, the children are added directly to this layout.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.item_day_availability, this, true);
        ((ImageView) findViewById(ViewIds.item_day_imv_notification))
                .setOnClickListener(new AvailabilityClickListener(context,
                        this));
    }

    public final DayAvailabilityEntity getDayAvailability() {
        return dayAvailability;
    }

    public DayAvailabilityView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DayAvailabilityView(@NonNull Context context,
                               @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DayAvailabilityView(@NonNull Context context,
                               @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Reports the inner layout's flag, which setEnable last set, instead of this layout's own
     * enabled state.
     */
    @Override
    public boolean isEnabled() {
        return ((LinearLayout) findViewById(ViewIds.item_day_avai_ll))
                .isEnabled();
    }

    /**
     * Selection goes to the three children only; isSelected reads it back from the inner layout.
     */
    @Override
    public void setSelected(boolean selected) {
        ((CustomClickTextView) findViewById(ViewIds.item_day_avai_tv_day))
                .setSelected(selected);
        ((LinearLayout) findViewById(ViewIds.item_day_avai_ll))
                .setSelected(selected);
        ((CustomClickTextView) findViewById(ViewIds.item_day_avai_tv_status))
                .setSelected(selected);
    }

    @Override
    public boolean isSelected() {
        return ((LinearLayout) findViewById(ViewIds.item_day_avai_ll))
                .isSelected();
    }

    /**
     * Only stores the listener; the icon's click handler comes from initView.
     */
    public final void setOnNotificationClick(@NonNull View.OnClickListener onNotificationClick) {
        notificationClickListener = onNotificationClick;
    }
}
