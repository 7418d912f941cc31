/*
 * Callbacks the child detail screen implements so the presenter and network callbacks can show
 * upload results, info, saved notes and child detail.
 */
package app.childdetail;

import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.InfoEntity;

import app.mvvm.BaseView;

public interface ChildDetailView extends BaseView {

    void showUploadResult(boolean success, String image, String message);

    void showInfo(InfoEntity infoEntity);

    void onNoteSaved();

    void showChildDetail(ChildDetailEntity childDetailEntity);
}
