/*
 * View contract that receives the child goal list from a GarnoToCallback response.
 */
package app.garnoto;

import au.com.dortelio.entity.GarnoToEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface GarnoToView extends BaseView {

	void showChildGoals(List<GarnoToEntity> goals);

}
