/*
 * Contract that the message callbacks use to report post success, unread state and loaded
 * messages.
 */
package app.media.load;

import au.com.dortelio.entity.MediaEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface MessageListView extends BaseView {
    void onPostSuccess();

    void setUnreadIndicator(boolean z);

    void showMediaList(List<MediaEntity> arrayList, boolean z);
}
