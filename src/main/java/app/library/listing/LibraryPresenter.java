/*
 * Presenter bound to LibraryListView; the callbacks read its view field to update the screen.
 */
package app.library.listing;

import app.mvvm.BasePresenter;

public final class  LibraryPresenter extends BasePresenter<LibraryListView> {
}
