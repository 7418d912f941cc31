/*
 * Main-thread consumer for the filtered roster list. It passes the list to the presenter's
 * attached RosterView, with a flag that is true only when the filter string equals the my-shift
 * label. If no view is attached, the result is dropped.
 */
package app.roster.ui;

import android.content.Context;

import app.mvvm.BasePresenter;
import au.com.dortelio.kindalin.R;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RosterResultConsumer implements Consumer {
    public final RosterPresenter presenter;

    public final String filter;

    public final Context context;

    @Override
    public final void accept(Object result) {
        BasePresenter basePresenter = this.presenter;
        String filter = this.filter;
        Context ctx = this.context;
        // The result must be an ArrayList, which is what RosterFilterCallable returns.
        ArrayList list = (ArrayList) result;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        Intrinsics.checkNotNullParameter(filter, "$filter");
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        RosterView rosterView = (RosterView) basePresenter.view;
        if (rosterView != null) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            rosterView.showRosters(list, Intrinsics.areEqual(filter, ctx.getString(R.string.my_shift)));
        }
    }

    public RosterResultConsumer(RosterPresenter presenter, String filter, Context context) {
        this.presenter = presenter;
        this.filter = filter;
        this.context = context;
    }
}
