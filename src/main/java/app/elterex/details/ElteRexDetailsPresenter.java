/*
 * Presenter with no members of its own. SaveLogClickListener builds the update request and uses
 * its view field.
 */
package app.elterex.details;

import app.mvvm.BasePresenter;

public final class ElteRexDetailsPresenter extends BasePresenter<ElteRexDetailsView> {
}
