/*
 * Consumes a loaded item list and installs a new ProgramDetailAdapter on the activity's
 * SwipeListView.
 */
package app.program.detail;

import app.resources.ViewIds;

import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramLoadListener implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final ProgramDetailActivity activity;

    public ProgramLoadListener(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        ProgramDetailActivity activity = this.activity;
        List list = (List) result;
        int i2 = ProgramDetailActivity.REQUEST_CODE_UPDATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both flags come from the launching intent and default to false when absent; a null list
        // fails the check below before any adapter is built.
        boolean booleanExtra = activity.getIntent().getBooleanExtra("intent_program_show_check", false);
        boolean hasMonitor = activity.getIntent().getBooleanExtra("intent_program_from_public_mode", false);
        Intrinsics.checkNotNull(list);
        ProgramDetailAdapter adapter = new ProgramDetailAdapter(booleanExtra, hasMonitor, list, activity);
        ((SwipeListView) activity.findViewById(ViewIds.program_detail_rv)).setAdapter(adapter);
    }
}
