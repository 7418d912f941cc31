package app.elterex.list;

import java.util.List;

import au.com.dortelio.entity.HazardEntity;

import app.client.core.mvp.BaseView;

public interface ElteRexView extends BaseView {
    void showLogs(List<HazardEntity> logs);
}
