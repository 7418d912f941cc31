package app.handover;

import app.base.BasePresenter;

public final class HandOverPresenter extends BasePresenter<HandOverView> {
}
