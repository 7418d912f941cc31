package app.requestaccess;

import app.base.BaseView;

public interface RequestAccessView extends BaseView {
    void showResult(String message);
}
