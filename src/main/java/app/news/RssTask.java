package app.news;

/** Reads one feed with a loader (run on a background thread). */
public final class RssTask implements Runnable {
    public final RssLoader loader;
    public final String url;

    public RssTask(RssLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public void run() {
        loader.load(url);
    }
}
