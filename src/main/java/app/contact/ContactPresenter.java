package app.contact;

import app.mobile.core.mvp.BasePresenter;

public final class ContactPresenter extends BasePresenter<ContactView> {}
