package app.library.add;

import app.mvvm.BasePresenter;

public final class AddLibraryItemPresenter extends BasePresenter<AddLibraryItemView>
{
}
