package app.invite;

import app.mobile.core.base.BasePresenter;

public final class InvitePresenter extends BasePresenter<InviteView> {


}
