/*
 * View contract for the list screen, which receives the loaded HazardEntity logs.
 */
package app.elterex.list;

import java.util.List;

import au.com.dortelio.entity.HazardEntity;

import app.mvvm.BaseView;

public interface ElteRexView extends BaseView {
    void showLogs(List<HazardEntity> logs);
}
