/*
 * Builds a tabbed, paged view of staff timesheets and a toolbar button that switches between two
 * sort orders. initData links the TabLayout to the ViewPager, shows progress, and posts a
 * TimeSheetsSetupRunnable on the main looper after 300 ms. showDateRange then gives the pager a
 * TimeSheetsPagerAdapter over the date range, selects page 370 and dismisses the progress dialog.
 * The static sortOrder is shared by every instance: setupToolbar reads it to pick the icon, and
 * openTeldaDex flips it and sends a local broadcast so listeners can re-sort.
 */
package au.com.dortelio.ui.stafftimesheets;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;

import com.google.android.material.tabs.TabLayout;

import app.resources.ViewIds;
import app.auth.callback.StaffTimeSheetsView;
import app.auth.callback.StaffTimeSheetsViewModel;
import app.auth.callback.TimeSheetsPagerAdapter;
import app.auth.callback.TimeSheetsSetupRunnable;

import java.util.Date;
import java.util.List;

public final class StaffTimeSheetsActivity
    extends BaseViewModelActivity<StaffTimeSheetsView, StaffTimeSheetsViewModel>
    implements StaffTimeSheetsView {

    // 1 shows the alphabetical sort icon, 0 the numeric one
    public static int sortOrder;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        TabLayout tabLayout = findViewById(
            ViewIds.staff_time_sheets_tab);
        ViewPager viewPager = findViewById(
            ViewIds.staff_time_sheets_viewpager);
        // Tabs are linked before the pager has an adapter; TabLayout follows the adapter set later
        // in showDateRange and builds its tabs from it.
        tabLayout.setupWithViewPager(viewPager);

        // This progress dialog stays up until showDateRange dismisses it.
        showProgressDialog();
        // Posting to the main looper runs the setup on the UI thread after initData has returned.
        new Handler(Looper.getMainLooper()).postDelayed(
                new TimeSheetsSetupRunnable(this), 300L);
    }

    @Override
    public Class<StaffTimeSheetsViewModel> getViewModelClass() {
        return StaffTimeSheetsViewModel.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_staff_time_sheets;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        CustomTextView txt_title = findViewById(
                ViewIds.toolbar_txt_title);
        txt_title.setText(R.string.staff_time_sheets);

        ImageButton imgBtnLeft = findViewById(
                ViewIds.toolbar_btn_left);
        imgBtnLeft.setImageResource(R.drawable.ic_action_back);

        // Because sortOrder is static, a recreated activity shows the icon for the last chosen
        // order; any value other than 1 gives the numeric icon.
        int drawableId =
            sortOrder == 1 ?
                R.drawable.ic_action_sort_alphabet :
                R.drawable.ic_action_sort_num;
        ImageButton imgBtnRight = findViewById(
                ViewIds.toolbar_btn_right);
        imgBtnRight.setImageResource(drawableId);
    }

    @Override
    public void openTeldaDex() {
        ImageButton imgBtnRight = findViewById(
                ViewIds.toolbar_btn_right);
        int drawableId;

        // Toggles between the two states: 1 becomes 0 with the numeric icon, and 0 (or any other
        // value) becomes 1 with the alphabet icon.
        if (sortOrder == 1) {
            sortOrder = 0;
            drawableId = R.drawable.ic_action_sort_num;
        } else {
            sortOrder = 1;
            drawableId = R.drawable.ic_action_sort_alphabet;
        }
        imgBtnRight.setImageResource(drawableId);

        // The broadcast carries no extras, so it only signals a change; receivers must read the
        // new order from the static sortOrder.
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(new Intent("intent_staff_time_sheet_sort"));
    }

    @Override
    public void showTimeSheets(List<RosterEntity> timeSheets) {
    }

    @Override
    public void showDateRange(List<? extends Date> dateRange) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        TimeSheetsPagerAdapter pagerAdapter = new TimeSheetsPagerAdapter(fragmentManager, dateRange);
        ViewPager viewPager = findViewById(
            ViewIds.staff_time_sheets_viewpager);
        viewPager.setAdapter(pagerAdapter);
        // If the adapter has fewer than 371 pages, ViewPager clamps the selection to its last
        // page.
        viewPager.setCurrentItem(370);
        // Keeps two pages on each side of the current one alive, so nearby dates swipe in without
        // being rebuilt.
        viewPager.setOffscreenPageLimit(2);

        // Pairs with the progress dialog shown in initData.
        dismissProgressDialog();
    }

    @Override
    public void showLoading(boolean canShow) {}
}
