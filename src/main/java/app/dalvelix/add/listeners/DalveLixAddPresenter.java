/*
 * Empty presenter whose inherited view field the save and staff callbacks read before they report
 * results.
 */
package app.dalvelix.add.listeners;

import app.mvvm.BasePresenter;

public class DalveLixAddPresenter extends BasePresenter<DalveLixAddView> {
}
