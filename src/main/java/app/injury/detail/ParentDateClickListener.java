/*
 * Opens the shared date picker on the parent-date field of the injury detail fragment when the
 * attached view is clicked. The field is looked up in the fragment's root view at click time, so
 * that view must already exist. With no root view, a null field is passed to showDatePicker.
 */
package app.injury.detail;

import android.view.View;
import android.widget.EditText;

import au.com.dortelio.mvvm.base.BaseActivity;

import app.resources.ViewIds;
import app.auth.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ParentDateClickListener implements View.OnClickListener {
    public final InjuryDetailFragment activity;
    public ParentDateClickListener(InjuryDetailFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultPosition = InjuryDetailFragment.DEFAULT_POSITION;
        InjuryDetailFragment activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        UiUtils uiUtils = UiUtils.INSTANCE;
        BaseActivity fragBaseActivity = activity.getBaseActivity();
        View fragRootView = activity.rootView;
        uiUtils.showDatePicker(fragBaseActivity, (EditText)(fragRootView == null ? null : fragRootView.findViewById(ViewIds.injury_detail_edt_parent_date)), null, null, false,  true, false, null);
    }
}
