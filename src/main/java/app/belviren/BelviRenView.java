package app.belviren;

import app.base.BaseView;

public interface BelviRenView extends BaseView {
    void onAddResult(boolean added);
}
