package app.checklist;

import app.mobile.core.base.BasePresenter;

public final class ChecklistPresenter extends BasePresenter<ChecklistView> {

}
