/*
 * Receives the parsed feed entries, or null when the feed is absent.
 */
package app.schooling;

import app.mvvm.BaseView;

import au.com.dortelio.entity.YoutubeFeed;

import java.util.List;

public interface SchoolingView extends BaseView {
    void showFeeds(List<YoutubeFeed> list);
}
