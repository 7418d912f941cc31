package app.document.list;

/** Loads the personal documents list. */
public final class PersonalDocumentsCallback extends DocumentsCallback {
    public PersonalDocumentsCallback(DocumentPresenter presenter) {
        super(presenter);
    }
}
