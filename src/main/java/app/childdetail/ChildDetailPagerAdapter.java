/*
 * Supplies a fixed strip of 42 day pages for one child, each a ChildDailyInfoFragment given the
 * child id and a yyyy-MM-dd date as arguments. The shared Calendar is reset to now on every
 * getItem call before it is shifted. instantiateItem and destroyItem keep the fragments map in
 * step with the pages currently alive.
 */
package app.childdetail;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.mvvm.ui.BaseFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ChildDetailPagerAdapter extends FragmentStatePagerAdapter {
    public final Calendar calendar;

    public final String childId;

    public final SparseArray<BaseFragment> fragments;

    public ChildDetailPagerAdapter(FragmentManager fm, Calendar calendar, String childId) {
        // Behaviour flag 1 lets only the current page's fragment reach the resumed state.
        super(fm, 1);
        this.calendar = calendar;
        this.childId = childId;
        this.fragments = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        String childId = this.childId;
        Calendar calendar = this.calendar;
        calendar.setTime(new Date());
        // Position 20 is today; the other pages are the days around it.
        calendar.add(5, (position - 21) + 1);
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        Fragment fragment = new ChildDailyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detail_child_date", format);
        bundle.putString("detail_child_id", childId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 42;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        this.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
