/*
 * Presenter whose view field the attendance listener and callbacks read.
 */
package app.meeting.staff;

import app.mvvm.BasePresenter;

public final class WelreVanDetailsPresenter extends BasePresenter<WelreVanDetailsView> {
}
