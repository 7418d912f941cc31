/*
 * Renders a user's statistics screen: six count labels, a list of log entries and pull-to-refresh.
 * The fragment registers itself as the MyStatPresenter's view in initViews and then asks it to
 * load. showStat is the MyStatView entry point that fills the labels and switches between the list
 * and an empty-state label. Refresh and the toolbar's back button go back through the same
 * presenter and the host activity, and every widget is looked up afresh from the fragment's root
 * view.
 */
package au.com.dortelio.ui.mystats;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;
import app.mvvm.ui.BaseFragment2;
import app.mystat.MyStatAdapter;
import app.mystat.MyStatPresenter;
import app.mystat.MyStatView;
import au.com.dortelio.entity.StatEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import app.text.util.TextHelper;

import java.util.Collection;

public final class MyStatsFragment extends BaseFragment2<MyStatView, MyStatPresenter>
        implements MyStatView {

    @Override
    public void initViews() {
        // Sets up the log list before any data arrives, so showStat only has to attach an adapter;
        // this setup is skipped if the recycler is not found.
        BaseActivity baseActivity = getBaseActivity();
        RecyclerView recyclerView = (RecyclerView) (getView() == null ? null
                : getView().findViewById(ViewIds.my_stats_recycler_view));
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = TextHelper
                .newLayoutManager(baseActivity, "ctx", baseActivity, 1, false);
        if (recyclerView != null) {
            TextHelper.setupRecyclerView(recyclerView, true, linearLayoutManagerWrapper,
                    baseActivity, R.drawable.divider_line);
        }
        RecyclerView recyclerView2 = (RecyclerView) (getView() == null ? null
                : getView().findViewById(ViewIds.my_stats_recycler_view));
        // Nested scrolling is turned off on the list, and the fragment itself is registered as the
        // refresh handler through onRefresh.
        recyclerView2.setNestedScrollingEnabled(false);
        ((SwipeRefreshLayout) (getView() == null ? null
                : getView().findViewById(ViewIds.my_stats_refresh_layout)))
                .setOnRefreshListener(this);
        // The fragment is attached as the presenter's view before loadStat is requested, so the
        // view is registered when loading starts.
        attachView(this);
        getViewModel().loadStat();
    }

    /**
     * Supplies the presenter type to BaseFragment2, whose getViewModel result this fragment uses
     * for loading.
     */
    @Override
    public Class<MyStatPresenter> getPresenterClass() {
        return MyStatPresenter.class;
    }

    /**
     * Base toolbar setup runs first. Then the title is replaced, and the right button is hidden
     * with INVISIBLE so it keeps its space. The left button gets a back icon, which
     * onToolbarLeftClick handles.
     */
    @Override
    public void setToolbarListeners() {
        super.setToolbarListeners();
        ((CustomTextView) (getView() == null ? null
                : getView().findViewById(ViewIds.toolbar_txt_title)))
                .setText(R.string.my_stats);
        ((ImageButton) (getView() == null ? null
                : getView().findViewById(ViewIds.toolbar_btn_right))).setVisibility(View.INVISIBLE);
        ((ImageButton) (getView() == null ? null
                : getView().findViewById(ViewIds.toolbar_btn_left)))
                .setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public void showStat(StatEntity statEntity) {
        // A null entity leaves every label and the list as they were; otherwise each count is
        // shown with String.valueOf, so a count of 12 becomes the text "12".
        if (statEntity != null) {
            ((CustomTextView) (getView() == null ? null
                    : getView().findViewById(ViewIds.my_stats_tv_post)))
                    .setText(String.valueOf(statEntity.getPosts()));
            ((CustomTextView) (getView() == null ? null
                    : getView().findViewById(ViewIds.my_stats_tv_sleep)))
                    .setText(String.valueOf(statEntity.getSleepChecks()));
            ((CustomTextView) (getView() == null ? null
                    : getView().findViewById(ViewIds.my_stats_tv_sytalio)))
                    .setText(String.valueOf(statEntity.getSytalioChanges()));
            ((CustomTextView) (getView() == null ? null
                    : getView().findViewById(ViewIds.my_stats_tv_total_post)))
                    .setText(String.valueOf(statEntity.getTotalPosts()));
            ((CustomTextView) (getView() == null ? null
                    : getView().findViewById(ViewIds.my_stats_tv_total_ref)))
                    .setText(String.valueOf(statEntity.getTotalReflections()));
            ((CustomTextView) (getView() == null ? null : getView()
                    .findViewById(ViewIds.my_stats_tv_post_last_30_days)))
                    .setText(String.valueOf(statEntity.getTotalPostsLast30()));
            Collection logs = statEntity.getLogs();
            // A null or empty log collection shows the empty label and removes the list from
            // layout with GONE. Returning here leaves any adapter from an earlier call attached
            // but hidden.
            if (logs == null || logs.isEmpty()) {
                ((CustomTextView) (getView() == null ? null
                        : getView().findViewById(ViewIds.my_stats_empty)))
                        .setVisibility(View.VISIBLE);
                ((RecyclerView) (getView() == null ? null
                        : getView().findViewById(ViewIds.my_stats_recycler_view)))
                        .setVisibility(View.GONE);
                return;
            }
            ((CustomTextView) (getView() == null ? null
                    : getView().findViewById(ViewIds.my_stats_empty)))
                    .setVisibility(View.GONE);
            ((RecyclerView) (getView() == null ? null
                    : getView().findViewById(ViewIds.my_stats_recycler_view)))
                    .setVisibility(View.VISIBLE);
            // With logs present, a fresh MyStatAdapter is built on each call and replaces whatever
            // adapter the list had.
            RecyclerView.Adapter adapter = new MyStatAdapter(statEntity.getLogs());
            RecyclerView recyclerView = (RecyclerView) (getView() == null ? null
                    : getView().findViewById(ViewIds.my_stats_recycler_view));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Pull-to-refresh stops the spinner at once, before the new load finishes, then asks the
     * presenter to load the statistics again.
     */
    @Override
    public void onRefresh() {
        ((SwipeRefreshLayout) (getView() == null ? null
                : getView().findViewById(ViewIds.my_stats_refresh_layout)))
                .setRefreshing(false);
        getViewModel().loadStat();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_stats;
    }

    /**
     * The left toolbar button, given the back icon in setToolbarListeners, closes the host
     * activity.
     */
    @Override
    public void onToolbarLeftClick() {
        getBaseActivity().finish();
    }
}
