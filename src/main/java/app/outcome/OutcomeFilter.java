package app.outcome;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;

import java.util.Locale;

import io.reactivex.rxjava3.functions.Predicate;

// Search of the outcome list: rows whose text (the hash tag for hash tags) contains the query, ignoring case
public final class OutcomeFilter implements Predicate<OutcomeEntity> {
    public final LearningOutcomeActivity activity;

    public final String filter;

    public OutcomeFilter(LearningOutcomeActivity activity, String filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public final boolean test(OutcomeEntity outcome) {
        if (outcome.isHeaderObject()) {
            return false;
        }
        String text = activity.getUploadType() == 6 ? outcome.getTag() : outcome.getOutcomeString();
        return text != null && text.toLowerCase(Locale.US).contains(filter.toLowerCase(Locale.US));
    }
}
