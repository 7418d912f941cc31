/*
 * Adds one callback that receives whether a save reported "added".
 */
package app.belviren;

import app.mvvm.BaseView;

public interface BelviRenView extends BaseView {
    void onAddResult(boolean added);
}
