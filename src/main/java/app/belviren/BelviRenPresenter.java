/*
 * Binds BasePresenter to BelviRenView and adds no behaviour of its own.
 */
package app.belviren;

import app.mvvm.BasePresenter;

public final class BelviRenPresenter extends BasePresenter<BelviRenView> {
}
