/*
 * Installs a fresh news adapter over the given list on the activity's news recycler view,
 * replacing any adapter it had before.
 */
package app.drasaza;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import au.com.dortelio.ui.drasaza.DrasaZaActivity;

import java.util.List;

public final class SetAdapterRunnable implements Runnable {
    public final DrasaZaActivity activity;

    /**
     * Raw list handed straight to the adapter, whose rows bind its elements as NewsItem objects.
     */
    public final List news;

    @Override
    public final void run() {
        DrasaZaActivity activity = this.activity;
        List news = this.news;
        int initialIndex = DrasaZaActivity.initialIndex;

        RecyclerView recycler_view = (RecyclerView) activity.findViewById(ViewIds.parent_news_recycler_view);
        recycler_view.setAdapter(new DrasaZaAdapter(activity, news));
    }

    public SetAdapterRunnable(DrasaZaActivity activity, List news) {
        this.activity = activity;
        this.news = news;
    }
}
