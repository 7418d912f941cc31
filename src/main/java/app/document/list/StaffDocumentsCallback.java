package app.document.list;

/** Loads the staff documents list. */
public final class StaffDocumentsCallback extends DocumentsCallback {
    public StaffDocumentsCallback(DocumentPresenter presenter) {
        super(presenter);
    }
}
