/*
 * Holds the upload screen's view through BasePresenter, keeps a draftSaved flag that upload
 * callbacks read, and can reset the stored post draft.
 */
package app.upload.click;

import app.mvvm.BasePresenter;
import app.auth.AppPrefs;

public final class UploadPresenter extends BasePresenter<UploadView> {
    /**
     * When true, UploadResultListener neither sends the post nor reports to the view after a
     * finished upload.
     */
    public boolean draftSaved;

    /**
     * Overwrites each of the nine draft keys with an empty string instead of removing it, so later
     * reads see empty text.
     */
    public final void clearDrafts() {
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        appPrefs.putString("pref_post_draft_text", "");
        appPrefs.putString("pref_post_draft_title", "");
        appPrefs.putString("pref_post_draft_portfolio", "");
        appPrefs.putString("pref_post_draft_start", "");
        appPrefs.putString("pref_post_draft_end", "");
        appPrefs.putString("pref_post_draft_evaluation", "");
        appPrefs.putString("pref_post_draft_where_to_next", "");
        appPrefs.putString("pref_post_draft_follow_up", "");
        appPrefs.putString("pref_post_draft_observation_date", "");
    }
}
