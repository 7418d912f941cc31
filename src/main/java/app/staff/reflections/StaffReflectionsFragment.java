/*
 * Screen that lists staff reflections. initViews attaches the fragment as its own view, sets up
 * the list and pull-to-refresh, and then asks the view model to load; the result arrives through
 * showReflections, which builds a new ReflectionsAdapter with this fragment as its item listener.
 * Tapping a reflection opens ReflectionDetailFragment with the entity in its arguments. Coming
 * back from ReflectionActivity with RESULT_OK reloads the list.
 */
package app.staff.reflections;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.mvvm.ui.BaseFragment2;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import java.util.List;

public final class StaffReflectionsFragment extends BaseFragment2<ReflectionsView, StaffReflectionsPresenter> implements ReflectionsView, ItemActionListener {
    /**
     * Replaced on every showReflections call, and null until the first list arrives.
     */
    public ReflectionsAdapter adapter;

    @Override
    public void onToolbarLeftClick() {
        setProgressVisible(false);
    }

    @Override
    public void openTeldaDex() {
        // Uses request code 0; onActivityResult reloads on RESULT_OK without checking the request
        // code.
        startActivityForResult(new Intent(getBaseActivity(), ReflectionActivity.class), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_staff_refections;
    }

    @Override
    public Class<StaffReflectionsPresenter> getPresenterClass() {
        return StaffReflectionsPresenter.class;
    }

    @Override
    public void initViews() {
        attachView(this);
        BaseActivity activity = getBaseActivity();
        View view = this.getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(ViewIds.staff_reflections_recycler_view));
        LinearLayoutManagerWrapper wrapper = TextHelper.newLayoutManager(activity, "ctx", activity, 1, false);
        if (recyclerView != null) {
            TextHelper.setupRecyclerView(recyclerView, false, wrapper, activity, (int) R.drawable.divider_line_primary);
        }
        View view2 = this.getView();
        ((SwipeRefreshLayout) (view2 == null ? null : view2.findViewById(ViewIds.staff_reflections_refresh))).setOnRefreshListener(new StaffReflectionsRefreshListener(this));
        getViewModel().loadReflections();
    }

    @Override
    public void setToolbarListeners() {
        super.setToolbarListeners();
        View view = this.getView();
        ((CustomTextView) (view == null ? null : view.findViewById(ViewIds.toolbar_txt_title))).setText((int) R.string.staff_reflections);
        View view2 = this.getView();
        ((ImageButton) (view2 == null ? null : view2.findViewById(ViewIds.toolbar_btn_left))).setImageResource(R.drawable.ic_action_back);
        View view3 = this.getView();
        ((ImageButton) (view3 == null ? null : view3.findViewById(ViewIds.toolbar_btn_right))).setImageResource(R.drawable.ic_action_add);
    }

    @Override
    public void showReflections(List<ReflectionEntity> list) {
        // Each delivery builds a new adapter instead of updating the old one, and the list lookup
        // that follows expects the fragment's view to exist.
        this.adapter = new ReflectionsAdapter(getBaseActivity(), this, list);
        View view = this.getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(ViewIds.staff_reflections_recycler_view));
        ReflectionsAdapter reflectionsAdapter = this.adapter;
        recyclerView.setAdapter(reflectionsAdapter);
    }

    @Override
    public void onItemAction(Object obj, View view, int position) {
        if (obj != null) {
            ReflectionEntity reflectionEntity = (ReflectionEntity) obj;
            ReflectionDetailFragment reflectionDetailFragment = new ReflectionDetailFragment();
            Bundle bundle = new Bundle();
            // The entity is passed as a Serializable under the key BUNDLE_REFLECTION_DETAIL, so
            // ReflectionEntity must be Serializable.
            bundle.putSerializable("BUNDLE_REFLECTION_DETAIL", reflectionEntity);
            reflectionDetailFragment.setArguments(bundle);
            BaseActivity activity = getBaseActivity();
            activity.replaceFragment(reflectionDetailFragment, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code triggers a reload; a cancelled or other result leaves the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            getViewModel().loadReflections();
        }
    }
}
