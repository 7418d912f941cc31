package privatenote.list;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

import app.client.core.mvp.BaseView;

public interface PrivateNoteListView extends BaseView {
    void showNotes(List<ReportEntity> notes);
}
