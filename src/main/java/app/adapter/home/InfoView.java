/*
 * Display contract for the home screen's rooms, media, info and user data. InfoLoadCallback calls
 * showInfo with the first loaded entry.
 */
package app.adapter.home;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import app.mvvm.BaseView;
import java.util.List;

public interface InfoView extends BaseView
{
    void showRooms(final List<RoomEntity> rooms);
    
    void showMedia(final List<MediaEntity> media, final boolean append);
    
    void showInfo(final InfoEntity info);
    
    void showUser(final UserEntity user);
}
