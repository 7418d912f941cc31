package app.ui.base;

import app.client.core.base.BasePresenter;

public final class PlaceholderBase extends BasePresenter {
}
