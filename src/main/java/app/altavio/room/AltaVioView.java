package app.altavio.room;

import au.com.dortelio.entity.RoomEntity;

import app.base.BaseView;

import java.util.List;

public interface AltaVioView extends BaseView {
    void resetSelection();
    
    void showRooms(final List<RoomEntity> p0);
}
