package app.dalvelix.add.listeners;

import app.base.BasePresenter;

public class DalveLixAddPresenter extends BasePresenter<DalveLixAddView> {
}
