/*
 * Turns the raw feed response into YoutubeFeed entries for SchoolingView, then closes the progress
 * dialog.
 */
package app.schooling;

import au.com.dortelio.entity.YoutubeFeed;

import com.google.gson.Gson;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.ResponseBody;

public final class FeedSuccessHandler implements Consumer<Object> {
    public final SchoolingOnlinePresenter presenter;

    public FeedSuccessHandler(SchoolingOnlinePresenter schoolingOnlinePresenter) {
        this.presenter = schoolingOnlinePresenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Reading the body as text consumes it. If reading, conversion or parsing throws, RxJava
        // routes the exception to the subscription's error handler, which closes the dialog
        // instead.
        ResponseBody responseBody = (ResponseBody) obj;
        // Convert the raw response text into JSON for Gson.
        XmlToJson converted = new XmlToJson.Builder(responseBody.string()).build();
        YoutubeFeed feed = new Gson().fromJson(converted.toString(), YoutubeFeed.class);
        SchoolingView view = presenter.view;
        if (view != null) {
            // The parsed root holds the feed under getFeed; when that is absent, the view receives
            // null rather than a list.
            YoutubeFeed content = feed.getFeed();
            view.showFeeds(content != null ? content.getEntry() : null);
        }
        SchoolingView progressView = presenter.view;
        if (progressView != null) {
            progressView.dismissProgressDialog();
        }
    }
}
