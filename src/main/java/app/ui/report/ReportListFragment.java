/*
 * Abstract base for report list screens built on fragment_report. initViews binds the list,
 * refresh layout, time controls and spinners from the inflated view, then sets up the list. It
 * also attaches the time menu and time picker openers, which write back into the time text.
 * initRoomSpinner later stores the rooms and fills the room spinner, and each room selection calls
 * loadReport(false), an empty hook that subclasses override. The getters throw Kotlin's
 * uninitialized-property exception if read before initViews or initRoomSpinner has set their
 * field.
 */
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
import app.mvvm.ui.BaseFragment2;
import app.mvvm.BasePresenter;
import app.mvvm.BaseView;
import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * T is the view contract and M its presenter, both passed through to BaseFragment2.
 */
public abstract class ReportListFragment<T extends BaseView, M extends BasePresenter<T>> extends BaseFragment2<T, M> {
    public static final int DEFAULT_ROOM_POSITION = 0;
    /**
     * Bound and made visible in initViews. It has no getter and is read directly there.
     */
    public LinearLayout filterLayout;
    public Spinner filterSpinner;
    /**
     * Anchor for the time popup menu. SytalioTimeMenuOpener reads this field directly and throws
     * if initViews has not run.
     */
    public ImageView sytalioTimeButton;
    public LinearLayout sytalioTimeLayout;
    /**
     * Shows the chosen time. The menu and picker listeners write it, and SytalioTimePickerOpener
     * parses it back to preset the picker.
     */
    public TextView sytalioText;
    /**
     * Set only when initRoomSpinner gets a non-null list; getRooms throws until then.
     */
    public List<RoomEntity> rooms;
    public SwipeListView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public Spinner roomSpinner;

    public final List<RoomEntity> getRooms() {
        List<RoomEntity> list = this.rooms;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRooms");
        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    /**
     * Each getter returns its field or throws, naming the field in the message, so none may be
     * called before initViews has run.
     */
    public final SwipeListView getRecyclerView() {
        SwipeListView swipeListView = this.recyclerView;
        if (swipeListView != null) {
            return swipeListView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    public final SwipeRefreshLayout getRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            return swipeRefreshLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
        throw null;
    }

    public final Spinner getFilterSpinner() {
        Spinner spinner = this.filterSpinner;
        if (spinner != null) {
            return spinner;
        }
        Intrinsics.throwUninitializedPropertyAccessException("spnFilter");
        throw null;
    }

    public final Spinner getRoomSpinner() {
        Spinner spinner = this.roomSpinner;
        if (spinner != null) {
            return spinner;
        }
        Intrinsics.throwUninitializedPropertyAccessException("spnRoom");
        throw null;
    }

    public final TextView getSytalioText() {
        TextView textView = this.sytalioText;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvSytalio");
        throw null;
    }

    public final LinearLayout getSytalioTimeLayout() {
        LinearLayout linearLayout = this.sytalioTimeLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("llSytalioTime");
        throw null;
    }

    /**
     * Must run once the fragment's view exists. A null getView() or a missing id yields null, and
     * the not-null check for that view throws, so fields bound after it stay unset.
     */
    @Override
    public void initViews() {
        View findViewById;
        View view = getView();
        if (view == null) {
            findViewById = null;
        } else {
            findViewById = view.findViewById(ViewIds.report_list_recycler_view);
        }
        Intrinsics.checkNotNullExpressionValue(findViewById, "report_list_recycler_view");
        Intrinsics.checkNotNullParameter((SwipeListView) findViewById, "<set-?>");
        this.recyclerView = (SwipeListView) findViewById;
        View view2 = getView();
        View findViewById2 = view2 == null ? null : view2.findViewById(ViewIds.report_list_refresh_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "report_list_refresh_layout");
        Intrinsics.checkNotNullParameter((SwipeRefreshLayout) findViewById2, "<set-?>");
        this.refreshLayout = (SwipeRefreshLayout) findViewById2;
        View view3 = getView();
        View findViewById3 = view3 == null ? null : view3.findViewById(ViewIds.report_list_edt_sytalio);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "report_list_edt_sytalio");
        Intrinsics.checkNotNullParameter((TextView) findViewById3, "<set-?>");
        this.sytalioText = (TextView) findViewById3;
        View view4 = getView();
        View findViewById4 = view4 == null ? null : view4.findViewById(ViewIds.report_list_btn_sytalio_time);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "report_list_btn_sytalio_time");
        this.sytalioTimeButton = (ImageView) findViewById4;
        View view5 = getView();
        View findViewById5 = view5 == null ? null : view5.findViewById(ViewIds.report_list_ll_sytalio_time);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "report_list_ll_sytalio_time");
        Intrinsics.checkNotNullParameter((LinearLayout) findViewById5, "<set-?>");
        this.sytalioTimeLayout = (LinearLayout) findViewById5;
        View view6 = getView();
        View findViewById6 = view6 == null ? null : view6.findViewById(ViewIds.report_list_spn_room);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "report_list_spn_room");
        Intrinsics.checkNotNullParameter((Spinner) findViewById6, "<set-?>");
        this.roomSpinner = (Spinner) findViewById6;
        View view7 = getView();
        View findViewById7 = view7 == null ? null : view7.findViewById(ViewIds.report_list_spn_filter);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "report_list_spn_filter");
        Intrinsics.checkNotNullParameter((Spinner) findViewById7, "<set-?>");
        this.filterSpinner = (Spinner) findViewById7;
        View view8 = getView();
        View findViewById8 = view8 == null ? null : view8.findViewById(ViewIds.report_list_ll_filter);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "report_list_ll_filter");
        this.filterLayout = (LinearLayout) findViewById8;
        // Pull-to-refresh is switched off and the busy indicator is shown at once. It stays on
        // until something calls setRefreshing(false).
        getRefreshLayout().setEnabled(false);
        getRefreshLayout().setRefreshing(true);
        BaseActivity ctx = getBaseActivity();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // layout_tablet only contains this id in the tablet variant of the layout
        boolean isTablet = LayoutInflater.from(ctx).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null;
        // Phones hide only the filter spinner; the filter row itself is made visible on every
        // device just below.
        if (!isTablet) {
            getFilterSpinner().setVisibility(View.GONE);
        }
        LinearLayout linearLayout = this.filterLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llFilter");
            throw null;
        }
        linearLayout.setVisibility(View.VISIBLE);
        BaseActivity context = getBaseActivity();
        RecyclerView recyclerView = getRecyclerView();
        Intrinsics.checkNotNullParameter(context, "ctx");
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(context, 1, false);
        // setHasFixedSize(true) tells RecyclerView that item changes never alter the list's own
        // size, so it can skip relaying out the container.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_line));
        View view9 = getView();
        View findViewById9 = view9 == null ? null : view9.findViewById(ViewIds.report_list_btn_sytalio_time);
        ((CustomImageButton) findViewById9).setOnClickListener(new SytalioTimeMenuOpener(this));
        View view10 = getView();
        View findViewById10 = view10 != null ? view10.findViewById(ViewIds.report_list_edt_sytalio) : null;
        ((CustomTextView) findViewById10).setOnClickListener(new SytalioTimePickerOpener(this));
    }

    /**
     * Ignores a null list and leaves rooms unset. Otherwise it stores the list and passes the
     * spinner, the list and i2 to UiUtils.setupRoomSpinner, along with a listener that reloads on
     * every selection.
     */
    public final void initRoomSpinner(List<RoomEntity> list, int i2) {
        if (list == null) {
            return;
        }
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.rooms = list;
        UiUtils.INSTANCE.setupRoomSpinner(getBaseActivity(), getRoomSpinner(), list, i2, new AdapterView.OnItemSelectedListener() {
            @Override // android.widget.AdapterView.OnItemSelectedListener
            public void onItemSelected(AdapterView<?> adapterView, View view, int i3, long j2) {
                Intrinsics.checkNotNullParameter(adapterView, "adapterView");
                // Every selection reloads with refresh set to false; the nothing-selected case
                // does nothing.
                ReportListFragment.this.loadReport(false);
            }

            @Override // android.widget.AdapterView.OnItemSelectedListener
            public void onNothingSelected(AdapterView<?> adapterView) {
                Intrinsics.checkNotNullParameter(adapterView, "adapterView");
            }
        });
    }

    /**
     * Empty hook that subclasses override to load data; the room spinner always calls it with
     * false.
     */
    public void loadReport(boolean refresh) {
    }
}
