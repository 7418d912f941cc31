/*
 * The contract the incident reports screen fulfils to receive the loaded injury reports.
 */
package app.incidentreports;

import app.mvvm.BaseView;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

public interface InjuryView extends BaseView {

    void showInjuries(List<InjuryEntity> list);

}
