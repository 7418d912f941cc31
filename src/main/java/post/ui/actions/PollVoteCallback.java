/*
 * Turns the server reply to a poll vote into a call to onPollResult on the PostActionCallback. On
 * success it passes a local result that carries the vote text and the stored user.
 */
package post.ui.actions;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.PollResultEntity;

import app.auth.PreferenceReader;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PollVoteCallback implements Consumer<BaseEntity> {
    public final PostActionCallback callback;
    public final String vote;

    public PollVoteCallback(String str, PostActionCallback postActionCallback) {
        this.vote = str;
        this.callback = postActionCallback;
    }

    @Override
    public final void accept(BaseEntity baseEntity) {
        String str = this.vote;
        PostActionCallback postActionCallback = this.callback;
        PollResultEntity pollResultEntity = null;
        boolean z = false;
        // Only the result "poll_updated" counts as success; any other result reports (null,
        // false).
        if (Intrinsics.areEqual(baseEntity.getResult(), "poll_updated")) {
            // The first field is empty and the rest are the vote text and the signed-in user's id
            // and name read from preferences.
            pollResultEntity = new PollResultEntity("", str, PreferenceReader.getUserId(), PreferenceReader.getUsername());
            z = true;
        }
        postActionCallback.onPollResult(pollResultEntity, z);
    }
}
