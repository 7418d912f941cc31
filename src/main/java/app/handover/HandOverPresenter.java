/*
 * Handover presenter that adds nothing to its base presenter type.
 */
package app.handover;

import app.mvvm.BasePresenter;

public final class HandOverPresenter extends BasePresenter<HandOverView> {
}
