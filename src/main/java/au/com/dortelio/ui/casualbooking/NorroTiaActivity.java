/*
 * Shows a week-by-week casual booking screen. initData builds 48 Monday-based weeks for the pager,
 * requests the user list with its rooms, and wires up the spinners, arrows and buttons. showUsers
 * fills the first spinner and passes the chosen user's rooms to setupRoomFilter, whose
 * RoomSelectListener asks for vacancies for the picked room and the pager's current week.
 * showDayAvailability turns a list of vacancies into seven day views. Changing the week or the
 * user calls refreshSelectedRoom, which runs the room setup again.
 */
package au.com.dortelio.ui.casualbooking;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.api.OwnaApi;
import app.norrotia.BookingClickListener;
import app.norrotia.BookingSubmitClickListener;
import app.norrotia.NorroTiaPresenter;
import app.norrotia.NorroTiaView;
import app.norrotia.CasualLoadErrorCallback;
import app.norrotia.ChildSpinnerAdapter;
import app.norrotia.DayAvailabilityClickListener;
import app.norrotia.NextWeekClickListener;
import app.norrotia.PreviousWeekClickListener;
import app.common.core.ui.casualbooking.SubmitClickListener;
import app.norrotia.UserListCallback;
import app.norrotia.WeekPagerAdapter;
import app.auth.AppPrefs;
import app.auth.UiUtils;

import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.casualdetail.CasualDetailActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.DayAvailabilityView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class NorroTiaActivity extends BaseViewModelActivity<NorroTiaView, NorroTiaPresenter> implements NorroTiaView {
    /**
     * Position of the user preselected when the list first arrives.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until showUsers stores a non-empty list, and refreshSelectedRoom does nothing while it
     * is null. Its order matches the first spinner's positions, since the same list feeds that
     * spinner's adapter.
     */
    public List<UserEntity> userList;
    /**
     * One entry per week, built in initData and indexed by the week pager's current item. Each
     * entry's date is the starting Monday of that week, which is used both for the vacancy request
     * and for the day grid.
     */
    public List<GarnoToEntity> weekDates;
    public DayAvailabilityView dayAvailabilityView;

    /**
     * Runs the room filter again for whichever user the first spinner currently shows. It is
     * static so the pager and spinner listeners can call it with the outer activity. It is skipped
     * before users load, so early events never index a missing list.
     */
    public static void refreshSelectedRoom(NorroTiaActivity activity) {
        List<UserEntity> list = activity.userList;
        if (list != null) {
            UserEntity user = list.get(((Spinner) activity.findViewById(ViewIds.report_list_spn_room)).getSelectedItemPosition());
            activity.setupRoomFilter(user);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_casual_booking;
    }

    @Override
    public void showUsers(List<UserEntity> list) {
        // With no users there is nothing to book for, so the screen closes instead of showing
        // empty spinners.
        if (list.isEmpty()) {
            finish();
            return;
        }
        this.userList = list;
        ChildSpinnerAdapter adapter = new ChildSpinnerAdapter(this, R.layout.item_spn_daily, this.userList);
        ((Spinner) findViewById(ViewIds.report_list_spn_room)).setAdapter(adapter);
        // Rooms for the first user are set up at once; later changes come through the item
        // listener on this spinner.
        setupRoomFilter(this.userList.get(DEFAULT_INDEX));
    }

    public final void setupRoomFilter(UserEntity entity) {
        // The same room list goes to the filter spinner and to RoomSelectListener, which reads a
        // selected position as an index into it. Position 0 is the initial selection.
        List<RoomEntity> rooms = entity.getRooms();

        Spinner spinner = (Spinner) findViewById(ViewIds.report_list_spn_filter);
        UiUtils.INSTANCE.setupRoomSpinner(this, spinner, entity.getRooms(), 0, new RoomSelectListener(rooms, this));
    }

    @Override
    public void showDayAvailability(List<DayAvailabilityEntity> paymentLocks) {
        ((LinearLayout) findViewById(ViewIds.casual_booking_ll_button)).setVisibility(View.GONE);

        // Holds seven entries, Monday to Sunday, one per day view.
        List<DayAvailabilityEntity> dayList = new ArrayList<>();

        // Today at midnight, so any day from today on passes the check below, whatever the current
        // hour.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date today = calendar.getTime();

        // The calendar starts from the selected week's stored date and moves to its Monday.
        // set(DAY_OF_WEEK) stays inside the calendar's current week, so which Monday this is
        // depends on the locale's first day of week.
        calendar.setTime(weekDates.get(((ViewPager) findViewById(ViewIds.casual_booking_week_pager)).getCurrentItem()).getDate());
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        // The do-while increments before it tests i <= 6, so it runs seven times, with i going
        // from 1 to 7.
        int i = 0;
        do {
            i++;

            DayAvailabilityEntity entity = new DayAvailabilityEntity();
            // Locale.US keeps day names and digits in fixed form, so attendance dates can be
            // compared with the dates in paymentLocks by plain string equality.
            entity.setDay(new SimpleDateFormat("EEE", Locale.US).format(calendar.getTime()));
            entity.setVacancy(0);
            entity.setAttendanceDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));

            dayList.add(entity);

            // Days from today on are matched by yyyy-MM-dd against each reply entry; a match sets
            // one vacancy plus its fee and room name. If several entries share a date, the last
            // one wins. A null list leaves every day at zero vacancy. Earlier days are only
            // flagged as passed.
            if (calendar.getTime().getTime() >= today.getTime()) {
                if (paymentLocks != null)
                    for (DayAvailabilityEntity entity1 : paymentLocks) {
                        String availableDate = entity1.getNorroTia().getAttendanceDate();
                        if (Objects.equals(availableDate, entity.getAttendanceDate())) {
                            entity.setVacancy(1);
                            entity.setFee(entity1.getFee());
                            DayAvailabilityEntity norroTia = entity1.getNorroTia();
                            entity.setRoomName(norroTia.getRoomName());
                        }
                    }
            } else
                entity.setPassDay(true);

            calendar.add(Calendar.DATE, 1);
        } while (i <= 6);

        ((LinearLayout) findViewById(ViewIds.casual_booking_ll_days)).removeAllViews();

        // Old views are cleared first, so switching weeks or rooms replaces the seven days instead
        // of adding to them. Only views that report enabled get the day click listener, but every
        // view gets the booking notification listener.
        for (DayAvailabilityEntity item : dayList) {
            DayAvailabilityView dayView = new DayAvailabilityView(this);
            dayView.setDayAvailability(item);
            if (dayView.isEnabled())
                dayView.setOnClickListener(new DayAvailabilityClickListener(dayView, this));

            dayView.setOnNotificationClick(new BookingSubmitClickListener(this, dayView));
            ((LinearLayout) findViewById(ViewIds.casual_booking_ll_days)).addView(dayView);
        }

        // Closes the progress dialog opened in initData or on a page change.
        dismissProgressDialog();
    }

    @Override
    public void openTeldaDex() {
        // Opens the casual detail screen with no extras in the intent.
        startActivity(new Intent(this, CasualDetailActivity.class));
    }

    @Override
    public void showResult(String result) {
        // Any result code not listed below shows the generic booking error. The result must not be
        // null, because a switch on a String calls hashCode on it.
        int message = R.string.booking_error;

        switch (result) {
            case "booked":
                message = R.string.casual_booked;
                break;
            case "no_vacancy":
                message = R.string.no_vacancy;
                break;
            case "already_attending":
                message = R.string.already_attending;
                break;
            case "insufficient_points":
                message = R.string.casual_booking_insufficient_points;
                break;
        }

        showToast(message);
    }

    @Override
    public void setupToolbar() {
        // The base toolbar is set up first, then its title and both icons are replaced.
        super.setupToolbar();

        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.casual_booking_day);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_info);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        NorroTiaPresenter presenter = getViewModel();
        // The progress dialog is shown only when the presenter holds a view.
        BaseView presenterView = presenter.view;
        if (presenterView != null) {
            presenterView.showProgressDialog();
        }

        // Centre id, user id and token are each read from shared preferences. Each falls back to
        // an empty string when either the preferences object or the stored value is null, so the
        // request never gets null arguments.
        OwnaApi service = new DataApiClient().rxDataApi;
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        String token;
        if (tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        // The request runs on the io scheduler. Both success and error reach the main thread, each
        // handled by a callback that holds the presenter.
        service.getBookingChildRooms(centreId, userId, token)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new UserListCallback(presenter), new CasualLoadErrorCallback(presenter));

        // Phone layout: stack the filters vertically
        View tabletView = LayoutInflater.from(this).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet);
        // A null lookup means the inflated layout has no such id, which is the phone case. Both
        // spinners then share the room spinner's params object, now set to full width.
        if (tabletView == null) {
            ((LinearLayout) findViewById(ViewIds.report_list_ll_filter)).setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParams = ((Spinner) findViewById(ViewIds.report_list_spn_room)).getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ((Spinner) findViewById(ViewIds.report_list_spn_room)).setLayoutParams(layoutParams);
            ((Spinner) findViewById(ViewIds.report_list_spn_filter)).setLayoutParams(layoutParams);
        }

        ((Spinner) findViewById(ViewIds.report_list_spn_room)).getBackground().setColorFilter(getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        ((LinearLayout) findViewById(ViewIds.report_list_ll_filter)).setVisibility(View.VISIBLE);
        ((Spinner) findViewById(ViewIds.report_list_spn_filter)).setVisibility(View.VISIBLE);

        String mPref = "";
        if (mPref.length() > 0) {
            ((CustomClickTextView) findViewById(ViewIds.casual_booking_tv_term)).setVisibility(View.VISIBLE);
            ((CustomClickTextView) findViewById(ViewIds.casual_booking_tv_term)).setText("");
        }

        SharedPreferences loyaltyPrefs = AppPrefs.preferences;
        boolean loyaltyEnabled;
        // With no preferences the loyalty checkbox stays as the layout defines it.
        if (loyaltyPrefs != null) {
            loyaltyEnabled = loyaltyPrefs.getBoolean("PREF_CONFIG_LOYALTY_PROGRAM", false);
        } else {
            loyaltyEnabled = false;
        }
        if (loyaltyEnabled)
            ((CheckBox) findViewById(ViewIds.casual_booking_cb_point)).setVisibility(View.VISIBLE);

        ((ViewPager) findViewById(ViewIds.casual_booking_week_pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int state) {
                // The dialog opened here is closed by showDayAvailability.
                showProgressDialog();
                ViewPager weekPager = (ViewPager) findViewById(ViewIds.casual_booking_week_pager);
                PagerAdapter adapter = weekPager.getAdapter();
                // The right arrow is hidden on the last week and the left arrow on the first; both
                // show on any week in between.
                if (weekPager.getCurrentItem() == adapter.getCount() - 1) {
                    ((ImageView) findViewById(ViewIds.casual_booking_imv_right)).setVisibility(View.INVISIBLE);
                    ((ImageView) findViewById(ViewIds.casual_booking_imv_left)).setVisibility(View.VISIBLE);
                } else if (weekPager.getCurrentItem() == 0) {
                    ((ImageView) findViewById(ViewIds.casual_booking_imv_right)).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(ViewIds.casual_booking_imv_left)).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) findViewById(ViewIds.casual_booking_imv_left)).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(ViewIds.casual_booking_imv_right)).setVisibility(View.VISIBLE);
                }

                // Loads vacancies for the new week through the current user's room filter.
                refreshSelectedRoom(NorroTiaActivity.this);
            }
        });

        ((Spinner) findViewById(ViewIds.report_list_spn_room)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                refreshSelectedRoom(NorroTiaActivity.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ((CustomClickTextView) findViewById(ViewIds.casual_booking_btn_submit)).setOnClickListener(new SubmitClickListener(this));

        ((ImageView) findViewById(ViewIds.casual_booking_imv_right)).setOnClickListener(new NextWeekClickListener(this));

        ((ImageView) findViewById(ViewIds.casual_booking_imv_left)).setOnClickListener(new PreviousWeekClickListener(this));

        ((CustomClickTextView) findViewById(ViewIds.casual_booking_tv_term)).setOnClickListener(new BookingClickListener(this));

        // Weeks start from the Monday of the current week. Each entry records its start date and a
        // label range from start to start plus six days. The calendar then moves one more day to
        // reach the next Monday.
        Calendar mCalendar = Calendar.getInstance();
        SimpleDateFormat mDateFormat = new SimpleDateFormat("MMM dd", Locale.US);
        mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        weekDates = new ArrayList<>();

        // Runs 48 times, with i going from 1 to 48, so the pager covers 48 weeks in a row starting
        // with the current one.
        int i = 0;
        do {
            i++;

            GarnoToEntity entity = new GarnoToEntity();

            entity.setStartDate(mDateFormat.format(mCalendar.getTime()));
            entity.setDate(mCalendar.getTime());
            // For a Monday d, the start label is d and the end label is d plus six, a Sunday.
            // Adding one more day gives the next entry's start, d plus seven.
            mCalendar.add(Calendar.DATE, 6);
            entity.setEndDate(mDateFormat.format(mCalendar.getTime()));
            mCalendar.add(Calendar.DATE, 1);

            weekDates.add(entity);
        } while (i < 48);

        // The adapter is set only after weekDates is filled, because both the pages and the
        // vacancy lookups read from it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        ((ViewPager) findViewById(ViewIds.casual_booking_week_pager)).setAdapter(new WeekPagerAdapter(fragmentManager, weekDates));
    }

    @Override
    public Class<NorroTiaPresenter> getViewModelClass() {
        return NorroTiaPresenter.class;
    }
}
