/*
 * Presenter for the contact screen; all of its behaviour comes from BasePresenter, typed to
 * ContactView.
 */
package app.contact;

import app.mvvm.BasePresenter;

public final class ContactPresenter extends BasePresenter<ContactView> {}
