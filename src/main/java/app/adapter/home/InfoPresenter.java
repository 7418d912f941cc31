package app.adapter.home;

import app.base.BasePresenter;

public final class InfoPresenter extends BasePresenter<InfoView>
{
}
