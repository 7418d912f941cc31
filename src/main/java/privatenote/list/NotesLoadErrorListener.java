package privatenote.list;

import kotlin.jvm.internal.Intrinsics;

public final class NotesLoadErrorListener implements l.a.a.e.d {
    public final PrivateNoteListPresenter presenter;

    public NotesLoadErrorListener(PrivateNoteListPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void a(Object error) {
        PrivateNoteListPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        PrivateNoteListView view = (PrivateNoteListView)presenter.view;
        if (view != null) {
            view.dismissDialog();
        }
    }
}
