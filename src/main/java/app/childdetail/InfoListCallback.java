/*
 * Success consumer for a list of InfoEntity items. It shows only the first entry on the
 * presenter's view, or clears the info with null when the list is null or empty. No call is made
 * without an attached view.
 */
package app.childdetail;

import app.mvvm.BasePresenter;

import au.com.dortelio.entity.InfoEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InfoListCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public final ChildDetailPresenter presenter;

    public InfoListCallback(ChildDetailPresenter childDetailPresenter) {
        this.presenter = childDetailPresenter;
    }

    @Override
    public final void accept(Object obj) {
        BasePresenter basePresenter = this.presenter;
        List<InfoEntity> s = (List) obj;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        // The flag is 1 for a null or empty list and 0 otherwise. An empty list gives 1, so
        // showInfo(null) runs. A list [a, b] gives 0, so only a is shown.
        if ((s != null && !s.isEmpty() ? 0 : 1) != 0) {

            ChildDetailView childView = (ChildDetailView) basePresenter.view;
            if (childView != null) {
                childView.showInfo(null);
            }
        } else {

            ChildDetailView childView2 = (ChildDetailView) basePresenter.view;
            if (childView2 != null) {
                childView2.showInfo(s.get(0));
            }
        }
    }
}
