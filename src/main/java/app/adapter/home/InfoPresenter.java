/*
 * Presenter typed to InfoView; InfoLoadCallback reads its view field to deliver loaded info.
 */
package app.adapter.home;

import app.mvvm.BasePresenter;

public final class InfoPresenter extends BasePresenter<InfoView>
{
}
