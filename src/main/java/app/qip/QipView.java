/*
 * View contract for showing a QIP record and per-row save results.
 */
package app.qip;

import au.com.dortelio.entity.QipEntity;

import app.mvvm.BaseView;

public interface QipView extends BaseView {

    void showQip(QipEntity entity);

    void onQipUpdated(int position, boolean success);
}
