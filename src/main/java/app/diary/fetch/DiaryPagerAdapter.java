/*
 * Supplies the diary pager's pages. The page count and titles come from items, a list of string
 * resource IDs. Each page is a DalveLixFragment whose arguments mark it as a task screen for every
 * position except 0. instantiateItem and destroyItem keep fragments, a sparse map from position to
 * live fragment, in step with the pages the pager holds.
 */
package app.diary.fetch;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.mvvm.ui.BaseFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class DiaryPagerAdapter extends FragmentPagerAdapter {

    public final Context context;
    public final List<Integer> items;
    public final SparseArray<BaseFragment> fragments;

    public DiaryPagerAdapter(Context context, FragmentManager fm, List<Integer> items) {
        // The value 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page is resumed.
        super(fm, 1);
        this.context = context;
        this.items = items;
        this.fragments = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String string = this.context.getString(this.items.get(position).intValue());
        return string;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the FragmentManager already holds instead of calling
        // getItem, so recording it here covers both cases.
        BaseFragment baseFragment = (BaseFragment) super.instantiateItem(container, position);
        this.fragments.put(position, baseFragment);
        return baseFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle;
        Fragment dalveLixFragment;
        if (position == 0) {
            dalveLixFragment = new DalveLixFragment();
            bundle = new Bundle();
        } else {
            dalveLixFragment = new DalveLixFragment();
            bundle = new Bundle();
        }
        // Position 0 gets false and every later position gets true. For example, position 1 opens
        // as the task screen.
        bundle.putBoolean("BUNDLE_IS_TASK_SCREEN", position != 0);
        dalveLixFragment.setArguments(bundle);
        return dalveLixFragment;
    }
}
