/*
 * Extends BasePresenter without a type argument and adds no members of its own.
 */
package app.splash;

import app.mvvm.BasePresenter;

public final class SplashPresenter extends BasePresenter {
}
