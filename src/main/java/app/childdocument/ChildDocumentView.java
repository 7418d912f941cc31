/*
 * Callback the presenter uses to hand a loaded list of documents to the screen.
 */
package app.childdocument;

import au.com.dortelio.entity.InfoEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface ChildDocumentView extends BaseView {
    public void showDocuments(List<InfoEntity> documents);
}
