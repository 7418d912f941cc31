/*
 * Presenter for the helpful websites screen, attached to a HelpfulWebsiteView through
 * BasePresenter.
 */
package app.helpfulwebsite;

import app.mvvm.BasePresenter;

public final class HelpfulWebsiteViewModel extends BasePresenter<HelpfulWebsiteView> {
}
