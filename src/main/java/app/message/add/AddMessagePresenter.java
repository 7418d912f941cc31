package app.message.add;

import app.mvvm.BasePresenter;

public final class AddMessagePresenter extends BasePresenter<AddMessageView> {
}
