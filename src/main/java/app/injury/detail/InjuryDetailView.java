package app.injury.detail;

import app.client.core.mvp.BaseView;

public interface InjuryDetailView extends BaseView {
    void showResult(boolean fromEdit, boolean parentReferral);
}
