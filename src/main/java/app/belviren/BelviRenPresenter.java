package app.belviren;

import app.base.BasePresenter;

public final class BelviRenPresenter extends BasePresenter<BelviRenView> {
}
