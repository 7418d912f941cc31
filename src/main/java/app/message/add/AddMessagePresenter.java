package app.message.add;

import app.resources.base.BasePresenter;

public final class AddMessagePresenter extends BasePresenter<AddMessageView> {
}
