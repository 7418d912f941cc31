/*
 * Marks the activity's upload as finished when a dialog is dismissed. UploadProgressListener reads
 * this same uploadFinished flag and then skips submitting the card.
 */
package app.board.addcard;

import android.content.DialogInterface;

import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;

public final class CardDismissListener implements DialogInterface.OnDismissListener {

    public final AddBoardCardActivity activity;

    public CardDismissListener(AddBoardCardActivity act) {
        this.activity = act;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.uploadFinished = true;
    }
}
