package app.document.staff;

import app.mvvm.BaseView;

/**
 * This View is bound to StaffAddDocumentActivity
 * and represents the layout for adding a staff document
 */
public interface StaffAddDocumentView extends BaseView {
    /**
     * True only when the server reported the document as added.
     */
    void onDocumentAdded(boolean success);
}
