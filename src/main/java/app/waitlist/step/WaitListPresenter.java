package app.waitlist.step;

import app.base.BasePresenter;

public final class WaitListPresenter extends BasePresenter<Step1View> {}
