package app.news;

import java.util.List;

/** Told once a feed has been read (or could not be). */
public interface RssCallback {
    void onSuccess(List<NewsItem> list);

    void onError(Exception e);
}
