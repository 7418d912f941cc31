package au.com.dortelio.reflection.staff;

import app.mobile.client.mvp.BasePresenter;

public final class StaffPresenter extends BasePresenter<StaffListView> {
}
