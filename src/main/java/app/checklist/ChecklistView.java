/*
 * Screen callbacks used by the network callbacks: list and single-item display, progress hiding
 * and submit completion.
 */
package app.checklist;

import app.mvvm.BaseView;
import au.com.dortelio.entity.ChecklistEntity;

import java.util.List;

public interface ChecklistView extends BaseView {

	void showItems(List<ChecklistEntity> items);

	void showItem(ChecklistEntity itemEntity);

	void hideProgress();

	void onSubmitted(boolean closeOnSuccess);
}
