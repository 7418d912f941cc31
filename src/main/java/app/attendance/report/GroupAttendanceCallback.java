/*
 * Turns a list of attendance reports into one row per child and hands the result to the attendance
 * view. accept filters the reports and merges those that share a child id into the first one seen.
 * Each report's sign-in and sign-out becomes an AttendanceEntity, and each child's entries are
 * kept ordered by SignInTimeComparator. It then sets each row's status, sorts the rows with
 * StatusComparator and passes them on. pendingOnly limits the input to pending reports, while
 * showAll goes unchanged to showReportListChecked; nothing happens when the presenter has no view
 * attached.
 */
package app.attendance.report;

import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GroupAttendanceCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final AttendancePresenter presenter;
    /**
     * When true, only reports whose pending value is Boolean.TRUE are kept; a null or false
     * pending value counts as not pending.
     */
    public final boolean pendingOnly;
    public final boolean showAll;

    public GroupAttendanceCallback(AttendancePresenter attendancePresenter, boolean pendingOnly, boolean showAll) {
        this.presenter = attendancePresenter;
        this.pendingOnly = pendingOnly;
        this.showAll = showAll;
    }

    @Override
    public final void accept(Object obj) {
        List list;
        int status;
        AttendancePresenter attendancePresenter = this.presenter;
        boolean pendingOnly = this.pendingOnly;
        boolean showAll = this.showAll;
        // The emitted value is treated as a List of ReportEntity or null; a null list skips
        // grouping, and the view gets null.
        List reports = (List) obj;
        AttendanceView attendanceView = (AttendanceView) attendancePresenter.view;
        if (attendanceView != null) {
            if (reports != null) {
                // Group the reports by child, collecting each report's sign-in/out as an attendance entry
                ArrayList<ReportEntity> arrayList = new ArrayList<>();
                Iterator it = reports.iterator();
                while (it.hasNext()) {
                    ReportEntity reportEntity = (ReportEntity) it.next();
                    // With pendingOnly false every report passes; with it true, a report passes
                    // only if getPending() equals Boolean.TRUE.
                    if (!pendingOnly || (pendingOnly && Intrinsics.areEqual(reportEntity.getPending(), Boolean.TRUE))) {
                        // Linear search for an earlier row with the same child id, leaving index
                        // at its position or -1; two null child ids count as equal, because
                        // areEqual treats two nulls as a match.
                        Iterator it2 = arrayList.iterator();
                        int index = 0;
                        while (true) {
                            if (!it2.hasNext()) {
                                index = -1;
                                break;
                            } else if (Intrinsics.areEqual(((ReportEntity) it2.next()).getChildId(), reportEntity.getChildId())) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        // Each kept report yields exactly one entry carrying its sign-in and
                        // sign-out parent, parent id and time, with empty strings in the two
                        // remaining slots.
                        AttendanceEntity attendanceEntity = new AttendanceEntity(reportEntity.getSignInParent(), reportEntity.getSignInParentId(), reportEntity.getSignIn(), "", reportEntity.getSignOutParent(), reportEntity.getSignOutParentId(), reportEntity.getSignOut(), "");
                        // The first report for a child becomes that child's row: its attendances
                        // list is replaced by a new one holding just this entry, so every row has
                        // at least one entry and last() below never meets an empty list.
                        if (index < 0) {
                            reportEntity.setAttendances(new ArrayList());
                            ArrayList<AttendanceEntity> attendances = reportEntity.getAttendances();
                            Intrinsics.checkNotNull(attendances);
                            attendances.add(attendanceEntity);
                            arrayList.add(reportEntity);
                        } else {
                            // A merged row becomes pending if any of its reports is pending, and a
                            // later non-pending report never clears it.
                            if (Intrinsics.areEqual(reportEntity.getPending(), Boolean.TRUE)) {
                                ((ReportEntity) arrayList.get(index)).setPending(Boolean.TRUE);
                            }
                            ArrayList<AttendanceEntity> attendances2 = ((ReportEntity) arrayList.get(index)).getAttendances();
                            Intrinsics.checkNotNull(attendances2);
                            attendances2.add(attendanceEntity);
                            ArrayList attendances3 = ((ReportEntity) arrayList.get(index)).getAttendances();
                            Intrinsics.checkNotNull(attendances3);
                            // The row is re-sorted after each addition, so the last entry ends up
                            // latest in the comparator's order; for example, two entries with a
                            // sign-in person, at 13:00 and then 09:00, end as 09:00, 13:00.
                            CollectionsKt.sortWith(attendances3, SignInTimeComparator.instance);
                        }
                    }
                }
                // Status from the last entry: 0 neither signed in nor out, 1 signed in, 2 signed in and out, 3 not attending
                for (ReportEntity reportEntity2 : arrayList) {
                    if (reportEntity2.isAttending()) {
                        ArrayList<AttendanceEntity> attendances = reportEntity2.getAttendances();
                        Intrinsics.checkNotNull(attendances);
                        // Every test below checks this last entry rather than the element being
                        // iterated, so each filtered list is either empty or holds all entries.
                        // For example, a last entry signed in with no sign-out leaves the first
                        // list empty and fills the second, giving status 1.
                        AttendanceEntity last = CollectionsKt.last(attendances);
                        Iterable<AttendanceEntity> attendances4 = reportEntity2.getAttendances();
                        Intrinsics.checkNotNull(attendances4);
                        ArrayList arrayList2 = new ArrayList();
                        for (AttendanceEntity attendanceEntity2 : attendances4) {
                            String signInPersonId = last.getSignInPersonId();
                            if (signInPersonId == null || signInPersonId.length() == 0) {
                                String signOutPersonId = last.getSignOutPersonId();
                                if (signOutPersonId == null || signOutPersonId.length() == 0) {
                                    arrayList2.add(attendanceEntity2);
                                }
                            }
                        }
                        if (arrayList2.size() > 0) {
                            reportEntity2.setStatus(0);
                            continue;
                        }
                        Iterable<AttendanceEntity> attendances5 = reportEntity2.getAttendances();
                        Intrinsics.checkNotNull(attendances5);
                        ArrayList arrayList3 = new ArrayList();
                        for (AttendanceEntity attendanceEntity3 : attendances5) {
                            String signInPersonId2 = last.getSignInPersonId();
                            if (signInPersonId2 != null && signInPersonId2.length() != 0) {
                                String signOutPersonId2 = last.getSignOutPersonId();
                                if (signOutPersonId2 == null || signOutPersonId2.length() == 0) {
                                    arrayList3.add(attendanceEntity3);
                                }
                            }
                        }
                        if (arrayList3.size() > 0) {
                            reportEntity2.setStatus(1);
                            continue;
                        }
                        Iterable<AttendanceEntity> attendances6 = reportEntity2.getAttendances();
                        Intrinsics.checkNotNull(attendances6);
                        ArrayList arrayList4 = new ArrayList();
                        for (AttendanceEntity attendanceEntity4 : attendances6) {
                            String signInPersonId3 = last.getSignInPersonId();
                            if (signInPersonId3 != null && signInPersonId3.length() != 0) {
                                String signOutPersonId3 = last.getSignOutPersonId();
                                if (signOutPersonId3 != null && signOutPersonId3.length() != 0) {
                                    arrayList4.add(attendanceEntity4);
                                }
                            }
                        }
                        // A last entry with a sign-out person but no sign-in person matches none
                        // of the three tests, so the row keeps whatever status it already had.
                        if (arrayList4.size() <= 0) {
                            continue;
                        }
                        status = 2;
                    } else {
                        status = 3;
                    }
                    reportEntity2.setStatus(status);
                }
                // Rows are ordered by StatusComparator and copied into a new list before being
                // shown.
                list = CollectionsKt.toList(CollectionsKt.sortedWith(arrayList, new StatusComparator<>()));
            } else {
                list = null;
            }
            attendanceView.showReportListChecked(list, showAll);
        }
    }
}
