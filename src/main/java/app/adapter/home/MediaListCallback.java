/*
 * Parses a JSON media list, returned through the API helper, into media entities and hands them to
 * the info view with the append flag unchanged. An unsuccessful result and a parse error both
 * reach the view as a null list.
 */
package app.adapter.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import au.com.dortelio.entity.MediaEntity;

import app.auth.ApiHelper;

import java.util.List;

public final class MediaListCallback implements ApiHelper.ResultCallback {
    public final InfoPresenter owner;
    public final boolean appendMode;

    public MediaListCallback(InfoPresenter infoPresenter, boolean appendMode) {
        this.owner = infoPresenter;
        this.appendMode = appendMode;
    }

    @Override
    public final void onResult(boolean success, String json) {
        if (success) {
            try {
                // The TypeToken subclass keeps the generic element type, so Gson builds
                // MediaEntity objects instead of plain maps.
                List list = (List) new Gson().fromJson(json, new MediaListType().getType());
                InfoView infoView = this.owner.view;
                if (infoView != null) {
                    infoView.showMedia(list, this.appendMode);
                    return;
                }
                // If the view is detached the parsed list is dropped, and the null-list branch
                // below is not reached.
                return;
            } catch (Exception unused) {
            }
        }
        InfoView infoView2 = this.owner.view;
        if (infoView2 != null) {
            infoView2.showMedia(null, this.appendMode);
        }
    }

    public static final class MediaListType extends TypeToken<List<? extends MediaEntity>> {
    }
}
