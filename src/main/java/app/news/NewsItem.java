package app.news;

import java.io.Serializable;

/** One entry of an RSS news feed. */
public final class NewsItem implements Serializable {
    public String title;
    public String link;
    public String date;
    public String content;
}
