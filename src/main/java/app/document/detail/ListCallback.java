/*
 * Receives the loaded document list and shows its first entry on the presenter's view; later
 * entries are ignored.
 */
package app.document.detail;

import au.com.dortelio.entity.SettingEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final DocumentAckPresenter presenter;

    public ListCallback(DocumentAckPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        DocumentAckPresenter presenter = this.presenter;
        List list = (List) object;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // A null or empty list, or a detached view, leaves the screen unchanged, and no progress
        // dialog is closed here.
        if (list != null && !list.isEmpty()) {
            DocumentDetailView view = (DocumentDetailView) presenter.view;
            if (view != null) {
                view.showDocument((SettingEntity) list.get(0));
            }
        }
    }
}
