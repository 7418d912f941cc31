/*
 * RxJava success consumer that passes a loaded outcome list to LearningOutcomeActivity's
 * showOutcomes with the flag false. The list is forwarded exactly as received, with no selection
 * matching and no null check.
 */
package app.outcome;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class OutcomeListCallback implements Consumer<List<OutcomeEntity>> {
    public final LearningOutcomeActivity activity;

    @Override
    public final void accept(List<OutcomeEntity> list) {
        LearningOutcomeActivity learningOutcomeActivity = this.activity;
        Intrinsics.checkNotNullParameter(learningOutcomeActivity, "this$0");
        learningOutcomeActivity.showOutcomes(list, false);
    }

    public OutcomeListCallback(LearningOutcomeActivity learningOutcomeActivity) {
        this.activity = learningOutcomeActivity;
    }
}
