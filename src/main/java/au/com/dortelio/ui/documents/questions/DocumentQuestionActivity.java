/*
 * Shows a read-only list of up to five questions from a SettingEntity passed in the intent, with a
 * send button that hands submission to SubmitClickListener and closes with RESULT_OK once
 * onAcknowledged reports true. setupToolbar reads the entity from the intent and sets the title
 * from it. initData relies on that field already being filled, and finishes the screen when the
 * entity or its question set is null. Otherwise it loads the logo on tablets and inflates one row
 * for each non-empty question.
 */
package au.com.dortelio.ui.documents.questions;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.document.question.DocumentQuestionPresenter;
import app.document.question.DocumentQuestionView;
import app.document.question.SubmitClickListener;

public final class DocumentQuestionActivity extends
    BaseViewModelActivity<DocumentQuestionView, DocumentQuestionPresenter> implements
    DocumentQuestionView {

    public int                 staffId;
    public SettingEntity       questionEntity;
    public LayoutInflater      inflater;

    public static final int    DEFAULT_VALUE = 0;

    @Override
    public int getLayoutResId() {
        // Resize mode is applied while the layout is chosen, so the window shrinks to keep the
        // question list visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_document_questions;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        // Falls back to DEFAULT_VALUE, which is 0, when the caller sent no staff extra.
        staffId = getIntent().getIntExtra("intent_document_staff", DEFAULT_VALUE);

        inflater = LayoutInflater.from(this);

        // questionEntity is only assigned in setupToolbar, so a null here, or an entity with no
        // question set, leaves nothing to show; the screen then closes before the send button is
        // wired.
        if (questionEntity == null || questionEntity.getQuestions() == null) {
            finish();
            return;
        }
        if (UiUtils.INSTANCE.isTablet(this)) {
            CustomImageButton logoButton = (CustomImageButton) findViewById(
                ViewIds.document_question_imv_logo);
            // An empty stored logo falls back to "-"
            SharedPreferences prefs = AppPrefs.preferences;
            // When the preferences object is missing the result is null, which the check below
            // also turns into "-", so loadImage is never given null or an empty string.
            String logo = prefs == null ? null : prefs.getString("PREF_CONFIG_FEATURE_LOGO", "-");
            if (logo == null || logo.length() == 0) {
                logo = "-";
            }
            UiUtils.INSTANCE.loadImage(this, logoButton, logo, null, null);
        } else {
            ((CustomImageButton) findViewById(ViewIds.document_question_imv_logo))
                .setVisibility(View.GONE);
        }
        ((LinearLayout) findViewById(ViewIds.document_question_ll_quests)).removeAllViews();
        // The container is cleared just before, so it holds only these rows. Each of the five
        // slots is offered in order and addQuestionView drops null or empty ones, so three filled
        // slots give three rows.
        addQuestionView(questionEntity != null && questionEntity
            .getQuestions() != null ? questionEntity.getQuestions().getQuestion1() : null);
        addQuestionView(questionEntity != null && questionEntity
            .getQuestions() != null ? questionEntity.getQuestions().getQuestion2() : null);
        addQuestionView(questionEntity != null && questionEntity
            .getQuestions() != null ? questionEntity.getQuestions().getQuestion3() : null);
        addQuestionView(questionEntity != null && questionEntity
            .getQuestions() != null ? questionEntity.getQuestions().getQuestion4() : null);
        addQuestionView(questionEntity != null && questionEntity
            .getQuestions() != null ? questionEntity.getQuestions().getQuestion5() : null);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right))
            .setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left))
            .setImageResource(R.drawable.ic_action_back);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right))
            .setImageResource(R.drawable.ic_action_send);
        questionEntity = (SettingEntity) getIntent().getParcelableExtra("INTENT_DOCUMENT_QUESTION");
        if (questionEntity == null) {
            finish();
            return;
        }
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title))
            .setText(questionEntity.getTitle());
    }

    @Override
    public Class<DocumentQuestionPresenter> getViewModelClass() {
        return DocumentQuestionPresenter.class;
    }

    /**
     * Inflates the row against the question container so it gets that parent's layout params, but
     * with attachToRoot false, so it is attached once by the explicit addView after its text is
     * set. Null or empty text adds nothing. Needs the inflater set in initData.
     */
    public final void addQuestionView(String question) {
        if (TextUtils.isEmpty(question)) {
            return;
        }
        View questionView = inflater.inflate(R.layout.item_document_question,
            (LinearLayout) findViewById(ViewIds.document_question_ll_quests), false);

        ((CustomTextView) questionView.findViewById(ViewIds.item_document_question_quest))
            .setText(question);
        ((LinearLayout) findViewById(ViewIds.document_question_ll_quests)).addView(questionView);
    }

    @Override
    public void onAcknowledged(boolean isAck) {
        // A false acknowledgement leaves the screen open and sets no result.
        if (isAck) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
