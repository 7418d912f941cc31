/*
 * Binds BasePresenter to CollageView and adds nothing; callbacks in this package reach the screen
 * through its view field.
 */
package app.collage.media;

import app.mvvm.BasePresenter;

public final class CollagePresenter extends BasePresenter<CollageView> {}
