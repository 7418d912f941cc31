/*
 * Supplies one GarnoToFragment per goal record to a ViewPager and passes each fragment its record
 * through the fragment arguments.
 */
package app.garnoto;

import android.os.Bundle;

import au.com.dortelio.entity.GarnoToEntity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class GarnoToPagerAdapter extends FragmentStatePagerAdapter {
    public final List<GarnoToEntity> goals;

    @Override
    public int getCount() {
        List<GarnoToEntity> list = this.goals;
        return list.size();
    }

    @Override
    public Fragment getItem(int i) {
        List<GarnoToEntity> list = this.goals;
        // Positions run from 0 to getCount() - 1, and list.get throws outside that range.
        GarnoToEntity garnoToEntity = list.get(i);
        GarnoToFragment garnoToFragment = new GarnoToFragment();
        Bundle bundle = new Bundle();
        // The key must match the one GarnoToFragment.initViews reads, and the record travels in
        // the bundle as a Serializable.
        bundle.putSerializable("BUNDLE_CHILD_GOAL", garnoToEntity);
        garnoToFragment.setArguments(bundle);
        return garnoToFragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return null;
    }

    public GarnoToPagerAdapter(FragmentManager fragmentManager, List<GarnoToEntity> list) {
        // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the page on screen reaches the resumed
        // state.
        super(fragmentManager, 1);
        this.goals = list;
    }
}
