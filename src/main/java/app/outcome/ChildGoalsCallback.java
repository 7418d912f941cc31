/*
 * Turns goals from an RxJava stream into rows for the learning outcome view. A header row is added
 * each time the child changes, followed by one row per goal carrying the goal's id and child id. A
 * goal whose id matches an already selected outcome is marked selected. The rows are shown only
 * while the presenter has a view attached.
 */
package app.outcome;

import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.entity.OutcomeEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

// Goals of the tagged children as a choice list: the child's name as a header, then one row a goal;
// goals tagged before are checked again
public final class ChildGoalsCallback implements Consumer<List<GarnoToEntity>> {
    public final List<OutcomeEntity> selectedGoals;

    public final LearningOutcomePresenter presenter;

    public ChildGoalsCallback(List<OutcomeEntity> selectedGoals, LearningOutcomePresenter presenter) {
        this.selectedGoals = selectedGoals;
        this.presenter = presenter;
    }

    @Override
    public final void accept(List<GarnoToEntity> goals) {
        List<OutcomeEntity> list = new ArrayList<>();
        String child = null;
        for (GarnoToEntity goal : goals) {
            // Headers are added on a change of child, so the input must be grouped by child; for
            // example, children A, A, B, A give headers A, B, A. A goal with a null child gets no
            // header and joins the preceding rows.
            if (goal.getChild() != null && !goal.getChild().equals(child)) {
                child = goal.getChild();
                OutcomeEntity header = new OutcomeEntity();
                header.setHeaderObject(true);
                header.setPrimary(child);
                header.setPrimaryId(goal.getChildId());
                list.add(header);
            }
            OutcomeEntity item = new OutcomeEntity(goal.getTitle());
            item.setId(goal.getId());
            item.setPrimaryId(goal.getChildId());
            // Each goal is checked against every selected outcome until one matches; a null goal
            // id never matches.
            if (selectedGoals != null) {
                for (OutcomeEntity selected : selectedGoals) {
                    if (goal.getId() != null && goal.getId().equals(selected.getId())) {
                        item.setSelected(true);
                        break;
                    }
                }
            }
            list.add(item);
        }
        LearningOutcomeView view = presenter.view;
        // With no view attached, the built list is dropped.
        if (view != null) {
            view.dismissProgressDialog();
            view.showOutcomes(list, false);
        }
    }
}
