package app.report.room;

import app.base.BasePresenter;

/**
 * Presenter class for report screen.
 *
 */

public final class ReportPresenter extends BasePresenter<ReportView> {

}
