package app.schooling;

import au.com.dortelio.entity.YoutubeFeed;

import com.google.gson.Gson;

import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.ResponseBody;

public final class FeedSuccessHandler implements Consumer<Object> {
    public final SchoolingOnlinePresenter presenter;

    public FeedSuccessHandler(SchoolingOnlinePresenter schoolingOnlinePresenter) {
        this.presenter = schoolingOnlinePresenter;
    }

    @Override
    public final void accept(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        // Convert the raw response text into JSON for Gson.
        k.a.a.b.b_2 source = new k.a.a.b.b_2(responseBody.string());
        k.a.a.b converted = new k.a.a.b(source, null);
        YoutubeFeed feed = new Gson().fromJson(converted.toString(), YoutubeFeed.class);
        SchoolingView view = presenter.view;
        if (view != null) {
            YoutubeFeed content = feed.getFeed();
            view.showFeeds(content != null ? content.getEntry() : null);
        }
        SchoolingView progressView = presenter.view;
        if (progressView != null) {
            progressView.dismissProgressDialog();
        }
    }
}
