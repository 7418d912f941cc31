/*
 * Presenter for the staff list view; it declares nothing beyond BasePresenter.
 */
package au.com.dortelio.reflection.staff;

import app.mvvm.BasePresenter;

public final class StaffPresenter extends BasePresenter<StaffListView> {
}
