package au.com.dortelio.reflection.room;

import app.mobile.client.mvp.BaseView;

public interface RoomView extends BaseView {
}
