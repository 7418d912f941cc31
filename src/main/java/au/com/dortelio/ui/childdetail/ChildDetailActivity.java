/*
 * Hosts ChildDetailFragment, built from four intent extras: the child details string and the
 * opened-from-push, view-only and from-left-menu flags. It adds the fragment to
 * child_detail_holder and passes activity results on to it.
 */
package au.com.dortelio.ui.childdetail;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.mvvm.ui.BaseFragment2;

public final class ChildDetailActivity extends BaseActivity {
    @Override
    public void initData(Bundle bundle) {
        // Missing boolean extras default to false. A missing details string is passed as null.
        Fragment newInstance = ChildDetailFragment.Companion.newInstance(getIntent().getStringExtra("intent_child_details"), getIntent().getBooleanExtra("intent_open_from_push", false), getIntent().getBooleanExtra("intent_child_details_view_only", false), getIntent().getBooleanExtra("bundle_child_from_left_menu", false));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment's class name is its tag, so it can be found later with findFragmentByTag.
        // The add happens on every initData call.
        transaction.add(R.id.child_detail_holder, newInstance, newInstance.getClass().getName());
        transaction.commit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_child_details;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The fragment in child_detail_holder is cast to BaseFragment2 and receives the same
        // request code, result code and data.
        BaseFragment2 baseFragment2 = (BaseFragment2) getSupportFragmentManager().findFragmentById(R.id.child_detail_holder);
        if (baseFragment2 != null) {
            baseFragment2.onActivityResult(i, i2, intent);
        }
    }
}
