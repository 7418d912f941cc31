package app.library.add;

import app.base.BasePresenter;

public final class AddLibraryItemPresenter extends BasePresenter<AddLibraryItemView>
{
}
