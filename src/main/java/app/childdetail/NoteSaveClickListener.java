/*
 * Handles the OK tap in the add-note dialog. If the note field passes the required check, it shows
 * a progress dialog and builds a JSON note from the typed text, the fragment's child and stored
 * session values. The note is wrapped under a "notes" key, sent through dataApi.addNote with the
 * presenter's noteCallback, and then the dialog is dismissed. If the field fails the check,
 * nothing is sent and the dialog stays open.
 */
package app.childdetail;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.auth.PreferenceReader;
import app.auth.UiUtils;
import app.text.util.TextHelper;

import au.com.dortelio.ui.childdetail.ChildDetailFragment;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class NoteSaveClickListener implements View.OnClickListener {

    public final ChildDetailFragment childDetail;
    public final EditText edtNote;
    public final AlertDialog noteDialog;

    public NoteSaveClickListener(
            EditText editText,
            ChildDetailFragment childDetailFragment,
            AlertDialog alertDialog
    ) {
        this.edtNote = editText;
        this.childDetail = childDetailFragment;
        this.noteDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        EditText edtNote = this.edtNote;
        ChildDetailFragment fragment = this.childDetail;
        AlertDialog noteDialog = this.noteDialog;
        int i = ChildDetailFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Validation comes before any other step, so an invalid tap sends nothing and leaves no
        // progress dialog behind.
        if (UiUtils.INSTANCE
                .validateRequired(edtNote)) {
            ChildDetailPresenter presenter =
                    fragment.getViewModel();
            // The child is read without a null check, so it must be set before the note is
            // confirmed.
            String id = fragment.child.getId();
            String name = fragment.child.getName();
            String obj = edtNote.getText().toString();

            ChildDetailView childView = (ChildDetailView) presenter.view;
            if (childView != null) {
                childView.showProgressDialog();
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(
                    "Token", PreferenceReader.getUserToken()
            );

            jsonObject.addProperty("Notes", obj);

            jsonObject.addProperty(
                    "StaffId",
                    PreferenceReader.getUserId()
            );

            // MediaUrl is always sent empty, since this dialog collects only text.
            jsonObject.addProperty(
                    "MediaUrl", ""
            );

            jsonObject.addProperty("Child", name);
            jsonObject.addProperty("ChildId", id);

            jsonObject.addProperty(
                    "Staff",
                    PreferenceReader.getFullName()
            );
            jsonObject.addProperty(
                    "Centre",
                    PreferenceReader.getCentreName()
            );
            jsonObject.addProperty(
                    "CentreId",
                    PreferenceReader.getCentreId()
            );

            final JsonObject object1 = new JsonObject();
            TextHelper.addJsonObject(object1, "notes", jsonObject).dataApi
                    .addNote(object1)
                    .enqueue(presenter.noteCallback);
            // The dialog is dismissed right after the request is enqueued, without waiting for the
            // reply. Success or failure is left to noteCallback.
            noteDialog.dismiss();
        }
    }
}
