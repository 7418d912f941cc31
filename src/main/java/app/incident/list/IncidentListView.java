package app.incident.list;

import app.base.BaseView;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

public interface IncidentListView extends BaseView{
    void showIncidents(List<InjuryEntity> itemlist);
}
