/*
 * Takes the child tags loaded for the tag-people filter, puts an "All" entry first and passes them
 * to the view. Nothing is shown when the view is gone or the list is null. A failure only
 * dismisses the progress dialog.
 */
package au.com.dortelio.ui.tagpeople;

import app.adapter.room.EditMediaViewModel;
import app.adapter.room.TagPeopleView;
import app.auth.ReportCallback;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;

import java.util.List;

// The child tags loaded for the tag-people filter go to the view's showTags
public final class ChildTagsCallback implements ReportCallback {
    public final EditMediaViewModel viewModel;
    public final TagPeopleActivity activity;

    public ChildTagsCallback(EditMediaViewModel viewModel, TagPeopleActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onReportsLoaded(List<ReportEntity> reports) {
        TagPeopleView view = viewModel.view;
        if (view != null && reports != null) {
            ReportEntity all = new ReportEntity(); // the filter's first choice: every tag
            all.setId(activity.getString(R.string.all));
            all.setTag(activity.getString(R.string.all));
            // Inserts into the given list itself at index 0.
            reports.add(0, all);
            view.showTags(reports);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dismissProgressDialog();
    }
}
