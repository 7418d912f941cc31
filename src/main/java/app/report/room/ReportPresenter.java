package app.report.room;

import app.mvvm.BasePresenter;

/**
 * Presenter class for report screen.
 *
 */

public final class ReportPresenter extends BasePresenter<ReportView> {

}
