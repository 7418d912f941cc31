package app.branotor.presenter;

import au.com.dortelio.entity.BranoTorEntity;

import app.core.main.base.BaseView;

import java.util.List;

public interface BranoTorView extends BaseView {

    void showSummaries(List<BranoTorEntity> summaryList);
}
