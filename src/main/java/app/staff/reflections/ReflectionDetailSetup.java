/*
 * Builds the expandable list on a reflection's detail screen: each of six tag lists on the
 * reflection becomes a titled section of HomePopupEntity rows, and the finished sections are
 * handed to a TimelineAdapter on the fragment's detail RecyclerView. run expects the fragment's
 * view to exist, since the adapter step at the end looks the list up in it. The last step hides
 * the fragment's loading indicator, so this is where the loading state ends.
 */
package app.staff.reflections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.adapter.home.TimelineAdapter;
import app.ui.expandable.ExpandableAdapter;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the fragment and reflection given at construction, so that the whole layout step can run
 * later as a Runnable.
 */
public final class ReflectionDetailSetup implements Runnable {
    public final ReflectionDetailFragment fragment;
    public final ReflectionEntity reflection;

    public ReflectionDetailSetup(ReflectionDetailFragment reflectionDetailFragment, ReflectionEntity reflectionEntity) {
        this.fragment = reflectionDetailFragment;
        this.reflection = reflectionEntity;
    }

    @Override 
    public final void run() {
        ReflectionDetailFragment fragment = this.fragment;
        ReflectionEntity reflection = this.reflection;
        // One titled section per non-empty tag list
        ArrayList sections = new ArrayList<>();
        // Sections are appended in the fixed order of the six title resources below, and that is
        // the order they show. A null or empty list adds no section, so a reflection with no tags
        // produces an adapter with no groups.
        List<String> outcomes = reflection.getOutcomes();
        if (outcomes != null && !outcomes.isEmpty()) {
            // The title text is built by TextHelper from the string resource and the list itself.
            String title = TextHelper.getTitleString(fragment, R.string.tag_learning, "getString(R.string.tag_learning)",
                    outcomes, "data", "title", "", "preFix");
            ArrayList items = new ArrayList<>();
            for (String item : outcomes) {
                // Each tag string becomes one child row of its section, in list order.
                items.add(new HomePopupEntity(TextHelper.concat("", "", item)));
            }
            // Each group is appended to the shared sections list, which the TimelineAdapter
            // receives only after all six checks have run.
            TextHelper.addSection(title, items, sections);
        }
        List<String> aboriginalWay = reflection.getAboriginalWay();
        if (aboriginalWay != null && !aboriginalWay.isEmpty()) {
            String title = TextHelper.getTitleString(fragment, R.string.boomerang_title,
                    "getString(R.string.boomerang_title)", aboriginalWay, "data", "title", "", "preFix");
            ArrayList items = new ArrayList<>();
            for (String item : aboriginalWay) {
                items.add(new HomePopupEntity(TextHelper.concat("", "", item)));
            }
            TextHelper.addSection(title, items, sections);
        }
        List<String> nqs = reflection.getNqs();
        if (nqs != null && !nqs.isEmpty()) {
            String title = TextHelper.getTitleString(fragment, R.string.upload_nqs, "getString(R.string.upload_nqs)", nqs,
                    "data", "title", "", "preFix");
            ArrayList items = new ArrayList<>();
            for (String item : nqs) {
                items.add(new HomePopupEntity(TextHelper.concat("", "", item)));
            }
            TextHelper.addSection(title, items, sections);
        }
        List<String> theorists = reflection.getTheorists();
        if (theorists != null && !theorists.isEmpty()) {
            String title = TextHelper.getTitleString(fragment, R.string.tagging_theorists,
                    "getString(R.string.tagging_theorists)", theorists, "data", "title", "", "preFix");
            ArrayList items = new ArrayList<>();
            for (String item : theorists) {
                items.add(new HomePopupEntity(TextHelper.concat("", "", item)));
            }
            TextHelper.addSection(title, items, sections);
        }
        List<String> kindyOutcomes = reflection.getKindyOutcomes();
        if (kindyOutcomes != null && !kindyOutcomes.isEmpty()) {
            String title = TextHelper.getTitleString(fragment, R.string.qld_kindergarten_outcome,
                    "getString(R.string.qld_kindergarten_outcome)", kindyOutcomes, "data", "title", "", "preFix");
            ArrayList items = new ArrayList<>();
            for (String item : kindyOutcomes) {
                items.add(new HomePopupEntity(TextHelper.concat("", "", item)));
            }
            TextHelper.addSection(title, items, sections);
        }
        List<String> mtopOutcomes = reflection.getMtopOutcomes();
        if (mtopOutcomes != null && !mtopOutcomes.isEmpty()) {
            String title = TextHelper.getTitleString(fragment, R.string.mtop_outcomes, "getString(R.string.mtop_outcomes)",
                    mtopOutcomes, "data", "title", "", "preFix");
            ArrayList items = new ArrayList<>();
            for (String item : mtopOutcomes) {
                items.add(new HomePopupEntity(TextHelper.concat("", "", item)));
            }
            TextHelper.addSection(title, items, sections);
        }
        BaseActivity activity = fragment.getBaseActivity();
        View view = fragment.getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null
                : view.findViewById(ViewIds.reflection_detail_recycler_view));
        LinearLayoutManagerWrapper wrapper = TextHelper.newLayoutManager(activity, "ctx", activity, 1, false);
        // Only the layout setup depends on finding the list here; the adapter step at the end
        // expects the list to be present.
        if (recyclerView != null) {
            TextHelper.setupRecyclerView(recyclerView, true, wrapper, activity, R.drawable.divider_line);
        }
        ExpandableAdapter<BaseEntity, BaseEntity, TimelineAdapter.GroupViewHolder, TimelineAdapter.ChildViewHolder> adapter =
                new TimelineAdapter(fragment.getBaseActivity(), sections);
        View view2 = fragment.getView();
        ((RecyclerView) (view2 != null ? view2.findViewById(ViewIds.reflection_detail_recycler_view) : null))
                .setAdapter(adapter);
        adapter.refreshItems();
        // Because this is the last step, the loading indicator stays up until the list has its
        // adapter.
        fragment.hideLoading();
    }
}
