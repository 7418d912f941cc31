/*
 * Adds no members of its own; the staff callbacks and handlers reach the screen through its
 * inherited view field.
 */
package app.board.staff;

import app.mvvm.BasePresenter;

public final class StaffPresenter extends BasePresenter<StaffView> {
}
