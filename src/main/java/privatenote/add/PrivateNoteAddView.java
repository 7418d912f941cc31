package privatenote.add;

import app.client.core.mvp.BaseView;

public interface PrivateNoteAddView extends BaseView {
    void showSaveResult(boolean fromEdit);
}
