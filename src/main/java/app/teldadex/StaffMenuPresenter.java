package app.teldadex;

import client.mobile.app.base.BasePresenter;

public final class StaffMenuPresenter extends BasePresenter<SettingsView> {
}
