/*
 * Handles the submit tap on the document question screen by collecting a yes/no answer from each
 * question row, appending the free-text note, and sending the result for the activity's document.
 * Rows and note are read straight from the activity's layout and wrapped with the signed-in user's
 * details from PreferenceReader. The activity's staffId picks either the staff endpoint or the
 * policy feedback endpoint. The reply goes to the presenter's callback, which closes the progress
 * dialog opened here.
 */
package app.document.question;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.PreferenceReader;
import app.network.DataApiClient;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.documents.questions.DocumentQuestionActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;

public final class SubmitClickListener implements View.OnClickListener {

    public final DocumentQuestionActivity activity;

    public SubmitClickListener(DocumentQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DocumentQuestionActivity activity = this.activity;

        JsonArray answers = new JsonArray();

        // Read answers which that choose yes/no
        int questsCount = ((LinearLayout) activity.findViewById(ViewIds.document_question_ll_quests)).getChildCount();
        if (questsCount > 0) {
            for (int index = 0; index < questsCount; index++) {
                View view = ((LinearLayout) activity.findViewById(ViewIds.document_question_ll_quests)).getChildAt(index);
                // Only ConstraintLayout children count as question rows; any other child of the
                // container is skipped and adds no entry.
                if (view instanceof ConstraintLayout) {
                    JsonObject answer = new JsonObject();
                    String questStr = ((CustomTextView) view.findViewById(ViewIds.item_document_question_quest))
                            .getText().toString();
                    // A checked switch gives "yes" and an unchecked one "no". For example, two
                    // rows with only the first switched on give [{question: q1, answer: yes},
                    // {question: q2, answer: no}] before the note.
                    String ansStr = ((SwitchCompat) view.findViewById(ViewIds.item_document_question_ans)).isChecked()
                            ? "yes" : "no";

                    answer.addProperty("question", questStr);
                    answer.addProperty("answer", ansStr);
                    answers.add(answer);
                }
            }
        }

        // Read user's note
        JsonObject note = TextHelper.singleJsonProperty(
                "question",
                "Comments/Feedback"
        );
        String noteStr = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.document_question_edt_note)).getText());
        note.addProperty("answer", noteStr);
        // The note is always the last entry, so Responses holds one more element than there are
        // question rows.
        answers.add(note);

        DocumentQuestionPresenter presenter = activity.getViewModel();
        // Any non-zero staffId selects the staff endpoint below.
        boolean staffFlag = activity.staffId != 0;
        SettingEntity entity = activity.questionEntity;
        String docId = entity == null ? null : entity.getDocId();
        // Throws NullPointerException when questionEntity or its doc id is null. This happens
        // before the progress dialog is shown, so no dialog is left open.
        Objects.requireNonNull(docId);

        DocumentQuestionView questionView = presenter.view;
        if (questionView != null) {
            questionView.showProgressDialog();
        }
        JsonObject request = new JsonObject();
        JsonObject body = new JsonObject();
        request.addProperty("Id", PreferenceReader.getUserId());
        request.addProperty("Token", PreferenceReader.getUserToken());
        request.addProperty("DocumentId", docId);
        request.addProperty("CentreId", PreferenceReader.getCentreId());
        request.addProperty("Surname", PreferenceReader.getSurname());
        request.addProperty("Firstname", PreferenceReader.getFirstName());
        request.add("Responses", answers);

        // Staff answers go under "staff", other users under "user" with their user type
        Call<BaseEntity> call;
        if (staffFlag) {
            call = TextHelper.addJsonObject(body, "staff", request).dataApi.addStaffDocumentFeedback(body);
        } else {
            request.addProperty("UserType", PreferenceReader.getUserType());
            body.add("user", request);
            call = new DataApiClient().dataApi.addPolicyFeedback(body);
        }
        // The presenter's shared callback closes the dialog and reports the outcome through
        // onAcknowledged.
        call.enqueue(presenter.callback);
    }

}
