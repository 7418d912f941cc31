/*
 * View contract for the details screen, told whether an update succeeded.
 */
package app.elterex.details;

import app.mvvm.BaseView;

public interface ElteRexDetailsView extends BaseView {
    void onUpdateResult(boolean success);
}
