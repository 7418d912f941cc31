/*
 * Presenter with no members of its own; the room-screen callbacks read and update its inherited
 * view field.
 */
package app.altavio.room;

import app.mvvm.BasePresenter;

public final class AltaVioPresenter extends BasePresenter<AltaVioView> {
}
