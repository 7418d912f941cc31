/*
 * Final BasePresenter subclass that adds no fields or methods of its own.
 */
package app.ui.base;

import app.mvvm.BasePresenter;

public final class PlaceholderBase extends BasePresenter {
}
