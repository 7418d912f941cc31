/*
 * Inflates the re-enrolment, learning-outcome, developmental summary and child goal layouts in a
 * bare AppCompatActivity and fails if any inflation throws or returns null. It then reinflates
 * three screens and checks that the ids their code reads resolve to the expected classes, such as
 * CustomCheckbox, the custom SearchView and DisablePagingViewPager.
 */
package au.com.dortelio.ui;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.DisablePagingViewPager;
import au.com.dortelio.ui.view.searchview.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layouts of re-enrolment, learning-outcome tagging, developmental summaries and child goals inflate with the views their code looks up. */
@RunWith(RobolectricTestRunner.class)
public class ChildProgressLayoutsTest {

    @Test
    public void layoutsInflate() {
        // Only the activity's themed context is used, as the source for LayoutInflater.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int[] layouts = {R.layout.activity_re_enrolment, R.layout.layout_re_enrolment_session, R.layout.activity_learning_outcomes,
                R.layout.item_kbc, R.layout.item_phoenix_cup, R.layout.item_learning_outcome, R.layout.activity_developmental_summary,
                R.layout.item_dev_summary, R.layout.item_dev_summary_milestone, R.layout.activity_child_goal,
                R.layout.activity_add_child_goal, R.layout.dialog_child_notes};
        for (int layout : layouts) {
            // The loop covers the row and dialog layouts too, which get no further view check
            // below.
            assertTrue(inflater.inflate(layout, new FrameLayout(activity), false) != null);
        }
        View reEnrolment = inflater.inflate(R.layout.activity_re_enrolment, new FrameLayout(activity), false);
        // The re-enrolment screen's checkbox, year spinner and session container are each checked
        // against the exact class its code expects.
        assertTrue(reEnrolment.findViewById(ViewIds.re_enrolment_cb_require) instanceof CustomCheckbox);
        assertTrue(reEnrolment.findViewById(ViewIds.re_enrolment_spn_year) instanceof Spinner);
        assertTrue(reEnrolment.findViewById(ViewIds.re_enrolment_ll_session) instanceof LinearLayout);
        View outcomes = inflater.inflate(R.layout.activity_learning_outcomes, new FrameLayout(activity), false);
        // The search view is the custom SearchView class, not a framework one, so an import or XML
        // mismatch fails here.
        assertTrue(outcomes.findViewById(ViewIds.learning_outcome_search_view) instanceof SearchView);
        assertTrue(outcomes.findViewById(ViewIds.learning_outcome_recycler_view) instanceof RecyclerView);
        View goals = inflater.inflate(R.layout.activity_child_goal, new FrameLayout(activity), false);
        // The goal pager must be a DisablePagingViewPager for the child goal screen's view lookup
        // to match.
        assertTrue(goals.findViewById(ViewIds.child_goal_view_pager) instanceof DisablePagingViewPager);
    }
}
