package app.checkin;

import app.mvvm.BasePresenter;

/**
 * Presenter for the centre check-in view.
 */
public final class CentreCheckInPresenter extends BasePresenter<CentreCheckInView> {
}
