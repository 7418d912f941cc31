package app.child.update;

import app.base.BasePresenter;

public final class UpdatePresenter extends BasePresenter<UpdateView> {
}
