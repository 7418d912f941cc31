/*
 * Builds a seven-day roster from a Retrofit response of roster entities and hands it to the
 * presenter's RosterView, together with leave users and a comment string. Only the first entity in
 * the body is read. Its weekday getters fill seven day columns whose labels come from the shared
 * calendar, its rp list is sorted into those columns by day name, and its leaves are grouped by
 * day number under a leave header. A null or empty body shows seven labelled, empty columns
 * instead. The calendar field is shared state: each response zeroes its hour and minute and moves
 * it forward six days, and the caller holds the same object.
 */
package app.roster.ui;

import retrofit2.Response;
import retrofit2.Call;
import android.content.Context;

import app.network.BaseCallback;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DiaryMenuRepository extends BaseCallback<List<RosterEntity>> {
    /**
     * Start of the displayed week. onResponse changes this object in place, so after one response
     * it points at the seventh day rather than the first.
     */
    public final Calendar calendar;
    /**
     * Supplies the view, which is read as a possibly null field each time it is used, and is
     * passed to the static buildEntities and createLeaveEntity helpers.
     */
    public final RosterPresenter presenter;
    /**
     * Used only to build the leave header entities.
     */
    public final Context context;

    @Override
    public void onFailure(Call call, Throwable th) {
        // A failed call shows no columns at all. After the base handling it only closes the
        // progress dialog, and only if a view is still attached.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        super.onFailure(call, th);
        BaseView view = (RosterView) this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public DiaryMenuRepository(final Calendar calendar, final RosterPresenter presenter, final Context context) {
        this.calendar = calendar;
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // US locale fixes the English names. Each label is the weekday abbreviation, a line break,
        // then the month abbreviation and two-digit day, so every column header spans two lines.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE \n MMM dd", Locale.US);
        // Only hour and minute are reset, so the seconds and milliseconds of the incoming calendar
        // remain in every date given to buildEntities.
        this.calendar.set(Calendar.HOUR_OF_DAY, 0);
        this.calendar.set(Calendar.MINUTE, 0);
        // The seven day columns in calendar order; this is the list the view receives.
        ArrayList<RosterEntity> arrayList2 = new ArrayList<>();
        RosterEntity rosterEntity = null;
        // Stays empty unless the roster has leaves, in which case it is replaced by the roster's
        // full leave list.
        ArrayList<UserEntity> arrayList3 = new ArrayList<>();
        Object obj = response.body();

        // True for a null body or an empty list. Any entities after the first are ignored.
        boolean isEmpty = (!(obj != null && !((Collection) obj).isEmpty()));
        String str = "";
        if (!isEmpty) {
            Object obj2 = response.body();
            Intrinsics.checkNotNull(obj2);
            rosterEntity = (RosterEntity) ((List) obj2).get(0);
            String comments = rosterEntity.getComments();
            // Comments fall back to an empty string, so the view never receives null here.
            str = comments == null ? str : comments;
        }

        // With no roster, seven columns are built with a label and a null second argument. The
        // calendar still advances between them, so it ends six days on just as in the filled case.
        if (rosterEntity == null) {
            ArrayList<RosterEntity> arrayList4 = arrayList2;
            arrayList4.add(new RosterEntity(simpleDateFormat.format(this.calendar.getTime()), null));
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            arrayList4.add(new RosterEntity(simpleDateFormat.format(this.calendar.getTime()), null));
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            arrayList4.add(new RosterEntity(simpleDateFormat.format(this.calendar.getTime()), null));
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            arrayList4.add(new RosterEntity(simpleDateFormat.format(this.calendar.getTime()), null));
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            arrayList4.add(new RosterEntity(simpleDateFormat.format(this.calendar.getTime()), null));
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            arrayList4.add(new RosterEntity(simpleDateFormat.format(this.calendar.getTime()), null));
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            arrayList4.add(new RosterEntity(simpleDateFormat.format(this.calendar.getTime()), null));
        } else {
            // Data comes from the getters in fixed Monday-to-Sunday order while dates come from
            // the calendar, so labels and data line up only when the calendar starts on a Monday.
            // Each column's date is read after the previous advance, so it always matches that
            // column's label.
            RosterEntity mondayEntity = new RosterEntity(simpleDateFormat.format(this.calendar.getTime()),
                    RosterPresenter.buildEntities(this.presenter, rosterEntity.getMonday(), this.calendar.getTime()));
            arrayList2.add(mondayEntity);
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            RosterEntity tuesdayEntity = new RosterEntity(simpleDateFormat.format(this.calendar.getTime()),
                    RosterPresenter.buildEntities(this.presenter, rosterEntity.getTuesday(), this.calendar.getTime()));
            arrayList2.add(tuesdayEntity);
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            RosterEntity wednesdayEntity = new RosterEntity(simpleDateFormat.format(this.calendar.getTime()),
                    RosterPresenter.buildEntities(this.presenter, rosterEntity.getWednesday(), this.calendar.getTime()));
            arrayList2.add(wednesdayEntity);
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            RosterEntity thursdayEntity = new RosterEntity(simpleDateFormat.format(this.calendar.getTime()),
                    RosterPresenter.buildEntities(this.presenter, rosterEntity.getThursday(), this.calendar.getTime()));
            arrayList2.add(thursdayEntity);
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            RosterEntity fridayEntity = new RosterEntity(simpleDateFormat.format(this.calendar.getTime()),
                    RosterPresenter.buildEntities(this.presenter, rosterEntity.getFriday(), this.calendar.getTime()));
            arrayList2.add(fridayEntity);
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            RosterEntity saturdayEntity = new RosterEntity(simpleDateFormat.format(this.calendar.getTime()),
                    RosterPresenter.buildEntities(this.presenter, rosterEntity.getSaturday(), this.calendar.getTime()));
            arrayList2.add(saturdayEntity);
            this.calendar.add(Calendar.DAY_OF_MONTH, 1);
            RosterEntity sundayEntity = new RosterEntity(simpleDateFormat.format(this.calendar.getTime()),
                    RosterPresenter.buildEntities(this.presenter, rosterEntity.getSunday(), this.calendar.getTime()));
            arrayList2.add(sundayEntity);

            // Extra rp entries are appended to the column whose day they name, after the entities
            // that buildEntities produced for that column.
            Collection rp = rosterEntity.getRp();
            if (rp != null && !rp.isEmpty()) {
                List<RosterEntity> rpList = rosterEntity.getRp();
                Intrinsics.checkNotNull(rpList);
                for (RosterEntity rpEntity : rpList) {
                    String day = rpEntity.getDay();
                    String dayName;
                    if (day == null) {
                        dayName = null;
                    } else {
                        Locale locale = Locale.US;
                        Intrinsics.checkNotNullExpressionValue(locale, "US");
                        // Lower-casing with a fixed locale lets "MONDAY" and "Monday" both match
                        // the cases below, whatever the device's language is.
                        dayName = day.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(dayName, "(this as java.lang.String).toLowerCase(locale)");
                    }
                    // Entries go to the weekday they name; anything else goes to Sunday.
                    List<RosterEntity> dayRp;
                    if (dayName == null) {
                        dayRp = sundayEntity.getRp();
                    } else {
                        switch (dayName) {
                            case "saturday":
                                dayRp = saturdayEntity.getRp();
                                break;
                            case "friday":
                                dayRp = fridayEntity.getRp();
                                break;
                            case "monday":
                                dayRp = mondayEntity.getRp();
                                break;
                            case "tuesday":
                                dayRp = tuesdayEntity.getRp();
                                break;
                            case "wednesday":
                                dayRp = wednesdayEntity.getRp();
                                break;
                            case "thursday":
                                dayRp = thursdayEntity.getRp();
                                break;
                            default:
                                dayRp = sundayEntity.getRp();
                                break;
                        }
                    }
                    // When the chosen column's rp list is null, the entry is skipped rather than
                    // added.
                    if (dayRp != null) {
                        dayRp.add(rpEntity);
                    }
                }
            }

            // Leaves are used twice: the whole list goes to the view unchanged, and each leave is
            // also copied into its day's column.
            if (!rosterEntity.getLeaves().isEmpty()) {
                arrayList3 = rosterEntity.getLeaves();
                ArrayList<UserEntity> mondayLeaves = new ArrayList<>();
                ArrayList<UserEntity> tuesdayLeaves = new ArrayList<>();
                ArrayList<UserEntity> wednesdayLeaves = new ArrayList<>();
                ArrayList<UserEntity> thursdayLeaves = new ArrayList<>();
                ArrayList<UserEntity> fridayLeaves = new ArrayList<>();
                ArrayList<UserEntity> saturdayLeaves = new ArrayList<>();
                ArrayList<UserEntity> sundayLeaves = new ArrayList<>();
                for (Object leave : rosterEntity.getLeaves()) {
                    Intrinsics.checkNotNullExpressionValue(leave, "roster.getLeaves()");
                    UserEntity userEntity = (UserEntity) leave;
                    // Every leave is marked checked before display. These are the same objects
                    // that go to the view in the full list.
                    userEntity.setChecked(true);
                    // Leave days 1 to 6 are Monday to Saturday, any other value is Sunday.
                    switch (userEntity.getDay()) {
                        case 1:
                            mondayLeaves.add(userEntity);
                            break;
                        case 2:
                            tuesdayLeaves.add(userEntity);
                            break;
                        case 3:
                            wednesdayLeaves.add(userEntity);
                            break;
                        case 4:
                            thursdayLeaves.add(userEntity);
                            break;
                        case 5:
                            fridayLeaves.add(userEntity);
                            break;
                        case 6:
                            saturdayLeaves.add(userEntity);
                            break;
                        default:
                            sundayLeaves.add(userEntity);
                            break;
                    }
                }
                // A column gets a leave header from createLeaveEntity followed by its leaves, but
                // only when it has at least one leave. For leaves with days 1, 1 and 3, Monday
                // gains a header and two users, Wednesday a header and one user, and the other
                // columns nothing.
                if (!mondayLeaves.isEmpty()) {
                    ArrayList childList = mondayEntity.getChildList();
                    childList.add(RosterPresenter.createLeaveEntity(this.presenter, this.context));
                    childList.addAll(mondayLeaves);
                }
                if (!tuesdayLeaves.isEmpty()) {
                    ArrayList childList = tuesdayEntity.getChildList();
                    childList.add(RosterPresenter.createLeaveEntity(this.presenter, this.context));
                    childList.addAll(tuesdayLeaves);
                }
                if (!wednesdayLeaves.isEmpty()) {
                    ArrayList childList = wednesdayEntity.getChildList();
                    childList.add(RosterPresenter.createLeaveEntity(this.presenter, this.context));
                    childList.addAll(wednesdayLeaves);
                }
                if (!thursdayLeaves.isEmpty()) {
                    ArrayList childList = thursdayEntity.getChildList();
                    childList.add(RosterPresenter.createLeaveEntity(this.presenter, this.context));
                    childList.addAll(thursdayLeaves);
                }
                if (!fridayLeaves.isEmpty()) {
                    ArrayList childList = fridayEntity.getChildList();
                    childList.add(RosterPresenter.createLeaveEntity(this.presenter, this.context));
                    childList.addAll(fridayLeaves);
                }
                if (!saturdayLeaves.isEmpty()) {
                    ArrayList childList = saturdayEntity.getChildList();
                    childList.add(RosterPresenter.createLeaveEntity(this.presenter, this.context));
                    childList.addAll(saturdayLeaves);
                }
                if (!sundayLeaves.isEmpty()) {
                    ArrayList childList = sundayEntity.getChildList();
                    childList.add(RosterPresenter.createLeaveEntity(this.presenter, this.context));
                    childList.addAll(sundayLeaves);
                }
            }
        }

        // The presenter's view may be detached by the time the response arrives, in which case the
        // built columns are dropped.
        RosterView view = (RosterView) this.presenter.view;
        if (view != null) {
            view.showRostersAndStaffs(arrayList2, arrayList3, str);
        }
    }
}
