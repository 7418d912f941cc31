/*
 * Builds the form for a new, edited or extended post, fills it from the launching intent, the
 * saved draft or the post being edited, and sends it through MediaUploader with an
 * UploadResultListener that carries every form value. initData picks the mode, fills the fields,
 * binds a listener to each row, hides rows by role and preference, then refreshes the labels.
 * onActivityResult stores each picker's result in the matching field and relabels everything
 * through updateTags. Tagged children live in the shared UserListHolder, and their ids travel as
 * the tag of the tag label, which openTeldaDex and submitUpload both read, so updateTags must run
 * before either. Draft text is written to AppPrefs in onStop and read back by restoreDraft for new
 * posts only.
 */
package au.com.dortelio.ui.upload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.auth.AppPrefs;
import app.auth.MediaUploader;
import app.auth.UiUtils;
import app.auth.UserListHolder;
import app.resources.ViewIds;
import app.upload.click.CalendarClickListener;
import app.upload.click.CommentToggleListener;
import app.upload.click.DateSetListener;
import app.upload.click.DismissDialogClickListener;
import app.upload.click.DraftGestureListener;
import app.upload.click.EditMediaClickListener;
import app.upload.click.FilterClickListener;
import app.upload.click.LearningOutcomeClickListener;
import app.upload.click.LearningOutcomeVClickListener;
import app.upload.click.PortfolioMenuListener;
import app.upload.click.RelatedPostsClickListener;
import app.upload.click.SaveClickListener;
import app.upload.click.SubmitClickListener;
import app.upload.click.TaggingClickListener;
import app.upload.click.TimeSetListener;
import app.upload.click.UploadConfirmClickListener;
import app.upload.click.UploadCurriculumClickListener;
import app.upload.click.UploadDateClickListener;
import app.upload.click.UploadDismissListener;
import app.upload.click.UploadExitClickListener;
import app.upload.click.UploadLearningOutcomeClickListener;
import app.upload.click.UploadPresenter;
import app.upload.click.UploadPrivateClickListener;
import app.upload.click.UploadResultListener;
import app.upload.click.UploadSourceClickListener;
import app.upload.click.UploadTagClickListener;
import app.upload.click.UploadTagPeopleClickListener;
import app.upload.click.UploadTagStaffClickListener;
import app.upload.click.UploadTargetClickListener;
import app.upload.click.UploadTouchListener;
import app.upload.click.UploadTypeClickListener;
import app.upload.click.UploadView;
import app.widget.loading.LoadingDialog;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Creates a timeline post (media picked beforehand come as "intent_injury_media", the pickers' result extra), or
 * edits / extends one ("intent_upload" with "intent_media_edit" / "intent_media_extend"):
 * media, caption, tagged children and staff, learning outcomes, programs, portfolio, date and privacy. The media go
 * through FileUploadService, then {@link UploadResultListener} posts the result to the API.
 */
public final class UploadActivity extends BaseViewModelActivity<UploadView, UploadPresenter> implements UploadView {
    public static final int DEFAULT_FLAG8 = 0;

    /**
     * Shown by submitUpload before the upload starts, fed by onProgress, and dismissed in
     * onPostResult; its dismiss listener is set at the end of listener binding in initData.
     */
    public final LoadingDialog loadingDialog = new LoadingDialog();
    public GestureDetector gestureDetector;

    /**
     * Replaced as a whole by a picker result, either from the launching intent or from a result
     * read in onActivityResult, while showPost appends to it; its size and first item drive the
     * media label and thumbnail.
     */
    public ArrayList<MediaEntity> medias = new ArrayList<>();
    public MediaEntity extendMedia;
    public MediaEntity editMedia;
    /**
     * Together with isExtend this selects the mode: drafts are saved, restored and cleared, and
     * discarding is confirmed, only when both are false.
     */
    public boolean isEdit;
    public boolean isExtend;
    /**
     * Forwarded unchanged to UploadResultListener when the post is submitted.
     */
    public boolean saveAsDraft;
    /**
     * Empty means no related post; any other value makes the related label read as tagged and is
     * sent as the last submitted field.
     */
    public String relatedId = "";
    public String portfolio = "";

    /**
     * These seven strings hold comma separated values, and an empty string means nothing is
     * selected; updateTags treats the tagging row as set when any one of them is non-empty.
     */
    public String learningIds = "";
    public String nqsIds = "";
    public String theoristIds = "";
    public String principles = "";
    public String devMilestoneIds = "";
    public String mtopOutcomeIds = "";
    public String kindyOutcomes = "";
    /**
     * These lists stay null until a picker returns them or showPost fills programs; every reader
     * here checks for null before looping.
     */
    public ArrayList<OutcomeEntity> aboriginalWays;
    public ArrayList<OutcomeEntity> phoenixCups;
    public ArrayList<OutcomeEntity> pillars;
    public ArrayList<OutcomeEntity> hashTags;
    public ArrayList<OutcomeEntity> learningOutcomeTags;
    public ArrayList<OutcomeEntity> childGoals;
    public ArrayList<UserEntity> staffs;
    public ArrayList<DiaryEntity> programs;

    @Override
    public int getLayoutResId() {
        // The screen name is recorded while the base class asks for the layout.
        setScreenName("UploadActivity");
        return R.layout.activity_upload;
    }

    @Override
    public Class<UploadPresenter> getViewModelClass() {
        return UploadPresenter.class;
    }

    @Override
    public void setupToolbar() {
        // The base toolbar is set up first, so the buttons looked up here already exist when their
        // icons are replaced.
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_filter)).setImageResource(R.drawable.ic_action_push);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.title_upload);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Attaches this activity as the presenter's view before anything can trigger a callback
        // such as onPostResult.
        attachView(this);
        // a new post from the media picker comes with its media; the children tagged there are in UserListHolder
        ArrayList<MediaEntity> picked = (ArrayList<MediaEntity>) getIntent().getSerializableExtra("intent_injury_media");
        // A picked list replaces medias outright, and the children tagged alongside it are left in
        // UserListHolder; without picked media the holder is emptied so updateTags shows no
        // children left over from elsewhere.
        if (picked != null) {
            medias = picked;
        } else {
            UserListHolder.setUsers(new ArrayList<>());
        }
        isEdit = getIntent().getBooleanExtra("intent_media_edit", false);
        isExtend = getIntent().getBooleanExtra("intent_media_extend", false);
        MediaEntity media = (MediaEntity) getIntent().getSerializableExtra("intent_upload");
        // Extend wins over edit: isEdit is forced false, so the post keeps no edit id at submit
        // and the post being extended only supplies relatedId, or an empty string when it or its
        // id is null.
        if (isExtend) {
            extendMedia = media;
            relatedId = media == null || media.getId() == null ? "" : media.getId();
            isEdit = false;
        } else if (isEdit && media != null) {
            editMedia = media;
            showPost(media);
        } else {
            // Clearing isEdit here keeps the draft logic in onStop, onBackPressed and onPostResult
            // active for a new post.
            isEdit = false;
            restoreDraft();
        }

        gestureDetector = new GestureDetector(this, new DraftGestureListener(this));
        findViewById(ViewIds.toolbar_btn_right).setOnTouchListener(new UploadTouchListener(this));
        findViewById(ViewIds.toolbar_btn_filter).setOnClickListener(new FilterClickListener(this));
        findViewById(ViewIds.upload_imv_calendar).setOnClickListener(new CalendarClickListener(this));
        findViewById(ViewIds.upload_ll_media).setOnClickListener(new EditMediaClickListener(this));
        findViewById(ViewIds.upload_rl_tag).setOnClickListener(new UploadTagPeopleClickListener(this));
        findViewById(ViewIds.upload_rl_staff).setOnClickListener(new UploadTagStaffClickListener(this));
        findViewById(ViewIds.upload_rl_tagging).setOnClickListener(new TaggingClickListener(this));
        findViewById(ViewIds.upload_rl_kbc).setOnClickListener(new UploadLearningOutcomeClickListener(this));
        findViewById(ViewIds.upload_rl_7_pillars).setOnClickListener(new LearningOutcomeClickListener(this));
        findViewById(ViewIds.upload_rl_hash_tag).setOnClickListener(new LearningOutcomeVClickListener(this));
        findViewById(ViewIds.upload_rl_child_goal).setOnClickListener(new UploadTagClickListener(this));
        findViewById(ViewIds.upload_rl_program).setOnClickListener(new UploadCurriculumClickListener(this));
        findViewById(ViewIds.upload_rl_related).setOnClickListener(new RelatedPostsClickListener(this));
        findViewById(ViewIds.upload_rl_portfolio).setOnClickListener(new SaveClickListener(this));
        findViewById(ViewIds.upload_tv_portfolio).setOnClickListener(new SubmitClickListener(this));
        findViewById(ViewIds.upload_cb_private).setOnClickListener(new UploadPrivateClickListener(this));
        ((CheckBox) findViewById(ViewIds.upload_cb_comment_off)).setOnCheckedChangeListener(new CommentToggleListener(this));
        findViewById(ViewIds.upload_edt_date).setOnClickListener(new UploadSourceClickListener(this));
        findViewById(ViewIds.upload_edt_follow_up_date).setOnClickListener(new UploadTargetClickListener(this));
        findViewById(ViewIds.upload_edt_start).setOnClickListener(new UploadDateClickListener(this));
        findViewById(ViewIds.upload_edt_end).setOnClickListener(new UploadTypeClickListener(this));
        loadingDialog.dismissListener = new UploadDismissListener(this);

        SharedPreferences prefs = AppPrefs.preferences;
        boolean parent = UiUtils.INSTANCE.isParent();
        // Staff tagging is visible to non-parents, and to parents only when the preference is on;
        // if preferences are null, parents never see it.
        showRow(ViewIds.upload_rl_staff, !parent || (prefs != null && prefs.getBoolean("PREF_CONFIG_PARENT_TAG_STAFFS", false)));
        showRow(ViewIds.upload_rl_tagging, !parent);
        showRow(ViewIds.upload_rl_portfolio, !parent);
        showRow(ViewIds.upload_rl_program, !parent);
        showRow(ViewIds.upload_rl_related, !parent);
        showRow(ViewIds.upload_rl_child_goal, !parent);
        // These three optional rows need both a non-parent user and a preference that is true, so
        // a missing preferences object hides them.
        showRow(ViewIds.upload_rl_kbc, !parent && prefs != null && prefs.getBoolean("PREF_CONFIG_UPLOAD_OPTIONS_KBC", false));
        showRow(ViewIds.upload_rl_7_pillars, !parent && prefs != null && prefs.getBoolean("PREF_CONFIG_SEVEN_PILLARS", false));
        showRow(ViewIds.upload_rl_hash_tag, !parent && prefs != null && prefs.getBoolean("PREF_CONFIG_FEATURE_HASH_TAG", false));
        // Private by default applies to new and extended posts, never to an edited one, which
        // keeps the privacy loaded by showPost.
        if (!isEdit && prefs != null && prefs.getBoolean("PREF_CONFIG_POST_PRIVATE_AS_DEFAULT", false)) {
            ((CheckBox) findViewById(ViewIds.upload_cb_private)).setChecked(true);
        }
        // Runs after showPost or restoreDraft has set portfolio, so the portfolio label and
        // observation section match the loaded value.
        updatePortfolio(portfolio);
        // Runs after the private checkbox may have been checked above, so a private post starts
        // with the announcement button hidden.
        updateFilterVisibility();
        updateMediaView();
        // Must run before the send button can be used, because it sets the tag label's tag that
        // openTeldaDex and submitUpload read as the child ids.
        updateTags();
    }

    private void showRow(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fills the form with the post being edited. */
    private void showPost(MediaEntity media) {
        setText(ViewIds.upload_edt_text, media.getPost());
        setText(ViewIds.upload_edt_post_title, media.getTitle());
        setText(ViewIds.upload_edt_title, media.getTitle());
        setText(ViewIds.upload_edt_date, media.getObDate());
        setText(ViewIds.upload_edt_start, media.getObStart());
        setText(ViewIds.upload_edt_end, media.getObEnd());
        setText(ViewIds.upload_edt_observation, media.getObservation());
        setText(ViewIds.upload_edt_evaluation, media.getEvaluation());
        setText(ViewIds.upload_edt_where_to_next, media.getWhereToNext());
        setText(ViewIds.upload_edt_follow_up_date, media.getFollowUpDate());
        // Null portfolio and link values become empty strings, so later equals and isEmpty checks
        // never meet null.
        portfolio = media.getPortfolio() == null ? "" : media.getPortfolio();
        relatedId = media.getLinkTo() == null ? "" : media.getLinkTo();
        ((CheckBox) findViewById(ViewIds.upload_cb_private)).setChecked(media.isPrivate());
        ((CheckBox) findViewById(ViewIds.upload_cb_comment_off)).setChecked(media.isNoCommenting());
        findViewById(ViewIds.toolbar_btn_filter).setSelected(media.isAnnouncement());
        findViewById(ViewIds.upload_imv_draft).setVisibility(media.isDraft() ? View.VISIBLE : View.GONE);
        // Each id list is flattened by join, for example ["4","9"] becomes "4,9" and a null list
        // becomes "".
        learningIds = join(media.getOutcomeIds());
        nqsIds = join(media.getNqsId());
        theoristIds = join(media.getTheoristsId());
        devMilestoneIds = join(media.getDevMilestonesId());
        mtopOutcomeIds = join(media.getMtopOutcomesId());
        kindyOutcomes = join(media.getKindyOutcomes());
        principles = join(media.getPrinciples());
        programs = media.getProgramList();
        // Children are paired by position: ids ["3","9"] with names "Ann, Bo" give Ann as 3 and Bo
        // as 9, and an id with no matching name gets an empty name; a null id list leaves no
        // children.
        ArrayList<UserEntity> children = new ArrayList<>();
        List<String> ids = media.getChildrenIds();
        String[] names = media.getChildren() == null ? new String[0] : media.getChildren().split(",");
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                UserEntity child = new UserEntity();
                child.setId(ids.get(i));
                child.setName(i < names.length ? names[i].trim() : "");
                children.add(child);
            }
        }
        // Replaces whatever the holder had, so the edited post's children become the tagged set
        // that updateTags labels.
        UserListHolder.setUsers(children);
        if (!TextUtils.isEmpty(media.getMediaUrl())) {
            // Each comma separated URL becomes its own entity, using the URL as its uploaded URL,
            // media URL and thumbnail, with its type from UiUtils, and is appended after any media
            // already in the list.
            for (String url : media.getMediaUrl().split(",")) {
                MediaEntity m = new MediaEntity();
                m.setUploadedUrl(url);
                m.setMediaUrl(url);
                m.setThumbnail(url);
                m.setMediaType(UiUtils.INSTANCE.getMediaType(url));
                medias.add(m);
            }
        }
    }

    private static String join(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null ? "" : text);
    }

    /**
     * The trim means whitespace-only input counts as empty in the empty-post check and the discard
     * prompt.
     */
    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    /**
     * Reads the same keys onStop writes, each defaulting to ""; portfolio is stored only in the
     * field here, and initData later shows it through updatePortfolio.
     */
    private void restoreDraft() {
        setText(ViewIds.upload_edt_text, AppPrefs.INSTANCE.getString("pref_post_draft_text", ""));
        setText(ViewIds.upload_edt_post_title, AppPrefs.INSTANCE.getString("pref_post_draft_title", ""));
        portfolio = AppPrefs.INSTANCE.getString("pref_post_draft_portfolio", "");
        setText(ViewIds.upload_edt_start, AppPrefs.INSTANCE.getString("pref_post_draft_start", ""));
        setText(ViewIds.upload_edt_end, AppPrefs.INSTANCE.getString("pref_post_draft_end", ""));
        setText(ViewIds.upload_edt_evaluation, AppPrefs.INSTANCE.getString("pref_post_draft_evaluation", ""));
        setText(ViewIds.upload_edt_where_to_next, AppPrefs.INSTANCE.getString("pref_post_draft_where_to_next", ""));
        setText(ViewIds.upload_edt_follow_up_date, AppPrefs.INSTANCE.getString("pref_post_draft_follow_up", ""));
        setText(ViewIds.upload_edt_date, AppPrefs.INSTANCE.getString("pref_post_draft_observation_date", ""));
    }

    @Override
    public void onStop() {
        // a new post keeps its text as a draft until it is posted or discarded
        if (!isEdit && !isExtend && !isFinishing()) {
            AppPrefs.INSTANCE.putString("pref_post_draft_text", text(ViewIds.upload_edt_text));
            AppPrefs.INSTANCE.putString("pref_post_draft_title", text(ViewIds.upload_edt_post_title));
            AppPrefs.INSTANCE.putString("pref_post_draft_start", text(ViewIds.upload_edt_start));
            AppPrefs.INSTANCE.putString("pref_post_draft_end", text(ViewIds.upload_edt_end));
            AppPrefs.INSTANCE.putString("pref_post_draft_evaluation", text(ViewIds.upload_edt_evaluation));
            AppPrefs.INSTANCE.putString("pref_post_draft_where_to_next", text(ViewIds.upload_edt_where_to_next));
            AppPrefs.INSTANCE.putString("pref_post_draft_follow_up", text(ViewIds.upload_edt_follow_up_date));
            AppPrefs.INSTANCE.putString("pref_post_draft_observation_date", text(ViewIds.upload_edt_date));
        }
        // The draft is written before the base class stops, while the views still hold their text.
        super.onStop();
    }

    public final void showDatePicker(TextView view) {
        // The picker opens on today's date; Calendar.MONTH is zero based, as DatePickerDialog
        // expects.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DateSetListener(view), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public final void showTimePicker(TextView view) {
        Calendar calendar = Calendar.getInstance();
        // The last argument selects 24-hour mode, and the picker starts at the current hour and
        // minute.
        new TimePickerDialog(this, new TimeSetListener(view), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true).show();
    }

    public final void showPortfolioMenu() {
        // The menu is anchored to the portfolio label, with one item per string in the array, in
        // array order.
        PopupMenu menu = new PopupMenu(this, findViewById(ViewIds.upload_tv_portfolio));
        for (String type : getResources().getStringArray(R.array.upload_portfolio_types)) {
            menu.getMenu().add(type);
        }
        menu.setOnMenuItemClickListener(new PortfolioMenuListener(this));
        menu.show();
    }

    /** Shows the chosen portfolio type; observations and follow-ups get their own fields. */
    public final void updatePortfolio(String type) {
        portfolio = type == null ? "" : type;
        ((TextView) findViewById(ViewIds.upload_tv_portfolio)).setText(portfolio);
        // The match is exact and case sensitive: "Observation" or "Follow Up" shows the
        // observation section, while any other value, including "", hides it.
        boolean observation = portfolio.equals("Observation") || portfolio.equals("Follow Up");
        findViewById(ViewIds.upload_view_obs).setVisibility(observation ? View.VISIBLE : View.GONE);
    }

    public final void updateAnnouncementIcon() {
        View filter = findViewById(ViewIds.toolbar_btn_filter);
        // A selected button stays fully opaque and an unselected one is dimmed to 40% opacity;
        // selection is the announcement state that submitUpload reads.
        filter.setAlpha(filter.isSelected() ? 1f : 0.4f);
    }

    /** A private post can't be an announcement. */
    public final void updateFilterVisibility() {
        boolean isPrivate = ((CheckBox) findViewById(ViewIds.upload_cb_private)).isChecked();
        View filter = findViewById(ViewIds.toolbar_btn_filter);
        // Deselecting as well as hiding matters because submitUpload reads isSelected, so a
        // private post or a parent's post, even one loaded as an announcement, is never sent as
        // one.
        if (isPrivate || UiUtils.INSTANCE.isParent()) {
            filter.setSelected(false);
            filter.setVisibility(View.GONE);
        } else {
            filter.setVisibility(View.VISIBLE);
        }
        updateAnnouncementIcon();
    }

    private void updateMediaView() {
        ((TextView) findViewById(ViewIds.upload_tv_pic)).setText(String.valueOf(medias.size()));
        // With no media the picture shows the add icon; otherwise it shows the thumbnail of the
        // first item only, while the count label shows how many there are.
        if (medias.isEmpty()) {
            ((android.widget.ImageView) findViewById(ViewIds.upload_imv_picture)).setImageResource(R.drawable.ic_action_add);
        } else {
            UiUtils.INSTANCE.loadMediaThumbnail(this, findViewById(ViewIds.upload_imv_picture), medias.get(0), false, true);
        }
    }

    private void updateTags() {
        // Names are joined with ", " for display and ids with "," for the tag, so children Ann (5)
        // and Bo (7) show "Ann, Bo" with tag "5,7"; no children show the not-tagged text with tag
        // "".
        ArrayList<UserEntity> children = UserListHolder.users;
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        if (children != null) {
            for (UserEntity child : children) {
                if (names.length() > 0) {
                    names.append(", ");
                    ids.append(",");
                }
                names.append(child.getName());
                ids.append(child.getId());
            }
        }
        CustomClickTextView tag = findViewById(ViewIds.upload_tv_tag);
        tag.setText(names.length() == 0 ? getString(R.string.not_tagged) : names.toString());
        tag.setTag(ids.toString());
        StringBuilder staffNames = new StringBuilder();
        if (staffs != null) {
            for (UserEntity staff : staffs) {
                if (staffNames.length() > 0) staffNames.append(", ");
                staffNames.append(staff.getName());
            }
        }
        setText(ViewIds.upload_tv_staff, staffNames.toString());
        setText(ViewIds.upload_tv_kbc, outcomes(learningOutcomeTags));
        setText(ViewIds.upload_tv_7_pillars, outcomes(pillars));
        setText(ViewIds.upload_tv_hash_tag, outcomes(hashTags));
        setText(ViewIds.upload_tv_child_goal, outcomes(childGoals));
        StringBuilder programNames = new StringBuilder();
        if (programs != null) {
            for (DiaryEntity program : programs) {
                if (programNames.length() > 0) programNames.append(", ");
                programNames.append(program.getTitle());
            }
        }
        setText(ViewIds.upload_tv_program, programNames.toString());
        // The related post is shown only as tagged or blank, never by its id.
        setText(ViewIds.upload_tv_related, relatedId.isEmpty() ? "" : getString(R.string.tagged));
        // Concatenating the seven strings gives an empty result only when every one of them is
        // empty.
        boolean tagged = !(learningIds + nqsIds + theoristIds + principles + devMilestoneIds + mtopOutcomeIds + kindyOutcomes).isEmpty();
        setText(ViewIds.upload_tv_tagging, tagged ? getString(R.string.tagged) : "");
    }

    private static String outcomes(List<OutcomeEntity> list) {
        StringBuilder out = new StringBuilder();
        if (list != null) {
            for (OutcomeEntity entity : list) {
                if (out.length() > 0) out.append(", ");
                // Each entry shows its outcome text, or its tag when the outcome is null.
                out.append(entity.getOutcome() != null ? entity.getOutcome() : entity.getTag());
            }
        }
        return out.toString();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves every field unchanged and skips
        // the relabel below.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 102:
                learningIds = orEmpty(data.getStringExtra("intent_upload_tagging_learning"));
                nqsIds = orEmpty(data.getStringExtra("intent_upload_tagging_nqs"));
                theoristIds = orEmpty(data.getStringExtra("intent_upload_tagging_theorists"));
                principles = orEmpty(data.getStringExtra("intent_upload_tagging_principles"));
                devMilestoneIds = orEmpty(data.getStringExtra("intent_upload_tagging_milestones"));
                mtopOutcomeIds = orEmpty(data.getStringExtra("intent_upload_tagging_mtop"));
                kindyOutcomes = orEmpty(data.getStringExtra("intent_upload_tagging_qld"));
                aboriginalWays = (ArrayList<OutcomeEntity>) data.getSerializableExtra("intent_upload_tagging_aboriginal");
                phoenixCups = (ArrayList<OutcomeEntity>) data.getSerializableExtra("intent_upload_phoenix_cups");
                break;
            case 105:
                learningOutcomeTags = (ArrayList<OutcomeEntity>) data.getSerializableExtra("intent_tag_people");
                break;
            case 106:
                programs = (ArrayList<DiaryEntity>) data.getSerializableExtra("intent_program_for_upload");
                break;
            case 108:
                ArrayList<MediaEntity> picked = (ArrayList<MediaEntity>) data.getSerializableExtra("intent_injury_media");
                // A result without media keeps the current list; the media view is refreshed here
                // because updateTags does not touch it.
                if (picked != null) {
                    medias = picked;
                }
                updateMediaView();
                break;
            case 109:
                pillars = (ArrayList<OutcomeEntity>) data.getSerializableExtra("intent_tag_people");
                break;
            case 110:
                hashTags = (ArrayList<OutcomeEntity>) data.getSerializableExtra("intent_tag_people");
                break;
            case 111:
                relatedId = orEmpty(data.getStringExtra("intent_tag_people"));
                break;
            case 112:
                staffs = (ArrayList<UserEntity>) data.getSerializableExtra("intent_tag_people");
                // Tagging any staff forces the post private, and updateFilterVisibility then hides
                // and clears the announcement button; an empty or null staff result changes
                // neither.
                if (staffs != null && !staffs.isEmpty()) {
                    ((CheckBox) findViewById(ViewIds.upload_cb_private)).setChecked(true);
                    updateFilterVisibility();
                }
                break;
            case 113:
                childGoals = (ArrayList<OutcomeEntity>) data.getSerializableExtra("intent_tag_people");
                break;
            default:
                break;
        }
        // Every accepted result, including an unknown request code, relabels all rows from the
        // current fields.
        updateTags();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The send button: a post needs text or media; a staff post without tagged children is confirmed first. */
    @Override
    public void openTeldaDex() {
        // Text or at least one media item is enough; whitespace-only text with no media is
        // rejected.
        if (text(ViewIds.upload_edt_text).isEmpty() && medias.isEmpty()) {
            showToast(R.string.upload_empty_post);
            return;
        }
        // The tag is the comma separated id string set by updateTags, so an empty string means no
        // child is tagged.
        String childIds = String.valueOf(findViewById(ViewIds.upload_tv_tag).getTag());
        if (childIds.isEmpty()) {
            // Parents cannot post without a child, while staff are asked to confirm, and the
            // dialog's OK button goes to UploadConfirmClickListener instead of submitting
            // directly.
            if (UiUtils.INSTANCE.isParent()) {
                showToast(R.string.please_tag_a_child);
                return;
            }
            new AlertDialog.Builder(this)
                    .setMessage(R.string.upload_no_child_tagged)
                    .setPositiveButton(R.string.ok, new UploadConfirmClickListener(true, this))
                    .setNegativeButton(R.string.cancel, DismissDialogClickListener.instance)
                    .show();
            return;
        }
        submitUpload(this);
    }

    @Override
    public void hideKeyboardAndFinish() {
        // Routing through onBackPressed means a non-empty new post still asks before it is
        // discarded.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The discard prompt appears only for a new post that holds text or media; edits,
        // extensions and empty forms close at once.
        if (!isEdit && !isExtend && !(text(ViewIds.upload_edt_text).isEmpty() && medias.isEmpty())) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.upload_discard_post)
                    .setPositiveButton(R.string.ok, new UploadExitClickListener(this))
                    .setNegativeButton(R.string.cancel, DismissDialogClickListener.instance)
                    .show();
            return;
        }
        super.onBackPressed();
    }

    /** Uploads the media through FileUploadService; UploadResultListener then saves the post. */
    public static void submitUpload(UploadActivity activity) {
        UploadPresenter presenter = activity.getViewModel();
        // The presenter's draft flag is reset before each submission.
        presenter.draftSaved = false;
        ArrayList<UserEntity> children = UserListHolder.users;
        StringBuilder names = new StringBuilder();
        if (children != null) {
            for (UserEntity child : children) {
                // Names are joined with a bare comma here, unlike the ", " used on the tag label.
                if (names.length() > 0) names.append(",");
                names.append(child.getName());
            }
        }
        String childIds = String.valueOf(activity.findViewById(ViewIds.upload_tv_tag).getTag());
        String title = activity.text(ViewIds.upload_edt_post_title);
        // The array is positional, so reordering or inserting an entry shifts every later value
        // for its receiver; the post title appears both as its own variable and near the end.
        String[] fields = new String[]{
                activity.text(ViewIds.upload_edt_text),
                names.toString(),
                childIds,
                activity.learningIds,
                activity.portfolio,
                activity.nqsIds,
                activity.text(ViewIds.upload_edt_title),
                activity.text(ViewIds.upload_edt_date),
                activity.text(ViewIds.upload_edt_start),
                activity.text(ViewIds.upload_edt_end),
                activity.text(ViewIds.upload_edt_observation),
                activity.text(ViewIds.upload_edt_evaluation),
                activity.text(ViewIds.upload_edt_where_to_next),
                activity.text(ViewIds.upload_edt_follow_up_date),
                activity.theoristIds,
                activity.devMilestoneIds,
                activity.principles,
                activity.mtopOutcomeIds,
                activity.kindyOutcomes,
                title,
                activity.relatedId
        };
        // Only an edit with a loaded post sends its id; new and extended posts pass null.
        String postId = activity.isEdit && activity.editMedia != null ? activity.editMedia.getId() : null;
        boolean isPrivate = ((CheckBox) activity.findViewById(ViewIds.upload_cb_private)).isChecked();
        boolean noCommenting = ((CheckBox) activity.findViewById(ViewIds.upload_cb_comment_off)).isChecked();
        boolean announcement = activity.findViewById(ViewIds.toolbar_btn_filter).isSelected();
        UploadResultListener listener = new UploadResultListener(presenter, postId,
                activity.text(ViewIds.upload_edt_calendar), isPrivate, announcement, activity.saveAsDraft, noCommenting,
                activity.phoenixCups, activity.aboriginalWays, activity.hashTags, activity.pillars,
                activity.learningOutcomeTags, activity.staffs, activity.programs, activity.childGoals, fields);
        // The dialog is added before the upload begins, so progress reports can reach it through
        // onProgress.
        activity.loadingDialog.show(activity.getSupportFragmentManager(), "");
        new MediaUploader().upload(activity, activity.medias, listener, childIds, "");
    }

    @Override
    public void onPostResult(boolean success, String message) {
        // Any exception from dismissing is swallowed so the outcome below is still handled.
        try {
            loadingDialog.dismiss();
        } catch (Exception ignored) {
        }
        if (success) {
            // Saved draft text is cleared only for a new post, the only kind onStop saves.
            if (!isEdit && !isExtend) {
                getViewModel().clearDrafts();
            }
            showToast(R.string.msg_post_success);
            // The caller gets RESULT_OK only on success; a failure keeps the screen and its form
            // open for another try.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(R.string.upload_fails);
        }
    }

    @Override
    public void onProgress(int progress) {
        // Progress is ignored unless the dialog is currently added.
        if (loadingDialog.isAdded()) {
            loadingDialog.updateProgress(progress);
        }
    }
}
