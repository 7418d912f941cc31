/*
 * View contract that is told whether a family invite was accepted by the server.
 */
package app.invite;

import app.mvvm.BaseView;

public interface InviteView extends BaseView {

    void showInviteSent(boolean isInviteSent);
}
