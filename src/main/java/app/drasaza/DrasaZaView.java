/*
 * Screen contract for receiving the loaded news list to display.
 */
package app.drasaza;

import app.mvvm.BaseView;

import app.news.NewsItem;

import java.util.List;

public interface DrasaZaView extends BaseView {
    void showNews(List<NewsItem> list);
}
