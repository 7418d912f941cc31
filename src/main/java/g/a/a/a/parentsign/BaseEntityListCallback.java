package g.a.a.a.parentsign;

import java.util.List;

public final class BaseEntityListCallback implements l.a.a.e.d {
    public final ParentSignPresenter presenter;

    public BaseEntityListCallback(ParentSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object obj) {
        List list = (List) obj;
        n.o.c.h_2.e(this.presenter, "this$0");
        n.o.c.h_2.e(list, "baseEntities");
        ParentSignChildrenView parentSignChildrenView = (ParentSignChildrenView) this.presenter.view;
        if (parentSignChildrenView != null) {
            parentSignChildrenView.showBaseEntities(list);
        }
    }
}
