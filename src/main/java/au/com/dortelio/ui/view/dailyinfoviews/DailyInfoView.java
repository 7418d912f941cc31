/*
 * Shows a per-child daily meal report as a grid with a fixed header row, a column of child names
 * and avatars, and a matching grid of meal cells. The column list is built once in initView from
 * the display settings, and its order sets the order of the header cells. setAct must run before
 * setDetails: it computes totalWidth, and setDetails uses that value to size each info row, which
 * is zero until setAct has run. The header and info strips are linked in pairs, so scrolling one
 * side moves the other.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.DetailFoodView;
import au.com.dortelio.ui.view.DetailWatterView;

import app.resources.ViewIds;
import app.auth.ConfigPrefs;
import app.auth.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class DailyInfoView extends RelativeLayout {

    /**
     * Full width of all meal columns in pixels. It is written by setAct and read by setDetails to
     * size each info row.
     */
    public long totalWidth;
    /**
     * Column titles in display order. Their count sets totalWidth, so any change here alters every
     * column width.
     */
    public ArrayList<String> mHeaders;

    public DailyInfoView(Context context) {
        super(context);
        initView();
    }

    public DailyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DailyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view and builds the header list from the settings. It then
     * links each scroll view to its partner in both directions, so scrolling either one moves the
     * other.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_daily_detail, this, true);
        mHeaders = new ArrayList<>();
        if (ConfigPrefs.isBreakfastShown()) mHeaders.add("B/Fast");
        if (ConfigPrefs.isMorningTeaShown()) mHeaders.add("M/Tea");
        // The lunch column is always present: it is either split into two columns or shown as one.
        if (ConfigPrefs.isLunch2Shown()) {
            mHeaders.add("Lunch 1");
            mHeaders.add("Lunch 2");
        } else {
            mHeaders.add("Lunch");
        }
        if (ConfigPrefs.isAfternoonTeaShown()) mHeaders.add("A/Tea");
        if (ConfigPrefs.isLateSnackShown()) mHeaders.add("L/Snack");
        if (ConfigPrefs.isDinnerShown()) mHeaders.add("Dinner");
        if (ConfigPrefs.isWaterShown()) mHeaders.add("Water");
        if (ConfigPrefs.isMilkShown()) mHeaders.add("Milk");
        // Keep the header/info and child/info scroll views moving together
        ((DailyHorizontalScrollView) findViewById(ViewIds.view_daily_hsv_header))
                .setRelatedScrollView((DailyHorizontalScrollView) findViewById(ViewIds.view_daily_hsv_info));
        ((DailyHorizontalScrollView) findViewById(ViewIds.view_daily_hsv_info))
                .setRelatedScrollView((DailyHorizontalScrollView) findViewById(ViewIds.view_daily_hsv_header));
        ((DailyScrollView) findViewById(ViewIds.view_daily_sv_child))
                .setRelatedScrollView((DailyScrollView) findViewById(ViewIds.view_daily_sv_info));
        ((DailyScrollView) findViewById(ViewIds.view_daily_sv_info))
                .setRelatedScrollView((DailyScrollView) findViewById(ViewIds.view_daily_sv_child));
    }

    @SuppressLint("InflateParams")
    public final void setAct() {
        // The dimension is truncated to whole pixels before it is stored as a long.
        long w_item_deteil = (int) getResources().getDimension(R.dimen.detail_view_right_column);
        // For example, 80 px per column with 7 headers gives 560.
        totalWidth = w_item_deteil * mHeaders.size();
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Adds one header cell per title into the header strip. Repeated calls add the cells
        // again, because this method never clears the strip.
        for (String title : mHeaders) {
            // The view is inflated without a parent, so any layout params from the XML are
            // dropped. That is why explicit params are set below.
            View view = mInflater.inflate(R.layout.item_detail_view_header, null, false);
            TextView txt = (TextView) view.findViewById(R.id.item_detail_view_lb);
            txt.setText(title);
            // Divides the total back by the header count to get one column width, for example 560
            // / 7 = 80.
            int w = (int) totalWidth / mHeaders.size();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    w,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp);
            ((LinearLayout) findViewById(ViewIds.view_daily_detail_ll_header)).addView(view);
        }
    }

    @SuppressLint("InflateParams")
    public final void setDetails(List<ReportEntity> details) {
        ((LinearLayout) findViewById(ViewIds.view_daily_detail_ll_info)).removeAllViews();
        ((LinearLayout) findViewById(ViewIds.view_daily_detail_ll_child)).removeAllViews();
        // Both lists are cleared first, so calling this again replaces the rows instead of adding
        // to them.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each entity gives one name row in the child list and one meal row in the info list, kept
        // at the same index so the two lists line up.
        for (ReportEntity entity : details) {
            View view = inflater.inflate(R.layout.item_view_daily_detail_child, null, false);
            TextView tvName = (TextView) view.findViewById(R.id.item_view_daily_tv_name);
            ImageView imvProfile = (ImageView) view.findViewById(R.id.item_view_daily_imv_avatar);

            // Every asterisk is removed from the displayed name, so "A*B" becomes "AB".
            String name = entity.getChild().replace("*", "");
            tvName.setText(name);
            UiUtils.INSTANCE.loadProcessedImage(getContext(), imvProfile, entity.getChildId(), "children", false);

            View viewInfor = inflater.inflate(R.layout.item_view_daily_detail_info, null, false);

            DetailFoodView fvBF = (DetailFoodView) viewInfor.findViewById(R.id.item_view_daily_fv_bf);
            DetailFoodView fvMT = (DetailFoodView) viewInfor.findViewById(R.id.item_view_daily_fv_mt);
            DetailFoodView fvL1 = (DetailFoodView) viewInfor.findViewById(R.id.item_view_daily_fv_l1);
            DetailFoodView fvL2 = (DetailFoodView) viewInfor.findViewById(R.id.item_view_daily_fv_l2);
            DetailFoodView fvAT = (DetailFoodView) viewInfor.findViewById(R.id.item_view_daily_fv_at);
            DetailFoodView fvLS = (DetailFoodView) viewInfor.findViewById(R.id.item_view_daily_fv_ls);
            DetailFoodView fvDN = (DetailFoodView) viewInfor.findViewById(R.id.item_view_daily_fv_dn);
            DetailWatterView fvWater = (DetailWatterView) viewInfor.findViewById(R.id.item_view_daily_wv_water);
            DetailWatterView fvMilk = (DetailWatterView) viewInfor.findViewById(R.id.item_view_daily_wv_milk);
            // Each meal cell is made visible and filled only when its setting is on, so the cells
            // match the columns added to mHeaders in initView.
            if (ConfigPrefs.isBreakfastShown()) {
                fvBF.setVisibility(View.VISIBLE);
                fvBF.setNumOfMeal(entity.getBreakfast(), entity.getBreakfastNote());
            }

            if (ConfigPrefs.isMorningTeaShown()) {
                fvMT.setVisibility(View.VISIBLE);

                fvMT.setNumOfMeal(entity.getMorningTea(), entity.getMorningTeaNote());
            }

            if (ConfigPrefs.isAfternoonTeaShown()) {
                fvAT.setVisibility(View.VISIBLE);

                fvAT.setNumOfMeal(entity.getAfternoonTea(), entity.getAfternoonTeaNote());
            }

            if (ConfigPrefs.isLateSnackShown()) {
                fvLS.setVisibility(View.VISIBLE);

                fvLS.setNumOfMeal(entity.getLateSnake(), entity.getLateSnackNote());
            }

            if (ConfigPrefs.isDinnerShown()) {
                fvDN.setVisibility(View.VISIBLE);

                fvDN.setNumOfMeal(entity.getDinner(), entity.getDinnerNote());
            }

            if (ConfigPrefs.isWaterShown()) {
                fvWater.setVisibility(View.VISIBLE);

                fvWater.setNumOfMeal(entity.getWater());
            }

            if (ConfigPrefs.isMilkShown()) {
                fvMilk.setVisibility(View.VISIBLE);

                fvMilk.setNumOfMeal(entity.getMilk());
            }
            // Lunch 1 is always filled, with no visibility switch, because initView always adds a
            // lunch column.
            fvL1.setNumOfMeal(entity.getLunch1(), entity.getLunch1Note());

            if (ConfigPrefs.isLunch2Shown()) {
                fvL2.setVisibility(View.VISIBLE);

                fvL2.setNumOfMeal(entity.getLunch2(), entity.getLunch2Note());
            }


            ((LinearLayout) findViewById(ViewIds.view_daily_detail_ll_child)).addView(view);
            ((LinearLayout) findViewById(ViewIds.view_daily_detail_ll_info)).addView(viewInfor);
            // Passing zero for both specs means an unspecified measure, which gives the row's
            // natural height before layout.
            view.measure(0, 0);
            int heightChild = view.getMeasuredHeight();
            // The info row takes the measured height so it lines up with its name row, and
            // totalWidth so it matches the header strip.
            viewInfor.setLayoutParams(new LinearLayout.LayoutParams((int) totalWidth, heightChild));
        }
    }

    public final void setRooms(List<RoomEntity> rooms, AdapterView.OnItemSelectedListener listener) {
        // A null or empty list returns early, leaving the spinner as it was.
        if (rooms == null || rooms.isEmpty()) return;
        UiUtils.INSTANCE.setupRoomSpinner(getContext(),
                (Spinner) findViewById(ViewIds.view_daily_detail_spn_room),
                rooms,
                -1,
                listener);
    }
}
