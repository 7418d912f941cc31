package app.requestaccess;

import app.mvvm.BasePresenter;

/**
 * Presenter class for {@link RequestAccessFragment}
 *
 */
public final class RequestAccessPresenter extends BasePresenter<RequestAccessView> {

}
