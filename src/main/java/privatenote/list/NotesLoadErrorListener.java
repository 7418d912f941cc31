/*
 * RxJava error consumer for the note list load. It ignores the error itself and only closes the
 * progress dialog, doing nothing when no view is attached to the presenter.
 */
package privatenote.list;

import kotlin.jvm.internal.Intrinsics;

public final class NotesLoadErrorListener implements io.reactivex.rxjava3.functions.Consumer {
    public final PrivateNoteListPresenter presenter;

    public NotesLoadErrorListener(PrivateNoteListPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void accept(Object error) {
        PrivateNoteListPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        PrivateNoteListView view = (PrivateNoteListView)presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
