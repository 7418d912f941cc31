/*
 * Hosts staff reflections: it supplies its layout and, on every initData call whatever
 * savedInstanceState holds, places a new StaffReflectionsFragment through replaceFragment with
 * false.
 */
package au.com.dortelio.ui.reflections.staffreflections;

import android.os.Bundle;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.staff.reflections.StaffReflectionsFragment;

public final class StaffReflectionsActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_staff_reflections;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        StaffReflectionsFragment staffReflectionsFragment = new StaffReflectionsFragment();
        replaceFragment(staffReflectionsFragment, false);
    }
}
