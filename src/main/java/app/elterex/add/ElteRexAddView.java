/*
 * View contract for the add screen, told whether a save succeeded.
 */
package app.elterex.add;

import app.mvvm.BaseView;

public interface ElteRexAddView extends BaseView {
    void onSaveResult(boolean success);
}
