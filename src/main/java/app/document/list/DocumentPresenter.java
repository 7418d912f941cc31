/*
 * Presenter for the document list, attached to a DocumentView through BasePresenter.
 */
package app.document.list;

import app.mvvm.BasePresenter;

public final class DocumentPresenter extends BasePresenter<DocumentView> {
}
