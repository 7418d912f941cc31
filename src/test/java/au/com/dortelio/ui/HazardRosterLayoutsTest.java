package au.com.dortelio.ui;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hazard log and roster layouts inflate with the views their code looks up
 * (activity_hazard_log_details waits for MediaView to enter the build). */
@RunWith(RobolectricTestRunner.class)
public class HazardRosterLayoutsTest {

    @Test
    public void layoutsInflate() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int[] layouts = {R.layout.item_hazard_log, R.layout.item_program_detail_avatar, R.layout.fragment_roster,
                R.layout.item_roster_leave, R.layout.dialog_roster_medication, R.layout.item_dialog_my_roster,
                R.layout.item_roster, R.layout.item_roster_note, R.layout.item_roster_rp, R.layout.layout_roster_shift,
                R.layout.dialog_roster_leave, R.layout.item_spn_belvelix};
        for (int layout : layouts) {
            assertTrue(inflater.inflate(layout, new FrameLayout(activity), false) != null);
        }
        View list = inflater.inflate(R.layout.activity_hazard_log, new FrameLayout(activity), false);
        assertTrue(list.findViewById(ViewIds.hazard_log_refresh) instanceof SwipeRefreshLayout);
        assertTrue(list.findViewById(ViewIds.hazard_log_recycler_view) instanceof RecyclerView);
        View add = inflater.inflate(R.layout.activity_hazard_log_add, new FrameLayout(activity), false);
        assertTrue(add.findViewById(R.id.hazard_log_add_spn_priority) instanceof Spinner);
        View roster = inflater.inflate(R.layout.activity_roster, new FrameLayout(activity), false);
        assertTrue(roster.findViewById(R.id.roster_tab) instanceof TabLayout);
        assertTrue(roster.findViewById(ViewIds.roster_viewpager) instanceof ViewPager);
    }
}
