/*
 * Receives the outcome of an injury report update from InjuryDetailCallback.
 */
package app.injury.detail;

import app.mvvm.BaseView;

public interface InjuryDetailView extends BaseView {
    void showResult(boolean fromEdit, boolean parentReferral);
}
