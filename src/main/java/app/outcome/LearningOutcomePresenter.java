/*
 * Presenter for the learning-outcome screen. The code shown turns a list of outcome entries into
 * one delimited string for a given type code.
 */
package app.outcome;

import au.com.dortelio.entity.OutcomeEntity;

import java.util.List;

import app.mvvm.BasePresenter;
import app.text.util.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class LearningOutcomePresenter extends BasePresenter<LearningOutcomeView> {

    // Joins the selected non-header entries; the value taken and the separator depend on the type.
    public final String joinSelectedIds(List<OutcomeEntity> list, int i) {
        // Starts empty so the first value has no leading separator. After each append it becomes
        // ",", unless type 2 or 5 switches it to ";".
        CharSequence separator = "";
        // A null or empty list gives "", and so does a list with no selected non-header entry.
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (OutcomeEntity outcomeEntity : list) {
            if (outcomeEntity.isHeaderObject() || !outcomeEntity.isSelected()) {
                continue;
            }
            builder.append(separator);
            separator = ",";
            String id;
            // Types 1 and 3 take getId, type 2 takes getOutcome, and type 5 applies "%s - %s" to
            // getArea and getQldOutcome. Any other type takes getOutcomeId. For example, type 2
            // with selected outcomes A and B gives "A;B".
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        id = outcomeEntity.getId();
                    } else if (i != 5) {
                        id = outcomeEntity.getOutcomeId();
                    } else {
                        id = TextHelper.formatChecked(new Object[]{outcomeEntity.getArea(), outcomeEntity.getQldOutcome()}, 2, "%s - %s", "java.lang.String.format(format, *args)");
                        separator = ";";
                    }
                } else {
                    id = outcomeEntity.getOutcome();
                    separator = ";";
                }
            } else {
                id = outcomeEntity.getId();
            }
            builder.append(id);
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }
}
