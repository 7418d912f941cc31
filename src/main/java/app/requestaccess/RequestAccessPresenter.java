package app.requestaccess;

import app.base.BasePresenter;

/**
 * Presenter class for {@link RequestAccessFragment}
 *
 */
public final class RequestAccessPresenter extends BasePresenter<RequestAccessView> {

}
