package app.medication;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.mvvm.ui.BaseFragment;

import au.com.dortelio.entity.MedicationEntity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Pager adapter with one {@link MedicationDetailFragment} per medication.
 *
 */
public final class MedicationPagerAdapter extends FragmentStatePagerAdapter {

    public final List<MedicationEntity> medications;

    /**
     * Keyed by page position. It holds only pages that are currently instantiated, kept in step by
     * instantiateItem and destroyItem.
     */
    public final SparseArray<BaseFragment> fragments;

    public MedicationPagerAdapter(FragmentManager fm, List<MedicationEntity> mMedication) {
        // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page's fragment is resumed.
        super(fm, 1);
        // The list reference is kept as given, so getCount and getItem read its current contents.
        this.medications = mMedication;
        this.fragments = new SparseArray<>();
    }

    // Creates the detail fragment for the medication at the given position.
    @Override
    public Fragment getItem(int position) {
        MedicationEntity entity = medications.get(position);

        Bundle bundle = new Bundle();
        // The entity travels in the fragment's arguments, so it is restored with the fragment
        // state.
        bundle.putSerializable("BUNDLE_MEDICATION", entity);

        Fragment fragment = new MedicationDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    // Page title: none.
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    // Page count.
    @Override
    public int getCount() {
        return medications.size();
    }

    // Forgets the fragment of a destroyed page.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    // Remembers the fragment of an instantiated page.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a restored fragment without calling getItem, so the map is filled here
        // rather than in getItem.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }
}
