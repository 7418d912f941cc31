/*
 * Receives the outcomes of message actions, one call each: commenting, deleting, pinning,
 * progress, read confirmation and sending.
 */
package app.message;

public interface ResultCallback {
    void onCommented(boolean commented);

    void onDeleted(boolean deleted);

    void onPinned(boolean pinned);

    void onProgress(int progress);

    void onReadConfirmed(boolean confirmed);

    void onSent(boolean sent);
}
