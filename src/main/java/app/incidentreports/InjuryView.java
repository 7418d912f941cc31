package app.incidentreports;

import app.core.main.base.BaseView;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

public interface InjuryView extends BaseView {

    void showInjuries(List<InjuryEntity> list);

}
