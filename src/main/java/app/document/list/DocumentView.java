/*
 * Contract through which the document list screen receives the documents to show.
 */
package app.document.list;

import app.mvvm.BaseView;

import au.com.dortelio.entity.SettingEntity;

import java.util.List;

public interface DocumentView extends BaseView {
    void showDocuments(List<SettingEntity> documents);
}
