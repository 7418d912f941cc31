/*
 * Receives the outcomes of post actions. The callback classes in this package report delete, like,
 * mute, pin and poll results through it, passing the MediaEntity and list position where one
 * applies.
 */
package post.ui.actions;

import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.PollResultEntity;

public interface PostActionCallback {

    void onDeleteResult(MediaEntity mediaEntity, int i, boolean z);

    void onLikesUpdated(MediaEntity mediaEntity, int i);

    void onMediaViewClick(View view, MediaEntity mediaEntity, int i);

    void onMuteResult(String str);

    void onPinResult(String str);

    void onPollResult(PollResultEntity pollResultEntity, boolean z);
}
