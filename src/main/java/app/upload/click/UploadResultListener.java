/*
 * Handles messages from the background upload: result code 200 carries progress and 201 carries
 * the finish. On a successful finish it builds a JSON post from the captured fields, tag lists and
 * stored user preferences and wraps it under a posts key. It sends an update when a post id exists
 * and a new post otherwise, and PostUpdateCallback or MediaPostCallback reports the reply to the
 * presenter's view. A null bundle or a failed upload reports failure directly, and a set
 * draftSaved flag stops the request.
 */
package app.upload.click;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.network.BaseCallback;
import app.network.DataApiClient;
import app.upload.UploadResultReceiver.UploadCallback;
import app.auth.AppPrefs;
import app.auth.PreferenceReader;
import app.auth.UiUtils;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import app.text.util.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Every field is set once in the constructor and only read in onUploadResult, so the request
 * reflects what was handed over when the upload began.
 */
public final class UploadResultListener implements UploadCallback {
    public final boolean announcement;
    public final List<OutcomeEntity> aboriginalWays;
    /**
     * Sent as ChangeDate only when editing and only when non-empty.
     */
    public final String changeDate;
    public final List<OutcomeEntity> childrenGoals;
    public final List<OutcomeEntity> customTags;
    public final boolean draft;
    /**
     * Positional form values. onUploadResult always reads indexes 0 to 5, 14 to 20 and, for some
     * portfolios, 6 to 13, so the array needs at least 21 entries or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public final String[] fields;
    public final List<OutcomeEntity> koolKidz;
    /**
     * When true the post carries NoCommenting yes; when false the key is left out.
     */
    public final boolean noCommenting;
    public final List<OutcomeEntity> phoenixCups;
    /**
     * A non-null, non-empty postId marks an edit of an existing post; null or empty means a new
     * post.
     */
    public final String postId;
    /**
     * Supplies the view that gets progress and results, and the draftSaved flag that can cancel
     * the send.
     */
    public final UploadPresenter presenter;
    public final boolean privatePost;
    public final List<DiaryEntity> programs;
    public final List<OutcomeEntity> sevenPillars;
    public final List<UserEntity> staff;

    /**
     * Every list argument may be null, which the body treats like an empty list; elements inside
     * the lists must not yield null outcomes or tags.
     */
    public UploadResultListener(UploadPresenter uploadPresenter, String str, String str2, boolean z, boolean z2, boolean z3, boolean z4, List<OutcomeEntity> list, List<OutcomeEntity> list2, List<OutcomeEntity> list3, List<OutcomeEntity> list4, List<OutcomeEntity> list5, List<UserEntity> list6, List<DiaryEntity> list7, List<OutcomeEntity> list8, String[] strArr) {
        this.presenter = uploadPresenter;
        this.postId = str;
        this.changeDate = str2;
        this.privatePost = z;
        this.announcement = z2;
        this.draft = z3;
        this.noCommenting = z4;
        this.phoenixCups = list;
        this.aboriginalWays = list2;
        this.customTags = list3;
        this.sevenPillars = list4;
        this.koolKidz = list5;
        this.staff = list6;
        this.programs = list7;
        this.childrenGoals = list8;
        this.fields = strArr;
    }

    @Override
    public void onUploadResult(int i, Bundle bundle) {
        // z starts true and is cleared only on the new-post path when LinkTo is empty.
        boolean z = true;
        String string;
        // A null bundle is reported as a failed post with an empty message, whatever the result
        // code.
        if (bundle == null) {
            UploadView uploadView = this.presenter.view;
            if (uploadView != null) {
                uploadView.onPostResult(false, "");
                return;
            }
            return;
        }
        UploadView uploadView;
        // Result codes other than 200 (progress) and 201 (finish) are ignored without touching the
        // view.
        if (i != 200) {
            if (i != 201) {
                return;
            }
            // A false success flag skips the whole build and falls through to the failure report
            // at the end of this branch.
            if (bundle.getBoolean("intent_upload_service_success")) {
                // With draftSaved set, a finished upload sends nothing and tells the view nothing.
                if (!this.presenter.draftSaved) {
                    String string2 = null;
                    // URL and type of the uploaded media come from the bundle. A null URL is later
                    // sent as an empty string, while a null type becomes JSON null through Gson's
                    // addProperty.
                    String string3 = bundle.getString("intent_upload_service_media_url");
                    String string4 = bundle.getString("intent_upload_service_media_type");
                    UploadPresenter uploadPresenter = this.presenter;
                    String str = this.postId;
                    String str2 = this.changeDate;
                    boolean z2 = this.privatePost;
                    boolean z3 = this.announcement;
                    boolean z4 = this.draft;
                    boolean z5 = this.noCommenting;
                    List list = this.phoenixCups;
                    List list2 = this.aboriginalWays;
                    List list3 = this.customTags;
                    List list4 = this.sevenPillars;
                    List list5 = this.koolKidz;
                    List<UserEntity> list6 = this.staff;
                    List list7 = this.programs;
                    List list8 = this.childrenGoals;
                    String[] strArr = this.fields;
                    String[] copyOf = Arrays.copyOf(strArr, strArr.length);
                    // Edit mode is decided once here: postId "" or null gives a new post, "42"
                    // gives an update of post 42.
                    boolean z6 = str != null && str.length() != 0;
                    copyOf = Arrays.copyOf(copyOf, copyOf.length);
                    JsonObject newJsonChecked = TextHelper.newJsonChecked("pref_user_id", "preName", "", "defaultValue");
                    // Each preference read here falls back to an empty string when the preferences
                    // are not loaded yet and when the key is absent.
                    SharedPreferences sharedPreferences = AppPrefs.preferences;
                    if (sharedPreferences == null) {
                        string = null;
                    } else {
                        string = sharedPreferences.getString("pref_user_id", "");
                    }
                    if (string == null) {
                        string = "";
                    }
                    TextHelper.addJsonPropertyChecked(newJsonChecked, "UserId", string, "pref_user_tkn", "preName", "", "defaultValue");
                    SharedPreferences sharedPreferences2 = AppPrefs.preferences;
                    if (sharedPreferences2 != null) {
                        string2 = sharedPreferences2.getString("pref_user_tkn", "");
                    }
                    if (string2 == null) {
                        string2 = "";
                    }
                    newJsonChecked.addProperty("Token", string2);
                    // Fields 0 to 5 map to Post, Children, ChildrenIds, LearningOutcomes,
                    // Portfolio and Nqs. Portfolio is index 4, the same index the Observation
                    // check below reads.
                    newJsonChecked.addProperty("Post", copyOf[0]);
                    newJsonChecked.addProperty("Children", copyOf[1]);
                    newJsonChecked.addProperty("ChildrenIds", copyOf[2]);
                    newJsonChecked.addProperty("Portfolio", copyOf[4]);
                    newJsonChecked.addProperty("LearningOutcomes", copyOf[3]);
                    TextHelper.addJsonPropertyChecked(newJsonChecked, "Nqs", copyOf[5], "pref_centre_id", "preName", "", "defaultValue");
                    SharedPreferences sharedPreferences3 = AppPrefs.preferences;
                    string2 = sharedPreferences3 == null ? null : sharedPreferences3.getString("pref_centre_id", "");
                    if (string2 == null) {
                        string2 = "";
                    }
                    newJsonChecked.addProperty("CentreId", string2);
                    // PrivatePost is a JSON boolean, while NoCommenting and Draft below are sent
                    // as yes/no strings.
                    newJsonChecked.addProperty("PrivatePost", Boolean.valueOf(z2));
                    // Title is first set from field 19 but is replaced by field 6 for Observation
                    // and Follow Up portfolios, because a second addProperty with the same key
                    // overwrites the first.
                    newJsonChecked.addProperty("Title", copyOf[19]);
                    // Fields 14 to 18 fill the remaining outcome frameworks.
                    newJsonChecked.addProperty("Theorists", copyOf[14]);
                    newJsonChecked.addProperty("DevelopmentalMilestones", copyOf[15]);
                    newJsonChecked.addProperty("PrinciplesPractices", copyOf[16]);
                    newJsonChecked.addProperty("Mtop", copyOf[17]);
                    newJsonChecked.addProperty("KindyOutcomes", copyOf[18]);
                    // When programs exist, their ids and titles are joined with commas in the same
                    // order. For example, programs (3, Art) and (7, Music) give ProgramId 3,7 and
                    // Program Art,Music; with no programs both keys are empty strings.
                    if (true ^ (list7 == null || list7.isEmpty())) {
                        StringBuilder stringBuilder = new StringBuilder();
                        StringBuilder stringBuilder2 = new StringBuilder();
                        Iterator it = list7.iterator();
                        // string is reused as the separator: empty before the first program and a
                        // comma after it, so no comma leads or trails.
                        string = "";
                        while (it.hasNext()) {
                            DiaryEntity diaryEntity = (DiaryEntity) it.next();
                            stringBuilder.append(string);
                            stringBuilder.append(diaryEntity.getId());
                            stringBuilder2.append(string);
                            stringBuilder2.append(diaryEntity.getTitle());
                            string = ",";
                        }
                        newJsonChecked.addProperty("ProgramId", stringBuilder.toString());
                        newJsonChecked.addProperty("Program", stringBuilder2.toString());
                    } else {
                        newJsonChecked.addProperty("ProgramId", "");
                        newJsonChecked.addProperty("Program", "");
                    }
                    // Each category is added to the list returned by the previous addJsonList call
                    // and then passed under its own key. The order of these blocks therefore
                    // decides which values end up under which key, and moving a block changes the
                    // payload.
                    ArrayList arrayList = new ArrayList();
                    if (list6 != null) {
                        for (UserEntity id : list6) {
                            arrayList.add(id.getId());
                        }
                    }
                    arrayList = TextHelper.addJsonList(arrayList, newJsonChecked, "StaffId");
                    if (list2 != null) {
                        Iterator it2 = list2.iterator();
                        while (it2.hasNext()) {
                            OutcomeEntity outcomeEntity = (OutcomeEntity) it2.next();
                            String outcome = outcomeEntity.getOutcome();
                            // An OutcomeEntity with a null outcome throws NullPointerException
                            // here and aborts the whole post; the same holds for each outcome
                            // category below.
                            Intrinsics.checkNotNull(outcome);
                            arrayList.add(outcome);
                        }
                    }
                    arrayList = TextHelper.addJsonList(arrayList, newJsonChecked, "AboriginalWay");
                    if (list != null) {
                        Iterator it3 = list.iterator();
                        while (it3.hasNext()) {
                            OutcomeEntity outcomeEntity2 = (OutcomeEntity) it3.next();
                            String outcome2 = outcomeEntity2.getOutcome();
                            Intrinsics.checkNotNull(outcome2);
                            arrayList.add(outcome2);
                        }
                    }
                    arrayList = TextHelper.addJsonList(arrayList, newJsonChecked, "PhoenixCups");
                    if (list4 != null) {
                        Iterator it4 = list4.iterator();
                        while (it4.hasNext()) {
                            OutcomeEntity outcomeEntity3 = (OutcomeEntity) it4.next();
                            String outcome3 = outcomeEntity3.getOutcome();
                            Intrinsics.checkNotNull(outcome3);
                            arrayList.add(outcome3);
                        }
                    }
                    arrayList = TextHelper.addJsonList(arrayList, newJsonChecked, "SevenPillars");
                    if (list5 != null) {
                        Iterator it5 = list5.iterator();
                        while (it5.hasNext()) {
                            OutcomeEntity outcomeEntity4 = (OutcomeEntity) it5.next();
                            String outcome4 = outcomeEntity4.getOutcome();
                            Intrinsics.checkNotNull(outcome4);
                            arrayList.add(outcome4);
                        }
                    }
                    arrayList = TextHelper.addJsonList(arrayList, newJsonChecked, "KoolKidz");
                    if (list3 != null) {
                        Iterator it6 = list3.iterator();
                        while (it6.hasNext()) {
                            OutcomeEntity outcomeEntity5 = (OutcomeEntity) it6.next();
                            // Custom tags contribute their tag text rather than their outcome.
                            String tag = outcomeEntity5.getTag();
                            Intrinsics.checkNotNull(tag);
                            arrayList.add(tag);
                        }
                    }
                    arrayList = TextHelper.addJsonList(arrayList, newJsonChecked, "CustomTags");
                    if (list8 != null) {
                        Iterator it7 = list8.iterator();
                        while (it7.hasNext()) {
                            // Children goals contribute ids and are written directly with Gson as
                            // a JSON array, not through addJsonList.
                            arrayList.add(((OutcomeEntity) it7.next()).getId());
                        }
                    }
                    newJsonChecked.add("ChildrenGoals", new Gson().toJsonTree(arrayList));
                    // An exact, case-sensitive match on portfolio field 4; only these two
                    // portfolios send observation fields 6 to 13.
                    if (Intrinsics.areEqual(copyOf[4], "Observation") || Intrinsics.areEqual(copyOf[4], "Follow Up")) {
                        newJsonChecked.addProperty("Title", copyOf[6]);
                        newJsonChecked.addProperty("ObDate", copyOf[7]);
                        newJsonChecked.addProperty("ObStart", copyOf[8]);
                        newJsonChecked.addProperty("ObEnd", copyOf[9]);
                        newJsonChecked.addProperty("Observation", copyOf[10]);
                        newJsonChecked.addProperty("Evaluation", copyOf[11]);
                        newJsonChecked.addProperty("WhereToNext", copyOf[12]);
                        newJsonChecked.addProperty("FollowUpDate", copyOf[13]);
                    }
                    // Edits always send Id, LinkTo and Announcement, even when LinkTo is empty or
                    // Announcement is false.
                    if (z6) {
                        newJsonChecked.addProperty("Id", str);
                        newJsonChecked.addProperty("LinkTo", copyOf[20]);
                        newJsonChecked.addProperty("Announcement", Boolean.valueOf(z3));
                        if (!(str2 == null || str2.length() == 0)) {
                            newJsonChecked.addProperty("ChangeDate", str2);
                        }
                    } else {
                        // New posts send LinkTo only when field 20 is non-empty, and Announcement
                        // only when it is true.
                        if (copyOf[20].length() <= 0) {
                            z = false;
                        }
                        if (z) {
                            newJsonChecked.addProperty("LinkTo", copyOf[20]);
                        }
                        if (z3) {
                            newJsonChecked.addProperty("Announcement", Boolean.valueOf(true));
                        }
                    }
                    if (z5) {
                        newJsonChecked.addProperty("NoCommenting", "yes");
                    }
                    newJsonChecked.addProperty("MediaType", string4);
                    // isParent also chooses the Username source below: the full name for parents,
                    // the username otherwise.
                    newJsonChecked.addProperty("IsParent", Boolean.valueOf(UiUtils.INSTANCE.isParent()));
                    newJsonChecked.addProperty("Centre", PreferenceReader.getCentreName());
                    String str3 = "MediaUrl";
                    if (string3 == null) {
                        string3 = "";
                    }
                    newJsonChecked.addProperty(str3, string3);
                    newJsonChecked.addProperty("Username", UiUtils.INSTANCE.isParent() ? PreferenceReader.getFullName() : PreferenceReader.getUsername());
                    // Edits always carry Draft, as yes or no, while new posts carry it only as
                    // yes; a new non-draft post omits the key.
                    if (z6 || z4) {
                        newJsonChecked.addProperty("Draft", z4 ? "yes" : "no");
                    }
                    JsonObject jsonObject = new JsonObject();
                    // The request body wraps the post under a single posts key.
                    jsonObject.add("posts", newJsonChecked);
                    jsonObject.toString();
                    Intrinsics.checkNotNullParameter("Post", "tag");
                    if (!uploadPresenter.draftSaved) {
                        Call observable;
                        BaseCallback mediaPostCallback;
                        DataApiClient dataApiClient = new DataApiClient();
                        // Edits go to updatePost with PostUpdateCallback. New posts go to addPost
                        // with MediaPostCallback, which also forwards the server's result text as
                        // the message.
                        if (z6) {
                            observable = dataApiClient.dataApi.updatePost(jsonObject);
                            mediaPostCallback = new PostUpdateCallback(uploadPresenter);
                        } else {
                            observable = dataApiClient.dataApi.addPost(jsonObject);
                            mediaPostCallback = new MediaPostCallback(uploadPresenter);
                        }
                        // Retrofit's enqueue runs the call asynchronously, so the view hears about
                        // the outcome later, through the callback, after this method has returned.
                        observable.enqueue(mediaPostCallback);
                        return;
                    }
                    return;
                }
                return;
            }
            // Reached only when the upload finished with its success flag false.
            uploadView = this.presenter.view;
            if (uploadView != null) {
                uploadView.onPostResult(false, "");
            }
        } else {
            // Code 200 forwards the bundle's progress value to the view; the parameter i is reused
            // to hold it.
            i = bundle.getInt("intent_upload_service_progress");
            uploadView = this.presenter.view;
            if (uploadView != null) {
                uploadView.onProgress(i);
            }
        }
    }
}
