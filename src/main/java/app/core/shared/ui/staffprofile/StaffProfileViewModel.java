package app.core.shared.ui.staffprofile;

import app.mvvm.BasePresenter;

// Presenter of the staff directory; StaffProfileCallback hands it the centre's staff
public final class StaffProfileViewModel extends BasePresenter<StaffProfileView> {
}
