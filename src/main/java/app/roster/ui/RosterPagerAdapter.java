/*
 * Pager adapter that makes one RosterMedicationFragment per day group, passes the group under
 * BUNDLE_ROSTER, and uses each group's title as the page title. It tracks live fragments by
 * position in a SparseArray: instantiateItem adds them and destroyItem removes them. This lets
 * other code reach the fragment shown at a position.
 */
package app.roster.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.mvvm.ui.BaseFragment;
import au.com.dortelio.entity.RosterEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RosterPagerAdapter extends FragmentStatePagerAdapter {
    public final List<RosterEntity> rosters;
    public final SparseArray<BaseFragment> fragments;
    public RosterPagerAdapter(FragmentManager fm, List<RosterEntity> rosters) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the current page is
        // resumed.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.rosters = rosters;
        this.fragments = new SparseArray<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        List<RosterEntity> list = rosters;
        Fragment fragment = new RosterMedicationFragment();
        Bundle bundle = new Bundle();
        // The group goes into the bundle as a Serializable. A null list passes null.
        bundle.putSerializable("BUNDLE_ROSTER", list ==null ? null : list.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getCount() {
        List<RosterEntity> list = rosters;
        // A null list and an empty list both give zero pages.
        return (list == null || list.isEmpty()) ? 0 : rosters.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Recorded here rather than in getItem because the superclass can return a restored
        // fragment without calling getItem.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        List<RosterEntity> list = rosters;
        if (list == null) {
            return null;
        }
        RosterEntity roster = list.get(position);
        return roster == null ? null : roster.getGroupTitle();
    }
}
