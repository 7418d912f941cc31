/*
 * Presenter for the related post screen, bound to a RelatedPostView.
 */
package app.relatedpost;

import app.mvvm.BasePresenter;

public final class RelatedPostPresenter extends BasePresenter<RelatedPostView> {
}
