package app.collage.media;

import app.mvvm.BaseView;

import au.com.dortelio.entity.MediaEntity;

import java.util.ArrayList;

/**
 * In onDownloadFinished, error is an empty string on success. On failure it is the throwable's
 * message, which can be null.
 */
public interface CollageView extends BaseView {
    /**
     * This method will show media list got from the server
     * @param mediaList media image/video list, null when the request failed
     * @param refresh refresh flag passed along with the request
     * */
    void showMediaList(ArrayList<MediaEntity> mediaList, boolean refresh);

    /**show download finished*/
    void onDownloadFinished(boolean isSuccess, String error);
}
