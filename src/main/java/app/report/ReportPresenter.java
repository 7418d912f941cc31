package app.report;

import app.base.BasePresenter;

public final class ReportPresenter extends BasePresenter<ReportView> {
}
