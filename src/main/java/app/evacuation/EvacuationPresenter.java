/*
 * Presenter shared by the evacuation callbacks, which read its view field and null-check it.
 */
package app.evacuation;

import app.mvvm.BasePresenter;

public final class EvacuationPresenter extends BasePresenter<EvacuationView> {
}
