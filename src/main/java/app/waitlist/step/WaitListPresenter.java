/*
 * Binds BasePresenter to Step1View and adds nothing; AddToWaitListCallback reaches the view
 * through its view field.
 */
package app.waitlist.step;

import app.mvvm.BasePresenter;

public final class WaitListPresenter extends BasePresenter<Step1View> {}
