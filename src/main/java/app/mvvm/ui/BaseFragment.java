/*
 * Base fragment hosted only by a BaseActivity. On attach it keeps the host; onCreateView inflates
 * getLayoutId() and logs a screen view under title; onViewCreated wires the two toolbar buttons
 * and then calls initViews. The left button calls onToolbarLeftClick, which defaults to the
 * activity's onAfterSetup. The right button opens TeldaDex, as a fragment in the tablet layout or
 * as a separate activity otherwise. Toasts and progress dialogs are passed on to the host
 * activity.
 */
package app.mvvm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;
import app.common.recycler.VerticalScrollListener;
import app.teldadex.TeldaDexFragment;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.report.listing.TeldaDexActivity;

@SuppressWarnings({"EmptyMethod", "unused"})
public abstract class
BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    // Passed to logScreenView in onCreateView, so it must be set before then or null is logged.
    public String title;
    public View rootView;

    public static final int DEFAULT_VALUE = 0;

    public BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity. Every later
        // getBaseActivity() call relies on this field.
        BaseActivity baseActivity = (BaseActivity) context;
        activity = baseActivity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = layoutInflater.inflate(getLayoutId(), container, false);
        getBaseActivity().logScreenView(title);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run after onCreateView, because setToolbarListeners looks the buttons up through
        // getView(). Listeners are wired before initViews.
        setToolbarListeners();
        initViews();
    }

    public abstract int getLayoutId();

    public final BaseActivity getBaseActivity() {
        return activity;
    }

    public void initViews() {

    }

    public void onTabReselected() {

    }

    public final void setProgressVisible(boolean visible) {
        getBaseActivity().popFragment(visible);
    }

    @Override
    public void onRefresh() {
        onNetworkChanged(false);
    }

    public void onNetworkChanged(boolean connect) {
    }

    public void setToolbarListeners() {
        // The inflated layout must contain both toolbar button ids, or findViewById returns null
        // and this line throws.
        getView().findViewById(ViewIds.toolbar_btn_left).setOnClickListener(new ToolbarLeftClickListener(this));
        getView().findViewById(ViewIds.toolbar_btn_right).setOnClickListener(new ToolbarRightClickListener(this));
    }

    public void submitReport() {

    }

    public void onToolbarLeftClick() {
        getBaseActivity().onAfterSetup();
    }

    public void openTeldaDex() {
        BaseActivity baseActivity = getBaseActivity();
        // Only the tablet variant of layout_tablet contains the layout_tablet view
        boolean isTablet = LayoutInflater.from(baseActivity).inflate(au.com.dortelio.kindalin.R.layout.layout_tablet, null)
                .findViewById(au.com.dortelio.kindalin.R.id.layout_tablet) != null;
        // On tablet, the TeldaDex screen replaces the current fragment inside this activity.
        // Otherwise a new TeldaDexActivity is started with the login-selection extra set to false.
        if (isTablet) {
            baseActivity.replaceFragment(TeldaDexFragment.newInstance(false), true);
        } else {
            Intent intent = new Intent(baseActivity, TeldaDexActivity.class);
            intent.putExtra("intent_select_task_from_login", false);
            baseActivity.startActivity(intent);
        }
    }

    public final void showToastMessage(String message) {
        getBaseActivity().showToastMessage(message);
    }

    // Resolves the string resource through the host activity, then takes the same path as
    // showToastMessage.
    public final void showToast(int resId) {
        showToastMessage(getBaseActivity().getString(resId));
    }

    public void showProgressDialog() {
        getBaseActivity().showProgressDialog();
    }

    public void dismissProgressDialog() {
        getBaseActivity().dismissProgressDialog();
    }

    // Only reaching the bottom of the list does anything: it calls onNetworkChanged(true). The
    // other scroll events are ignored.
    public VerticalScrollListener connectivityListener = new VerticalScrollListener() {
        @Override
        public void onScrollUp() {

        }

        @Override
        public void onScrollDown() {

        }

        @Override
        public void onScrollToBottom() {
            BaseFragment.this.onNetworkChanged(true);
        }

        @Override
        public void onScrollToTop() {

        }
    };

}
