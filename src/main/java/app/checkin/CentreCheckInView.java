/*
 * Callbacks that the check-in flow uses to push check-in and on-duty state back to the screen.
 */
package app.checkin;

import app.mvvm.BaseView;

public interface CentreCheckInView extends BaseView {
    void setCheckedIn(boolean checkedIn, boolean change);

    void setOnDuty(boolean onDuty);
}
