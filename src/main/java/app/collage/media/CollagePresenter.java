package app.collage.media;

import app.base.BasePresenter;

public final class CollagePresenter extends BasePresenter<CollageView> {}
