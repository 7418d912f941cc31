package app.ui.report;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import app.auth.UiUtils;
import app.availability.DividerItemDecoration;
import app.base.BaseFragment2;
import app.base.BasePresenter;
import app.base.BaseView;
import app.resources.ViewIds;

import n.o.c.h_2;

import java.util.List;

public abstract class ReportListFragment<T extends BaseView, M extends BasePresenter<T>> extends BaseFragment2<T, M> {
    public static final int DEFAULT_ROOM_POSITION = 0;
    public LinearLayout filterLayout;
    public Spinner filterSpinner;
    public ImageView sytalioTimeButton;
    public LinearLayout sytalioTimeLayout;
    public TextView sytalioText;
    public List<RoomEntity> rooms;
    public SwipeListView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public Spinner roomSpinner;

    public final List<RoomEntity> getRooms() {
        List<RoomEntity> list = this.rooms;
        if (list != null) {
            return list;
        }
        h_2.m("mRooms");
        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    public final SwipeListView getRecyclerView() {
        SwipeListView swipeListView = this.recyclerView;
        if (swipeListView != null) {
            return swipeListView;
        }
        h_2.m("recyclerView");
        throw null;
    }

    public final SwipeRefreshLayout getRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            return swipeRefreshLayout;
        }
        h_2.m("refreshLayout");
        throw null;
    }

    public final Spinner getFilterSpinner() {
        Spinner spinner = this.filterSpinner;
        if (spinner != null) {
            return spinner;
        }
        h_2.m("spnFilter");
        throw null;
    }

    public final Spinner getRoomSpinner() {
        Spinner spinner = this.roomSpinner;
        if (spinner != null) {
            return spinner;
        }
        h_2.m("spnRoom");
        throw null;
    }

    public final TextView getSytalioText() {
        TextView textView = this.sytalioText;
        if (textView != null) {
            return textView;
        }
        h_2.m("tvSytalio");
        throw null;
    }

    public final LinearLayout getSytalioTimeLayout() {
        LinearLayout linearLayout = this.sytalioTimeLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        h_2.m("llSytalioTime");
        throw null;
    }

    @Override
    public void initViews() {
        View findViewById;
        View view = this.V;
        if (view == null) {
            findViewById = null;
        } else {
            findViewById = view.findViewById(ViewIds.report_list_recycler_view);
        }
        h_2.d(findViewById, "report_list_recycler_view");
        h_2.e((SwipeListView) findViewById, "<set-?>");
        this.recyclerView = (SwipeListView) findViewById;
        View view2 = this.V;
        View findViewById2 = view2 == null ? null : view2.findViewById(ViewIds.report_list_refresh_layout);
        h_2.d(findViewById2, "report_list_refresh_layout");
        h_2.e((SwipeRefreshLayout) findViewById2, "<set-?>");
        this.refreshLayout = (SwipeRefreshLayout) findViewById2;
        View view3 = this.V;
        View findViewById3 = view3 == null ? null : view3.findViewById(ViewIds.report_list_edt_sytalio);
        h_2.d(findViewById3, "report_list_edt_sytalio");
        h_2.e((TextView) findViewById3, "<set-?>");
        this.sytalioText = (TextView) findViewById3;
        View view4 = this.V;
        View findViewById4 = view4 == null ? null : view4.findViewById(ViewIds.report_list_btn_sytalio_time);
        h_2.d(findViewById4, "report_list_btn_sytalio_time");
        this.sytalioTimeButton = (ImageView) findViewById4;
        View view5 = this.V;
        View findViewById5 = view5 == null ? null : view5.findViewById(ViewIds.report_list_ll_sytalio_time);
        h_2.d(findViewById5, "report_list_ll_sytalio_time");
        h_2.e((LinearLayout) findViewById5, "<set-?>");
        this.sytalioTimeLayout = (LinearLayout) findViewById5;
        View view6 = this.V;
        View findViewById6 = view6 == null ? null : view6.findViewById(ViewIds.report_list_spn_room);
        h_2.d(findViewById6, "report_list_spn_room");
        h_2.e((Spinner) findViewById6, "<set-?>");
        this.roomSpinner = (Spinner) findViewById6;
        View view7 = this.V;
        View findViewById7 = view7 == null ? null : view7.findViewById(ViewIds.report_list_spn_filter);
        h_2.d(findViewById7, "report_list_spn_filter");
        h_2.e((Spinner) findViewById7, "<set-?>");
        this.filterSpinner = (Spinner) findViewById7;
        View view8 = this.V;
        View findViewById8 = view8 == null ? null : view8.findViewById(ViewIds.report_list_ll_filter);
        h_2.d(findViewById8, "report_list_ll_filter");
        this.filterLayout = (LinearLayout) findViewById8;
        getRefreshLayout().setEnabled(false);
        getRefreshLayout().setRefreshing(true);
        BaseActivity ctx = getBaseActivity();
        h_2.e(ctx, "ctx");
        // layout_tablet only contains this id in the tablet variant of the layout
        boolean z = LayoutInflater.from(ctx).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null;
        if (!z) {
            getFilterSpinner().setVisibility(8);
        }
        LinearLayout linearLayout = this.filterLayout;
        if (linearLayout == null) {
            h_2.m("llFilter");
            throw null;
        }
        linearLayout.setVisibility(0);
        BaseActivity context = getBaseActivity();
        RecyclerView recyclerView = getRecyclerView();
        h_2.e(context, "ctx");
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(context, 1, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        recyclerView.i(new DividerItemDecoration(context, R.drawable.divider_line));
        View view9 = this.V;
        View findViewById9 = view9 == null ? null : view9.findViewById(ViewIds.report_list_btn_sytalio_time);
        ((CustomImageButton) findViewById9).setOnClickListener(new SytalioTimeMenuOpener(this));
        View view10 = this.V;
        View findViewById10 = view10 != null ? view10.findViewById(ViewIds.report_list_edt_sytalio) : null;
        ((CustomTextView) findViewById10).setOnClickListener(new SytalioTimePickerOpener(this));
    }

    public final void initRoomSpinner(List<RoomEntity> list, int i2) {
        if (list == null) {
            return;
        }
        h_2.e(list, "<set-?>");
        this.rooms = list;
        UiUtils.INSTANCE.setupRoomSpinner(getBaseActivity(), getRoomSpinner(), list, i2, new AdapterView.OnItemSelectedListener() {
            @Override // android.widget.AdapterView.OnItemSelectedListener
            public void onItemSelected(AdapterView<?> adapterView, View view, int i3, long j2) {
                h_2.e(adapterView, "adapterView");
                h_2.e(view, "view");
                ReportListFragment.this.loadReport(false);
            }

            @Override // android.widget.AdapterView.OnItemSelectedListener
            public void onNothingSelected(AdapterView<?> adapterView) {
                h_2.e(adapterView, "adapterView");
            }
        });
    }

    public void loadReport(boolean z) {
    }
}
