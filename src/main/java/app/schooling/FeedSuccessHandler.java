package app.schooling;

import au.com.dortelio.entity.YoutubeFeed;

import com.google.gson.Gson;

import l.a.a.e.d;

import o.m0;

public final class FeedSuccessHandler implements d {
    public final SchoolingOnlinePresenter presenter;

    public FeedSuccessHandler(SchoolingOnlinePresenter schoolingOnlinePresenter) {
        this.presenter = schoolingOnlinePresenter;
    }

    @Override
    public final void a(Object obj) {
        m0 responseBody = (m0) obj;
        // Convert the raw response text into JSON for Gson.
        k.a.a.b.b_2 source = new k.a.a.b.b_2(responseBody.g());
        k.a.a.b converted = new k.a.a.b(source, null);
        YoutubeFeed feed = new Gson().fromJson(converted.toString(), YoutubeFeed.class);
        SchoolingView view = presenter.view;
        if (view != null) {
            YoutubeFeed content = feed.getFeed();
            view.showFeeds(content != null ? content.getEntry() : null);
        }
        SchoolingView progressView = presenter.view;
        if (progressView != null) {
            progressView.hideProgressDialog();
        }
    }
}
