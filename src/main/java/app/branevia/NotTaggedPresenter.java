/*
 * Presenter holding the AttendanceView that NotTaggedCallback reads through its view field.
 */
package app.branevia;

import app.mvvm.BasePresenter;

public final class NotTaggedPresenter extends BasePresenter<AttendanceView> {
}
