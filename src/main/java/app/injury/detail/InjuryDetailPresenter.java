package app.injury.detail;

import app.client.core.mvp.BasePresenter;

public final class InjuryDetailPresenter extends BasePresenter<InjuryDetailView> {
}
