/*
 * View contract for the access request screen: it receives the server's result string.
 */
package app.requestaccess;

import app.mvvm.BaseView;

public interface RequestAccessView extends BaseView {
    void showResult(String message);
}
