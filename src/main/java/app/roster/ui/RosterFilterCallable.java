/*
 * Builds the filtered list of day groups for the roster screen from rosters, a filter string,
 * staff and the presenter, and runs as a Callable off the main thread. When the filter equals the
 * not-rostered label, each day group gets a new RosterEntity with the same title whose children
 * are the staff with no shift that day. Any other filter goes to the presenter's filterEntities,
 * with a flag for whether the filter is the my-shift label. A null roster list yields an empty
 * list. The ArrayList result goes on to the consumer that shows it.
 */
package app.roster.ui;

import android.content.Context;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class RosterFilterCallable implements Callable {

    /**
     * Day groups, whose child lists hold that day's shift entries.
     */
    public final List rosters;

    public final String filter;

    public final Context context;

    /**
     * Staff tested against each day; only the not-rostered branch reads it.
     */
    public final List users;
    public final RosterPresenter presenter;

    @Override
    public final Object call() {
        List rosters = this.rosters;
        String filter = this.filter;
        Context ctx = this.context;
        List users = this.users;
        RosterPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(filter, "$filter");
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Returned empty when rosters is null. In the not-rostered mode it is also empty when
        // there are no users or no rosters.
        ArrayList filterRoster = new ArrayList();
        if (rosters != null) {
            if (Intrinsics.areEqual(filter, ctx.getString(R.string.not_restered_on))) {
                // The double negation reads as rosters.isEmpty(), so either list being empty ends
                // with no groups.
                if ((users == null || users.isEmpty()) || !(!rosters.isEmpty())) {
                    return filterRoster;
                }
                // per day, collect the staff that have no shift on that day
                ArrayList monList = new ArrayList();
                // One list per weekday, each passed to the output entity for that day. Two groups
                // with the same weekday prefix are given the same list object.
                ArrayList tueList = new ArrayList();
                ArrayList wedList = new ArrayList();
                ArrayList thuList = new ArrayList();
                ArrayList friList = new ArrayList();
                ArrayList satList = new ArrayList();
                ArrayList sunList = new ArrayList();
                Iterator it = rosters.iterator();
                while (it.hasNext()) {
                    BaseEntity baseEntity = (RosterEntity) it.next();
                    String groupTitle = baseEntity.getGroupTitle();
                    // The day key is the first three characters of the group title, so "Wednesday"
                    // gives "Wed". A null title gives the string "null". A title shorter than
                    // three characters throws.
                    String day = String.valueOf(groupTitle == null ? null : groupTitle.subSequence(0, 3));
                    Locale locale = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(locale, "US");
                    // Lower-cased with Locale.US, so the match does not depend on the device
                    // locale.
                    String lowerCase = day.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                    // Any key other than mon to sat, including "null", puts a group with Sunday's
                    // list into the output.
                    switch (lowerCase) {
                        case "mon":
                            filterRoster.add(new RosterEntity(baseEntity.getGroupTitle(), monList));
                            break;
                        case "tue":
                            filterRoster.add(new RosterEntity(baseEntity.getGroupTitle(), tueList));
                            break;
                        case "wed":
                            filterRoster.add(new RosterEntity(baseEntity.getGroupTitle(), wedList));
                            break;
                        case "thu":
                            filterRoster.add(new RosterEntity(baseEntity.getGroupTitle(), thuList));
                            break;
                        case "fri":
                            filterRoster.add(new RosterEntity(baseEntity.getGroupTitle(), friList));
                            break;
                        case "sat":
                            filterRoster.add(new RosterEntity(baseEntity.getGroupTitle(), satList));
                            break;
                        default:
                            filterRoster.add(new RosterEntity(baseEntity.getGroupTitle(), sunList));
                            break;
                    }
                    ArrayList childList = baseEntity.getChildList();
                    Iterator it2 = users.iterator();
                    while (it2.hasNext()) {
                        UserEntity user = (UserEntity) it2.next();
                        // a staff member is matched when one of the day's shifts belongs to them
                        boolean matched = false;
                        // For an empty day the scan is skipped and matched stays false, so every
                        // user counts as not rostered that day.
                        if (!(childList instanceof Collection) || !childList.isEmpty()) {
                            for (Object child : childList) {
                                // Only HomePopupEntity children are compared, by staff id against
                                // the user's id. Other child types never count as a shift.
                                if (child instanceof HomePopupEntity
                                        && Intrinsics.areEqual(((HomePopupEntity) child).getStaffId(), user.getId())) {
                                    matched = true;
                                    break;
                                }
                            }
                        }
                        if (!matched) {
                            Locale locale2 = Locale.US;
                            Intrinsics.checkNotNullExpressionValue(locale2, "US");
                            String lowerCase2 = day.toLowerCase(locale2);
                            Intrinsics.checkNotNullExpressionValue(lowerCase2, "(this as java.lang.String).toLowerCase(locale)");
                            // This switch has no default. For a key outside mon to sun, such as
                            // "null", the user is added to no list, so that group lists no staff.
                            switch (lowerCase2) {
                                case "mon":
                                    monList.add(user);
                                    break;
                                case "tue":
                                    tueList.add(user);
                                    break;
                                case "wed":
                                    wedList.add(user);
                                    break;
                                case "thu":
                                    thuList.add(user);
                                    break;
                                case "fri":
                                    friList.add(user);
                                    break;
                                case "sat":
                                    satList.add(user);
                                    break;
                                case "sun":
                                    sunList.add(user);
                                    break;
                            }
                        }
                    }
                }
            } else {
                // The boolean is true only when the filter equals the my-shift label. The null and
                // 8 arguments are passed through as given.
                filterRoster.addAll(RosterPresenter.filterEntities(presenter, rosters,
                        Intrinsics.areEqual(filter, ctx.getString(R.string.my_shift)), filter, null, 8));
            }
        }
        return filterRoster;
    }

    public RosterFilterCallable(List rosters, String filter, Context context, List users, RosterPresenter presenter) {
        this.rosters = rosters;
        this.filter = filter;
        this.context = context;
        this.users = users;
        this.presenter = presenter;
    }
}
