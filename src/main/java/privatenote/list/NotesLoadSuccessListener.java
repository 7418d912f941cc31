/*
 * RxJava success consumer for the note list load. It hands the emitted list to the view's
 * showNotes and only then closes the progress dialog. With no view attached, the result is
 * dropped.
 */
package privatenote.list;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotesLoadSuccessListener implements io.reactivex.rxjava3.functions.Consumer {
    public final PrivateNoteListPresenter presenter;

    public NotesLoadSuccessListener(PrivateNoteListPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void accept(Object result) {
        PrivateNoteListPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        PrivateNoteListView view = (PrivateNoteListView)presenter.view;
        if (view != null) {
            // The emitted value is cast without a check, so anything but a List throws
            // ClassCastException here.
            List notes = (List)result;
            Intrinsics.checkNotNullExpressionValue(notes, "notes");
            view.showNotes(notes);
            view.dismissProgressDialog();
        }
    }
}
