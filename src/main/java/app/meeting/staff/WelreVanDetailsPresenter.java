package app.meeting.staff;

import app.client.core.base.BasePresenter;

public final class WelreVanDetailsPresenter extends BasePresenter<WelreVanDetailsView> {
}
