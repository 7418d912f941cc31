/*
 * Passes an emitted title string to the presenter's attached RosterView. If no view is attached,
 * the title is dropped.
 */
package app.roster.ui;

import app.mvvm.BasePresenter;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TitleConsumer implements Consumer {
    public final RosterPresenter presenter;

    @Override
    public final void accept(Object title) {
        BasePresenter basePresenter = this.presenter;
        // The item must be a String. Any other type fails this cast before the view is reached.
        String title2 = (String) title;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        RosterView rosterView = (RosterView) basePresenter.view;
        if (rosterView != null) {
            Intrinsics.checkNotNullExpressionValue(title2, "it");
            rosterView.showTitle(title2);
        }
    }

    public TitleConsumer(RosterPresenter presenter) {
        this.presenter = presenter;
    }
}
