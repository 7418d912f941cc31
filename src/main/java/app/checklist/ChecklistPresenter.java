/*
 * Adds nothing to BasePresenter; the callbacks read its view field and check it for null.
 */
package app.checklist;

import app.mvvm.BasePresenter;

public final class ChecklistPresenter extends BasePresenter<ChecklistView> {

}
