/*
 * Handles the button on the document detail screen that either acknowledges the document or opens
 * its questions. A document with no questions is acknowledged at once: the presenter's view shows
 * a progress dialog, a JSON request is built from stored user preferences and sent, and the
 * presenter's ackCallback later closes the dialog and shows the result. Otherwise the document and
 * the staff mode go to DocumentQuestionActivity, whose result returns under request code 1111.
 */
package app.document.detail;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import app.auth.PreferenceReader;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.text.util.TextHelper;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.documents.details.DocumentDetailActivity;
import au.com.dortelio.ui.documents.questions.DocumentQuestionActivity;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class QuestionsClickListener implements View.OnClickListener {
    public final DocumentDetailActivity activity;

    public QuestionsClickListener(DocumentDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DocumentDetailActivity this_ = this.activity;
        int DEFAULT_VALUE = DocumentDetailActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        SettingEntity document = this_.mDocument;
        if (document == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDocument");
            throw null;
        }
        if (document.getQuestions() == null) {
            // No questions attached: acknowledge the document straight away
            DocumentAckPresenter presenter = this_.getViewModel();
            SettingEntity document1 = this_.mDocument;
            if (document1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDocument");
                throw null;
            }
            String docId = document1.getDocId();
            Intrinsics.checkNotNull(docId);
            // Any non-zero staffMode selects the staff request; 0 selects the centre request.
            int staffFlag = this_.staffMode != 0 ? 1 : 0;
            Intrinsics.checkNotNullParameter(docId, "docId");
            BaseView presenterView = (DocumentDetailView) presenter.view;
            if (presenterView != null) {
                presenterView.showProgressDialog();
            }
            // Both variants share the user id, token, document id and centre id, but they differ
            // in extra fields and in how the user object is wrapped in the body.
            JsonObject user = new JsonObject();
            JsonObject body = new JsonObject();
            user.addProperty("Id", PreferenceReader.getUserId());
            user.addProperty("Token", PreferenceReader.getUserToken());
            user.addProperty("DocumentId", docId);
            user.addProperty("CentreId", PreferenceReader.getCentreId());
            Call<BaseEntity> call;
            if (staffFlag != 0) {
                // The staff variant adds the stored surname and first name, then passes body, the
                // key "staff" and the user object to TextHelper.addJsonObject and sends the
                // request through the dataApi of what it returns.
                user.addProperty("Surname", PreferenceReader.getSurname());
                user.addProperty("Firstname", PreferenceReader.getFirstName());
                call = TextHelper.addJsonObject(body, "staff", user).dataApi.acknowledgeStaffDocument(body);
            } else {
                // The centre variant adds the user type and nests the user object under "user" in
                // the body.
                user.addProperty("UserType", PreferenceReader.getUserType());
                body.add("user", user);
                call = new DataApiClient().dataApi.acknowledgeCentreDocument(body);
            }
            // The call runs asynchronously, and ackCallback dismisses the dialog shown above once
            // a response arrives.
            call.enqueue(presenter.ackCallback);
        } else {
            Intent intent = new Intent(this_, DocumentQuestionActivity.class);
            SettingEntity document1 = this_.mDocument;
            if (document1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDocument");
                throw null;
            }
            intent.putExtra("INTENT_DOCUMENT_QUESTION", (Parcelable) document1);
            intent.putExtra("intent_document_staff", this_.staffMode);
            this_.startActivityForResult(intent, 1111);
        }
    }
}
