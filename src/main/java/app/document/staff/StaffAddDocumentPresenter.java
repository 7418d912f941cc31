package app.document.staff;

import app.mvvm.BasePresenter;

/**
 *  All business logics related to StaffAddDocumentActivity goes here.
 */
public final class StaffAddDocumentPresenter extends BasePresenter<StaffAddDocumentView> {

    public final StaffAddCallback callback = new StaffAddCallback(this);

}
