/*
 * Receives whether a sell item save succeeded and whether it was an update or a create.
 */
package app.sell.popup;

import app.mvvm.BaseView;

public interface SellItemView extends BaseView {
    void onSaveResult(boolean success, boolean isUpdate);
}
