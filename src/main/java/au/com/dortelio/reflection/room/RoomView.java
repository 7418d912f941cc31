/*
 * View contract for room screens, adding nothing to BaseView.
 */
package au.com.dortelio.reflection.room;

import app.mvvm.BaseView;

public interface RoomView extends BaseView {
}
