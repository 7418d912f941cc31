/*
 * Screen contract the casual booking callbacks call into: a booking result text, the day
 * availability list and the users list, plus BaseView's dialog methods.
 */
package app.norrotia;

import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface NorroTiaView extends BaseView {
    void showResult(String result);

    void showDayAvailability(List<DayAvailabilityEntity> days);

    void showUsers(List<UserEntity> users);
}
