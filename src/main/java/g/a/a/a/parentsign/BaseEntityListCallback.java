/*
 * RxJava consumer that forwards a loaded list of base entities to the presenter's view. When no
 * view is attached, the list is dropped. The list arrives untyped and is passed on as it is.
 */
package g.a.a.a.parentsign;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class BaseEntityListCallback implements Consumer<List<Object>> {
    public final ParentSignPresenter presenter;

    public BaseEntityListCallback(ParentSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(List<Object> obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(this.presenter, "this$0");
        Intrinsics.checkNotNullParameter(list, "baseEntities");
        ParentSignChildrenView parentSignChildrenView = (ParentSignChildrenView) this.presenter.view;
        if (parentSignChildrenView != null) {
            parentSignChildrenView.showBaseEntities(list);
        }
    }
}
