/*
 * Adds nothing of its own; the load listeners read its inherited view.
 */
package privatenote.list;

import app.mvvm.BasePresenter;

public final class PrivateNoteListPresenter extends BasePresenter<PrivateNoteListView> {
}
