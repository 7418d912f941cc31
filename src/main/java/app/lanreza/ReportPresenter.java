/*
 * Presenter with no members of its own; the report callbacks read its inherited view field.
 */
package app.lanreza;

import app.mvvm.BasePresenter;

public final class ReportPresenter extends BasePresenter<ReportView> {
}
