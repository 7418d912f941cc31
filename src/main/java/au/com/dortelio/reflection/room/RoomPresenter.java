/*
 * Presenter for the room view, with no behaviour beyond its base class.
 */
package au.com.dortelio.reflection.room;

import app.mvvm.BasePresenter;

public final class RoomPresenter extends BasePresenter<RoomView> {
}
