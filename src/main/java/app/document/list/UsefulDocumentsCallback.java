package app.document.list;

/** Loads the useful documents list. */
public final class UsefulDocumentsCallback extends DocumentsCallback {
    public UsefulDocumentsCallback(DocumentPresenter presenter) {
        super(presenter);
    }
}
