package app.evacuation;

import app.main.core.base.BasePresenter;

public final class EvacuationPresenter extends BasePresenter<EvacuationView> {
}
