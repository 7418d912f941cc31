/*
 * Loads the parenting news feed through an RssTask on a new single-thread executor and hands the
 * list to the attached view. A progress dialog is shown before the request and dismissed on both
 * success and error. Each callback re-reads the view and skips it when null, since it may have
 * detached by then.
 */
package app.drasaza;

import app.mvvm.BasePresenter;

import app.news.NewsItem;
import app.news.RssCallback;
import app.news.RssLoader;
import app.news.RssTask;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DrasaZaPresenter extends BasePresenter<DrasaZaView> {
    public final void loadNews() {
        DrasaZaView view = this.view;
        if (view != null) {
            view.showProgressDialog();
        }

        RssLoader loader = new RssLoader();
        RssCallback callback = new RssCallback() {
            @Override
            public void onSuccess(List<NewsItem> list) {
                DrasaZaView view = DrasaZaPresenter.this.view;
                if (view != null) {
                    view.showNews(list);
                }
                DrasaZaView view1 = (DrasaZaView) DrasaZaPresenter.this.view;
                if (view1 != null) {
                    view1.dismissProgressDialog();
                }
            }

            @Override
            public void onError(Exception e) {
                DrasaZaView view = (DrasaZaView) DrasaZaPresenter.this.view;
                if (view != null) {
                    view.dismissProgressDialog();
                }
            }
        };
        loader.callback = callback;

        // The base address comes from a system property with a fixed default. It must end in a
        // slash, because the feed path is appended directly.
        String URL = System.getProperty("kindalin.outside.url", "https://www.sciencedaily.com/") + "rss/mind_brain/parenting.xml";
        // The feed is fetched on a background thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(new RssTask(loader, URL));
    }
}
