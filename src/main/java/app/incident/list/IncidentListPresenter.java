package app.incident.list;

import app.base.BasePresenter;

public final class IncidentListPresenter extends BasePresenter<IncidentListView> {
}
