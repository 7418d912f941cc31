/*
 * The document question screen implements this to learn whether its feedback was acknowledged.
 */
package app.document.question;

import app.mvvm.BaseView;

public interface DocumentQuestionView extends BaseView {

    void onAcknowledged(boolean success);
}
