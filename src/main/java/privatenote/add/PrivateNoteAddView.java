/*
 * Receives whether the server answered a note save with the "recorded" result.
 */
package privatenote.add;

import app.mvvm.BaseView;

public interface PrivateNoteAddView extends BaseView {
    void showSaveResult(boolean fromEdit);
}
