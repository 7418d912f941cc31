package privatenote.list;

import app.client.core.mvp.BasePresenter;

public final class PrivateNoteListPresenter extends BasePresenter<PrivateNoteListView> {
}
