/*
 * Receives a JsonArray and passes it to the presenter's recordDailyInfo with the flag set to
 * false.
 */
package app.report.daily;

import com.google.gson.JsonArray;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReportJsonConsumer implements Consumer<JsonArray> {
    public final DailyInfoPresenter parent;

    @Override
    public final void accept(JsonArray jsonArray) {
        parent.recordDailyInfo(jsonArray, false);
    }

    public ReportJsonConsumer(DailyInfoPresenter dailyInfoPresenter) {
        this.parent = dailyInfoPresenter;
    }
}
