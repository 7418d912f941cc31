/*
 * Runs a two-page diary screen with a tab bar, where page 0 is the calendar and page 1 the tasks.
 * initData builds the DiaryPagerAdapter from two title resources and binds the TabLayout to the
 * pager. It then gives each tab an inflated custom view with an icon and title, and calls
 * loadDiaries. loadDiaries shows progress and enqueues getDalveLix; its DiaryFetchCallback holds
 * the presenter and this activity. showDiaryEntries hands the list to every DalveLixFragment page,
 * and showLoading writes a count into the badge of the second tab's custom view, so it only works
 * after initData has installed those views.
 */
package au.com.dortelio.ui.staffcommunications.diary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import com.google.android.material.tabs.TabLayout;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.mvvm.ui.BaseFragment;
import app.network.DataApiClient;
import app.api.ApiService;
import app.diary.fetch.DiaryFetchCallback;
import app.diary.fetch.DiaryPagerAdapter;
import app.diary.fetch.DiaryPresenter;
import app.diary.fetch.DiaryView;
import app.diary.fetch.FilterClickListener;
import app.diary.fetch.DalveLixFragment;
import app.auth.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DalveLixActivity
        extends BaseViewModelActivity<DiaryView, DiaryPresenter>
        implements DiaryView {

    public DiaryPagerAdapter mAdapter;
    public static final int INDEX_ZERO = 0;

    @Override
    public void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);

        // 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, so the window resizes when
        // the keyboard opens.
        this.getWindow().setSoftInputMode(16);

        // The order fixes the page indices: calendar is 0 and tasks is 1. The icon choice,
        // setCurrentItem(1) and showLoading's getTabAt(1) all rely on this order.
        ArrayList<Integer> titleList = new ArrayList<>(Arrays.asList(
                R.string.diary_calendar,
                R.string.diary_tasks));

        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        DiaryPagerAdapter diaryPagerAdapter = new DiaryPagerAdapter(this,
                supportFragmentManager,
                titleList);

        this.mAdapter = diaryPagerAdapter;
        ViewPager viewPager = findViewById(ViewIds.dalveLixViewPager);

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom tab
        // views must be set after this call, as the loop below does.
        viewPager.setAdapter(mAdapter);
        ((TabLayout) findViewById(ViewIds.dalveLixTabLayout)).setupWithViewPager(
                (ViewPager) findViewById(ViewIds.dalveLixViewPager));
        LayoutInflater inflater = LayoutInflater.from(this);
        int tabCount = ((TabLayout) findViewById(ViewIds.dalveLixTabLayout)).getTabCount();
        // With zero tabs no custom views are made, and showLoading later finds no badge.
        if (0 < tabCount) {
            int j = 0;

            // j runs one ahead of index, and the loop stops once j reaches tabCount. With two
            // tabs, index takes 0 and then 1, and j = 2 ends the loop.
            while (true) {
                int index = j;
                ++j;
                View tabView = inflater.inflate(R.layout.layout_diary_tab,
                        (TabLayout) findViewById(ViewIds.dalveLixTabLayout),
                        false);
                // Only the first tab gets the calendar icon; every later tab gets the note icon.
                int drawableResId = index == 0 ? R.drawable.ic_tab_calendar
                        : R.drawable.ic_action_note;

                ((ImageView) tabView.findViewById(ViewIds.diary_tab_imv))
                        .setImageResource(drawableResId);

                ((CustomClickTextView) tabView.findViewById(ViewIds.diary_tab_tv_text))
                        .setText(mAdapter.getPageTitle(index));

                // getTabAt returns null for an index out of range; in that case the inflated view
                // is dropped.
                if (((TabLayout) findViewById(ViewIds.dalveLixTabLayout))
                        .getTabAt(index) != null) {

                    TabLayout tabLayout =
                            findViewById(ViewIds.dalveLixTabLayout);

                    TabLayout.Tab tab = tabLayout.getTabAt(index);

                    if (tab != null) {
                        tab.setCustomView(tabView);
                    }

                }

                if (j >= tabCount) {
                    break;
                }

                // Sets j to the value it already holds, index + 1.
                j = index + 1;
            }
        }

        // Called after the tabs are built, so the badge views exist when the response arrives.
        this.loadDiaries();

        Intent intent = this.getIntent();
        // Launches from a push open on page 1, the tasks page, instead of the calendar.
        if (intent.getBooleanExtra("intent_open_from_push", false)) {
            ((ImageButton) findViewById(ViewIds.toolbar_btn_filter)).setVisibility(View.VISIBLE);
            ((ViewPager) findViewById(ViewIds.dalveLixViewPager)).setCurrentItem(1);
        }

        ((ImageButton) findViewById(ViewIds.toolbar_btn_filter)).setOnClickListener(new FilterClickListener(this));
    }

    /**
     * Public so the list can be fetched again. Each call shows the progress dialog and sends a new
     * request.
     */
    public final void loadDiaries() {
        final DiaryPresenter viewModel = this.getViewModel();
        // The presenter's view may be null; the request is then sent with no progress dialog.
        BaseView baseView = (DiaryView) viewModel.view;
        if (baseView != null) {
            baseView.showProgressDialog();
        }
        ApiService api = new DataApiClient().dataApi;

        // Session values come from the shared preferences and fall back to empty strings
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        // Covers both missing preferences and a null stored value, so no null reaches getDalveLix.
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        String token = "";
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String storedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }
        // Asynchronous; the method returns before the diaries arrive.
        api.getDalveLix(centreId, userId, token).enqueue(new DiaryFetchCallback(viewModel, this));
    }

    @Override
    public void showDiaryEntries(final List<DiaryEntity> diaries) {
        // Reads the adapter from the pager rather than from mAdapter, and does nothing if the
        // pager has no adapter.
        DiaryPagerAdapter adapter = (DiaryPagerAdapter) ((ViewPager) this.findViewById(ViewIds.dalveLixViewPager)).getAdapter();
        if (adapter == null) {
            return;
        }

        int count = adapter.getCount();
        // Visits each page index from 0 to count - 1 and skips null entries and pages that are not
        // DalveLixFragment, so both pages receive the same list.
        if (0 < count) {
            int index = 0;

            while (true) {
                int i = index;
                ++index;
                BaseFragment fragment = adapter.fragments.get(i);
                if (fragment != null && fragment instanceof DalveLixFragment) {
                    ((DalveLixFragment) fragment).showDiaryEntries(diaries);
                }

                if (index >= count) {
                    break;
                }
            }

        }
    }

    @Override
    public void showLoading(final boolean needReload, final int count) {
        TabLayout tabLayout = (TabLayout) this.findViewById(ViewIds.dalveLixTabLayout);
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab != null) {
            View customView = tab.getCustomView();
            // The badge lives in the custom view set in initData. If the tab has no custom view or
            // the badge is missing, the method returns without change.
            TextView badge = customView == null ? null : (TextView) customView.findViewById(
                    R.id.diary_tab_tv_badge);

            if (badge == null) {
                return;
            }

            if (count > 0) {
                ((CustomClickTextView) badge.findViewById(ViewIds.diary_tab_tv_badge))
                        .setText(String.valueOf(count));

                ((CustomClickTextView) badge.findViewById(ViewIds.diary_tab_tv_badge))
                        .setVisibility(View.VISIBLE);
            } else {
                ((CustomClickTextView) badge.findViewById(ViewIds.diary_tab_tv_badge))
                        .setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getLayoutResId() {
        // Also sets the screen name to the diary title each time the layout id is requested.
        String titleName = getString(R.string.staff_communication_diary);
        setScreenName(titleName);
        return R.layout.activity_staff_diary;
    }

    @Override
    public void openTeldaDex() {
        // Opens the add screen with no extras.
        startActivity(new Intent(this, AddDalveLixActivity.class));
    }

    @Override
    public void setupToolbar() {
        // After the base setup, shows the filter button with a filter icon, a back icon on the
        // left and an add icon on the right.
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_filter)).setVisibility(View.VISIBLE);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_add);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_filter)).setImageResource(R.drawable.ic_action_filter);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.staff_communication_diary);
    }

    @Override
    public Class<DiaryPresenter> getViewModelClass() {
        return DiaryPresenter.class;
    }
}
