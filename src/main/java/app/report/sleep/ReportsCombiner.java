/*
 * Joins a user list with a report list for an RxJava operator that takes a BiFunction. Each user
 * gets the sleep entries of every report whose child id equals the user's id, sorted with
 * TimestampComparator.
 */
package app.report.sleep;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Puts the sleep records of each child's row of the day into the child's sleep list. */
public final class ReportsCombiner implements BiFunction<List<UserEntity>, List<ReportEntity>, List<UserEntity>> {
    /**
     * The combiner keeps no state, so a single shared instance serves every call.
     */
    public static final ReportsCombiner INSTANCE = new ReportsCombiner();

    @Override
    public List<UserEntity> apply(List<UserEntity> users, List<ReportEntity> reports) {
        // Users are changed in place and the same list is returned. A user with no matching report
        // gets an empty sleep list rather than null. For example, two reports for child 7 holding
        // 2 and 1 entries give user 7 three entries.
        for (UserEntity user : users) {
            ArrayList<ReportEntity> sleep = new ArrayList<>();
            for (ReportEntity report : reports) {
                // Reports with a null child id or a null sleep list add nothing.
                if (report.getChildId() != null && report.getChildId().equals(user.getId())
                        && report.getSleep() != null) {
                    sleep.addAll(report.getSleep());
                }
            }
            Collections.sort(sleep, new TimestampComparator<ReportEntity>());
            user.setSleep(sleep);
        }
        return users;
    }
}
