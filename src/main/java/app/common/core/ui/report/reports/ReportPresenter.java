/*
 * Presenter with no members of its own, typed to ReportView.
 */
package app.common.core.ui.report.reports;

import app.mvvm.BasePresenter;

public final class ReportPresenter extends BasePresenter<ReportView> {
}
