package au.com.dortelio.reflection.room;

import app.mobile.client.mvp.BasePresenter;

public final class RoomPresenter extends BasePresenter<RoomView> {
}
