/*
 * Static helpers behind the roster screen. One builds the leave-staffs entry, one filters roster
 * groups by staff or by room, and one turns a day's roster records into shift items with start and
 * end instants, sorted by shift. Each takes the presenter only as its first argument; two of them
 * null-check it and none reads its state.
 */
package app.roster.ui;

import android.content.Context;
import android.content.SharedPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.BaseEntity.DateEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;

import app.auth.AppPrefs;
import app.mvvm.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class RosterPresenter extends BasePresenter<RosterView> {

    /**
     * The entry is marked both checked and as a room object; the context only supplies the
     * localized name.
     */
    public static final UserEntity createLeaveEntity(RosterPresenter rosterPresenter, final Context context) {
        Objects.requireNonNull(rosterPresenter);

        final UserEntity userEntity = new UserEntity();
        userEntity.setName(context.getString(R.string.leave_staffs));
        userEntity.setChecked(true);
        userEntity.setRoomObject(true);
        return userEntity;
    }

    /**
     * From every group, keeps the HomePopupEntity children that match: with z true, those whose
     * staff id equals staffId; with z false, those whose room id equals data. Other child types
     * are dropped. Each input group yields one output group, empty or not, with its title and rp
     * copied, so group count and order are kept.
     */
    public static List<RosterEntity> filterEntities(RosterPresenter rosterPresenter, List<RosterEntity> list, boolean z, String data, String data2, int i) {
        String staffId;
        // Bit 8 of the mask makes the stored user id the staff id.
        if ((i & 8) != 0) {
            Intrinsics.checkNotNullParameter("pref_user_id", "preName");
            // With no stored preferences or no stored id, staffId stays empty, and only children
            // whose staff id is also empty match.
            staffId = "";
            Intrinsics.checkNotNullParameter("", "defaultValue");
            SharedPreferences preferences = AppPrefs.preferences;
            if (preferences != null) {
                String string = preferences.getString("pref_user_id", "");
                if (string != null) {
                    staffId = string;
                }
            }
        } else {
            staffId = data2;
        }
        // data must be non-null even when z is true, where it is never compared.
        Intrinsics.checkNotNullParameter(data, "filter");
        Intrinsics.checkNotNullParameter(staffId, "staffId");

        ArrayList arrayList = new ArrayList();
        // A null list fails here rather than returning an empty result.
        Intrinsics.checkNotNull(list);
        for (RosterEntity rosterEntity : list) {
            ArrayList arrayList2 = new ArrayList();
            for (BaseEntity baseEntity : rosterEntity.getChildList()) {
                // For example, z true with staffId "42" keeps a child with staff id "42" in any
                // room, while z false with data "R1" keeps every child in room R1.
                if (baseEntity instanceof HomePopupEntity && (z
                        && Intrinsics.areEqual(((HomePopupEntity) baseEntity).getStaffId(), staffId)
                        || !z && Intrinsics.areEqual(((HomePopupEntity) baseEntity).getRoomId(), data))) {
                    arrayList2.add(baseEntity);
                }
            }
            // The input groups are not modified; a new group wraps the new child list.
            RosterEntity rosterEntity2 = new RosterEntity(rosterEntity.getGroupTitle(), arrayList2);
            rosterEntity2.setRp(rosterEntity.getRp());
            arrayList.add(rosterEntity2);
        }
        return arrayList;
    }

    /**
     * Returns null for a null list; otherwise it returns one HomePopupEntity per record, sorted by
     * shift.
     */
    public static final List<HomePopupEntity> buildEntities(RosterPresenter rosterPresenter, java.util.List<RosterEntity> list, Date date) {
        Objects.requireNonNull(rosterPresenter);

        ArrayList arrayList = null;
        if (list != null) {
            arrayList = new ArrayList();
            for (RosterEntity RosterEntity : list) {
                HomePopupEntity homePopupEntity = new HomePopupEntity(RosterEntity.getId(), RosterEntity.getStaffId(), RosterEntity.getRoomId(), RosterEntity.getStaff(), RosterEntity.getRoom(), RosterEntity.getLunch(), RosterEntity.getShift(), RosterEntity.getStart(), RosterEntity.getEnd(), RosterEntity.getQualifications(), RosterEntity.isAsthma(), RosterEntity.isFirstAid(), RosterEntity.isAnaphylaxis());
                try {
                    // A null date throws here, and since that is not a ParseException, the
                    // fallback does not catch it.
                    Intrinsics.checkNotNull(date);
                    // Times are built from date's day plus the record's HH:mm strings, in
                    // Locale.US and the default time zone. For example, a start of 09:30 becomes
                    // "yyyy-MM-dd 09:30" for that day and parses to that local instant in
                    // milliseconds.
                    String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
                    String str = format + " " + RosterEntity.getStart();
                    String str2 = format + " " + RosterEntity.getEnd();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                    Date parse = simpleDateFormat.parse(str);
                    long time2;
                    long time3;

                    Intrinsics.checkNotNull(parse);
                    time2 = parse.getTime();
                    Date parse2 = simpleDateFormat.parse(str2);
                    Intrinsics.checkNotNull(parse2);
                    time3 = parse2.getTime();
                    // Both dates are set only after both strings have parsed, so a bad end time
                    // leaves neither of them set from parsed values.
                    DateEntity dateEntity = new BaseEntity().new DateEntity(time2);
                    homePopupEntity.setStartDate(dateEntity);

                    DateEntity dateEntity2 = new BaseEntity().new DateEntity(time3);
                    homePopupEntity.setEndDate(dateEntity2);
                } catch (ParseException unused) {
                    // On a parse failure, both start and end fall back to the instant of date
                    // itself.
                    Intrinsics.checkNotNull(date);
                    DateEntity dateEntity = new BaseEntity().new DateEntity(date.getTime());

                    homePopupEntity.setStartDate(dateEntity);

                    DateEntity dateEntity2 = new BaseEntity().new DateEntity(date.getTime());
                    homePopupEntity.setEndDate(dateEntity2);
                }
                arrayList.add(homePopupEntity);
            }
            // Lists of zero or one item are left as built; larger ones are sorted by shift with
            // ShiftComparator.
            if (arrayList.size() > 1) {
                kotlin.collections.CollectionsKt.sortWith(arrayList, new ShiftComparator());
            }
        }
        return arrayList;
    }
}
