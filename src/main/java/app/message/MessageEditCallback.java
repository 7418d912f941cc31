/*
 * Lets a message editor report dismissal, a request to edit a media item, and a success flag.
 */
package app.message;

import au.com.dortelio.entity.MediaEntity;

public interface MessageEditCallback {
    void onDismiss();

    void onEdit(MediaEntity mediaEntity);

    void onResult(boolean success);
}
