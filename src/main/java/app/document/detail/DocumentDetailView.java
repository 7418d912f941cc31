/*
 * Screen contract for showing a loaded document and the outcome of acknowledging it.
 */
package app.document.detail;

import app.mvvm.BaseView;

import au.com.dortelio.entity.SettingEntity;

public interface DocumentDetailView extends BaseView {
    void showDocument(SettingEntity document);

    void showAcknowledged(boolean acknowledged);
}
