/*
 * Meeting list contract, adding a call that displays loaded meetings.
 */
package app.welrevan.list;

import java.util.List;

import app.mvvm.BaseView;

import au.com.dortelio.entity.MeetingEntity;

public interface WelreVanListView extends BaseView {

    void showMeetings(List<MeetingEntity> meetings);
}
