/*
 * Fragment showing one week page: it reads the week entity that WeekPagerAdapter stores under
 * "BUNDLE_CASUAL_WEEK" and writes its start and end dates into the week title text view.
 */
package app.norrotia;

import android.view.View;

import app.resources.ViewIds;
import app.mvvm.ui.BaseFragment;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomTextView;
import app.text.util.TextHelper;

import java.io.Serializable;

public final class WeekFragment extends BaseFragment {
    @Override
    public void initViews() {
        Serializable serializable = requireArguments().getSerializable("BUNDLE_CASUAL_WEEK");
        // requireArguments throws when no bundle was set; a bundle without the week simply leaves
        // the title unchanged.
        if (serializable == null) {
            return;
        }
        GarnoToEntity garnoTo = (GarnoToEntity) serializable;
        View view = getView();
        // The title view is null when the fragment has no view yet.
        CustomTextView tvTitle = (CustomTextView) (view == null ? null : view.findViewById(ViewIds.casual_week_tv));
        // Shows the week as "start - end"
        String pattern = "%s - %s";
        Object[] dates = {garnoTo.getStartDate(), garnoTo.getEndDate()};
        TextHelper.formatToCustomTextView(dates, 2, pattern, "java.lang.String.format(format, *args)", tvTitle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_casaul_week;
    }
}
