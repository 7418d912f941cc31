package app.sell.popup;

import app.base.BaseView;

public interface SellItemView extends BaseView {
    void onSaveResult(boolean success, boolean isUpdate);
}
