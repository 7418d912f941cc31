/*
 * Keeps a MessageView's media entity in step with an edit field by copying the field's whole text
 * into it on each change.
 */
package app.message;

import android.text.Editable;
import android.text.TextWatcher;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.messageview.MessageView;

import kotlin.jvm.internal.Intrinsics;

public final class MediaTextWatcher implements TextWatcher {
    public final  MessageView    messageView;

    public MediaTextWatcher(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        MediaEntity mediaEntity = messageView.media;
        if (mediaEntity != null) {
            // Only onTextChanged acts. It stores the full text rather than the changed range, and
            // throws if media is not yet set.
            mediaEntity.setData(String.valueOf(charSequence));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMedia");
            throw null;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
