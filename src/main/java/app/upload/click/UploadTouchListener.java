/*
 * Decides where touches on the upload screen go, based on the stored user type and a draft-post
 * feature flag. Users whose type is neither empty nor "parent" have their touches sent to the
 * activity's gestureDetector when PREF_CONFIG_FEATURE_DRAFT_POST is true. Every other case falls
 * through to the activity's own onTouchEvent, whose result is returned.
 */
package app.upload.click;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import au.com.dortelio.ui.upload.UploadActivity;

import app.auth.AppPrefs;

import kotlin.text.StringsKt;

/**
 * Passes touches to the gesture detector for non-parent users when draft posts are enabled,
 * otherwise to the activity itself.
 */
public final class UploadTouchListener implements View.OnTouchListener {
    public final UploadActivity activity;

    public UploadTouchListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(
        View v,
        MotionEvent event
    ) {
        String type = "";
        SharedPreferences prefs = AppPrefs.preferences;
        if (prefs != null) {
            String stored = prefs.getString("pref_user_type", "");
            if (stored != null) {
                type = stored;
            }
        }
        // The comparison ignores case, so "Parent" or "PARENT" count as parent; a missing
        // preferences object leaves the type empty, which also takes the activity path.
        boolean isOtherUserType = type.length() != 0 && !StringsKt.equals(
            type,
            "parent",
            true
        );
        if (isOtherUserType) {
            boolean isAllowDraft = false;
            SharedPreferences draftPrefs = AppPrefs.preferences;
            if (draftPrefs != null) {
                // A missing preference or preferences object leaves the flag false, which sends
                // touches to the activity.
                isAllowDraft = draftPrefs.getBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", false);
            }
            if (isAllowDraft) {
                return this.activity.gestureDetector.onTouchEvent(event);
            }
        }
        return this.activity.onTouchEvent(event);
    }
}
