package privatenote.add;

import app.client.core.mvp.BasePresenter;

public final class PrivateNoteAddPresenter extends BasePresenter<PrivateNoteAddView> {
}
