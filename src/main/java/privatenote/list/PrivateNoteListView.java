/*
 * Receives the loaded notes from NotesLoadSuccessListener before the progress dialog closes.
 */
package privatenote.list;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

import app.mvvm.BaseView;

public interface PrivateNoteListView extends BaseView {
    void showNotes(List<ReportEntity> notes);
}
