/*
 * Presenter with no members of its own; the sytalio callbacks reach its view through the inherited
 * field.
 */
package app.sytalio;

import app.mvvm.BasePresenter;

public final class SytalioPresenter extends BasePresenter<SytalioView> {}
