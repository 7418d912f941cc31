package app.invite;

import app.mobile.core.base.BaseView;

public interface InviteView extends BaseView {

    void showInviteSent(boolean isInviteSent);
}
