/*
 * Refreshes one page of the roster pager, run as a Runnable, using the day group at the same
 * position in the activity's displayed rosters. It finds the page's fragment among
 * RosterPagerAdapter's tracked fragments; if that page is not instantiated, nothing happens. An
 * empty day shows the empty-message view and hides the list. Otherwise the shifts are sorted by
 * shift, and a new RosterAdapter is attached with the host activity's staffTitle as its filter.
 */
package app.roster.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.resources.ViewIds;
import kotlin.collections.CollectionsKt;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.view.CustomTextView;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class RosterPageUpdater implements Runnable {
    public final RosterActivity activity;
    public final int position;

    @Override
    public final void run() {
        RosterActivity activity = this.activity;
        int position = this.position;
        int i = RosterActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RosterPagerAdapter adapter = (RosterPagerAdapter) ((ViewPager) activity.findViewById(ViewIds.roster_viewpager)).getAdapter();
        if (adapter != null) {
            // fragments holds only pages that are currently instantiated. get returns null for
            // other positions, and the update is skipped.
            RosterMedicationFragment fragment = (RosterMedicationFragment) adapter.fragments.get(position);
            if (fragment != null) {
                List<RosterEntity> displayRosters = activity.displayedRosters;
                // Throws if the displayed rosters were never set. The position must also be a
                // valid index into them.
                if (displayRosters == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDisplayRosters");
                    throw null;
                }
                RosterEntity roster = displayRosters.get(position);
                Intrinsics.checkNotNullParameter(roster, "roster");
                Collection childList = roster.getChildList();
                // Null and empty child lists both take the empty branch.
                if (childList == null || childList.isEmpty()) {
                    View rootView = fragment.getView();
                    ((CustomTextView) (rootView == null ? null : rootView.findViewById(ViewIds.fm_roster_tv_empty)))
                            .setVisibility(View.VISIBLE);
                    View rootView2 = fragment.getView();
                    ((RecyclerView) (rootView2 == null ? null : rootView2.findViewById(ViewIds.fm_roster_recycler_view)))
                            .setVisibility(View.GONE);
                } else {
                    String.valueOf(roster.getChildList().size());
                    Intrinsics.checkNotNullParameter("displayRoster", "tag");
                    try {
                        List children = roster.getChildList();
                        // Sorts the child list in place by shift value. A list of one item is left
                        // as it is.
                        if (children.size() > 1) {
                            CollectionsKt.sortWith(children, new ShiftComparator2<>());
                        }
                    } catch (Exception e) {
                        // a failed sort keeps the original order
                    }
                    // requireActivity throws if the fragment is not attached, so this step needs
                    // the page to be attached.
                    String filter = ((RosterActivity) fragment.requireActivity()).staffTitle;
                    // A new adapter replaces any earlier one on the list, so the rows follow the
                    // sorted order.
                    RosterAdapter rosterAdapter = new RosterAdapter(fragment, roster.getChildList(), roster.getRp(), filter);
                    View rootView3 = fragment.getView();
                    ((RecyclerView) (rootView3 == null ? null : rootView3.findViewById(ViewIds.fm_roster_recycler_view)))
                            .setAdapter(rosterAdapter);
                }
            }
        }
    }

    public RosterPageUpdater(RosterActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
