/*
 * Attaches a new ChildDetailPagerAdapter for one child to the fragment's view pager when run. It
 * does nothing if the fragment is no longer added. The adapter is then stored on the fragment in
 * historyAdapter. If the fragment has no view, the pager itself is left untouched. Otherwise the
 * pager is given the adapter, two offscreen pages, current item 20 and paging enabled, in that
 * order.
 */
package app.childdetail;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.resources.ViewIds;

import au.com.dortelio.ui.childdetail.ChildDetailFragment;
import au.com.dortelio.ui.view.DisablePagingViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class ChildPagerSetupTask implements Runnable {

    public final ChildDetailFragment childDetail;
    public final String childId;

    public ChildPagerSetupTask(ChildDetailFragment childDetailFragment, String str) {
        this.childDetail = childDetailFragment;
        this.childId = str;
    }

    @Override
    public final void run() {
        ChildDetailFragment fragment = this.childDetail;
        String childId = this.childId;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(childId, "childId");

        // Guards against running once the fragment has been detached, when getChildFragmentManager
        // would throw IllegalStateException.
        if (fragment.isAdded()) {
            FragmentManager supportFragmentManager =
                    fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(
                    supportFragmentManager, "childFragmentManager"
            );

            // Uses the child fragment manager so that the page fragments are owned by this
            // fragment. The adapter is stored before the view check, so historyAdapter is replaced
            // even when the pager is not updated.
            fragment.historyAdapter = new ChildDetailPagerAdapter(
                    supportFragmentManager,
                    fragment.calendar,
                    childId
            );

            View view = fragment.getView();
            // This return leaves the pager unchanged if the fragment's view is already gone.
            if (view == null) return;
            ((DisablePagingViewPager) view.findViewById(ViewIds.child_detail_viewpager)).setAdapter(fragment.historyAdapter);

            // Each later step looks the pager up again, and each relies on the view still being
            // present after the check above. If the view were gone, the null result of the ternary
            // would fail at the method call.
            View view2 = fragment.getView();
            ((DisablePagingViewPager) (
                    view2 == null
                            ? null
                            : view2.findViewById(ViewIds.child_detail_viewpager)
            )).setOffscreenPageLimit(2);

            // Position 20 is selected only after the adapter is set. ViewPager clamps the position
            // to the adapter's last page, so 20 is reached only when the adapter reports more than
            // 20 pages.
            View view3 = fragment.getView();
            ((DisablePagingViewPager) (
                    view3 == null
                            ? null
                            : view3.findViewById(ViewIds.child_detail_viewpager)
            )).setCurrentItem(20);

            // Swiping is turned on last, only after the adapter and the starting position are in
            // place.
            View view4 = fragment.getView();
            ((DisablePagingViewPager) (
                    view4 == null
                            ? null
                            : view4.findViewById(ViewIds.child_detail_viewpager)
            )).setPagingEnabled(true);
        }
    }
}
