/*
 * Fetches a feed over HttpURLConnection and parses it with an XmlPullParser. load reports either
 * the items or the exception to the optional callback, on the calling thread. Because load blocks
 * on the network, it has to run off the Android main thread. parse reads title, link, pubDate and
 * description text only inside item elements.
 */
package app.news;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Downloads an RSS feed and reads its items (title, link, pubDate, description). */
public final class RssLoader {
    public RssCallback callback;

    public final void load(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            List<NewsItem> items;
            try (InputStream in = connection.getInputStream()) {
                items = parse(in);
            } finally {
                // The connection is released whether parsing succeeds or throws.
                connection.disconnect();
            }
            // With a null callback the result is dropped without notice.
            if (callback != null) {
                callback.onSuccess(items);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    public static List<NewsItem> parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser detect it from the XML declaration.
        parser.setInput(in, null);
        List<NewsItem> items = new ArrayList<>();
        NewsItem item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("item".equalsIgnoreCase(name)) {
                    item = new NewsItem();
                } else if (item != null) {
                    if ("title".equalsIgnoreCase(name)) {
                        // nextText reads up to the closing tag and throws if another element is
                        // nested inside, which sends the whole load to onError.
                        item.title = parser.nextText().trim();
                    } else if ("link".equalsIgnoreCase(name)) {
                        item.link = parser.nextText().trim();
                    } else if ("pubDate".equalsIgnoreCase(name)) {
                        item.date = parser.nextText().trim();
                    } else if ("description".equalsIgnoreCase(name)) {
                        item.content = parser.nextText().trim();
                    }
                }
            } else if (event == XmlPullParser.END_TAG && "item".equalsIgnoreCase(parser.getName()) && item != null) {
                items.add(item);
                item = null;
            }
        }
        return items;
    }
}
