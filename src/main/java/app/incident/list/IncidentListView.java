/*
 * Screen contract that receives loaded incidents; dismissProgressDialog comes from BaseView.
 */
package app.incident.list;

import app.mvvm.BaseView;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

public interface IncidentListView extends BaseView{
    void showIncidents(List<InjuryEntity> itemlist);
}
