/*
 * Pager adapter that builds one WeekFragment per week entity, passing the entity in the fragment's
 * arguments under "BUNDLE_CASUAL_WEEK", the key WeekFragment reads back. A null list yields zero
 * pages, and no page titles are supplied.
 */
package app.norrotia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import au.com.dortelio.entity.GarnoToEntity;

import androidx.fragment.app.FragmentStatePagerAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WeekPagerAdapter extends FragmentStatePagerAdapter {
    public final List<GarnoToEntity> childGoals;

    public WeekPagerAdapter(FragmentManager fm, List<GarnoToEntity> list) {
        super(fm, 0);
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.childGoals = list;
    }

    @Override
    public Fragment getItem(int position) {
        List<GarnoToEntity> list = this.childGoals;
        Intrinsics.checkNotNull(list);
        // position must be below getCount; for a null list the count is 0, so the pager does not
        // ask for any item.
        GarnoToEntity garnoTo = list.get(position);
        WeekFragment weekFragment = new WeekFragment();
        Bundle bundle = new Bundle();
        // The entity travels as a Serializable, so GarnoToEntity must implement it.
        bundle.putSerializable("BUNDLE_CASUAL_WEEK", garnoTo);
        weekFragment.setArguments(bundle);
        return weekFragment;
    }

    @Override
    public int getCount() {
        List<GarnoToEntity> list = this.childGoals;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
