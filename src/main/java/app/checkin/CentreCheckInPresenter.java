package app.checkin;

import app.base.BasePresenter;

/**
 * Presenter for the centre check-in view.
 */
public final class CentreCheckInPresenter extends BasePresenter<CentreCheckInView> {
}
