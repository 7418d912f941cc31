package app.relatedpost;

import app.base.BasePresenter;

public final class RelatedPostPresenter extends BasePresenter<RelatedPostView> {
}
