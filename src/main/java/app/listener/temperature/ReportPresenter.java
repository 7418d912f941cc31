package app.listener.temperature;

import app.mvvm.BasePresenter;

/**
 * Presenter for the report view.
 */
public final class ReportPresenter extends BasePresenter<ReportView> {
}
