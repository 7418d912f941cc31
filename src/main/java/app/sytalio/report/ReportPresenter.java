/*
 * Presenter for the report screen; the report and room callbacks read its attached view.
 */
package app.sytalio.report;

import app.mvvm.BasePresenter;

public final class ReportPresenter extends BasePresenter<ReportView> {
}
