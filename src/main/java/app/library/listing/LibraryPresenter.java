package app.library.listing;

import app.base.BasePresenter;

public final class  LibraryPresenter extends BasePresenter<LibraryListView> {
}
