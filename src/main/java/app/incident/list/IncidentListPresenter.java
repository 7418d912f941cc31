/*
 * Presenter whose view field, an IncidentListView, is read by IncidentListCallback to update the
 * screen.
 */
package app.incident.list;

import app.mvvm.BasePresenter;

public final class IncidentListPresenter extends BasePresenter<IncidentListView> {
}
