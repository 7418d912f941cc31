package app.sytalio.report;

import app.client.core.base.BasePresenter;

public final class ReportPresenter extends BasePresenter<ReportView> {
}
