package app.document.question;

import app.resources.base.BaseView;

public interface DocumentQuestionView extends BaseView {

    void onAcknowledged(boolean success);
}
