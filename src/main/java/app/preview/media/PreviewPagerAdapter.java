/*
 * Feeds a pager with one PreviewMediaFragment per entry of the media array; the page count is the
 * array length.
 */
package app.preview.media;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

// Pages of PreviewActivity: one PreviewMediaFragment per media address
public final class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    public final String[] medias;

    public PreviewPagerAdapter(FragmentManager fm, String[] medias) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state, and its neighbours stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.medias = medias;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built each time the pager asks; FragmentStatePagerAdapter restores
        // saved pages itself.
        return PreviewMediaFragment.newInstance(medias[position]);
    }

    @Override
    public int getCount() {
        return medias.length;
    }
}
