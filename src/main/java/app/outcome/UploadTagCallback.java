/*
 * Retrofit callback for an upload-tag request that prepares the result for display. On a non-null
 * body it groups the entity by the given group names. Then, each behind its own preference flag,
 * it builds an eight-entry list for setAboriginalWays and a five-entry list with icons for
 * setPhoenixCups, marks the entries that match earlier selections, and attaches the lists before
 * calling showUploadTag. The progress dialog is dismissed after every response and every failure.
 */
package app.outcome;

import android.content.Context;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UploadTagEntity;
import au.com.dortelio.kindalin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.auth.AppPrefs;
import app.mvvm.BaseView;
import app.network.BaseCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class UploadTagCallback extends BaseCallback<UploadTagEntity> {
    /**
     * Group names passed to groupData on each successful response.
     */
    public final String[] groupNames;

    public final Context context;

    /**
     * Earlier selections, matched by getOutcome against the eight built entries. Null or empty
     * means no entry is marked.
     */
    public final List<OutcomeEntity> aboriginalSelected;

    /**
     * Earlier selections, matched the same way against the five built cup entries.
     */
    public final List<OutcomeEntity> phoenixSelected;

    public final LearningOutcomePresenter presenter;

    public UploadTagCallback(String[] names, Context context, List<OutcomeEntity> list,
                             List<OutcomeEntity> phoenixList, LearningOutcomePresenter learningOutcomePresenter) {
        this.groupNames = names;
        this.context = context;
        this.aboriginalSelected = list;
        this.phoenixSelected = phoenixList;
        this.presenter = learningOutcomePresenter;
    }

    /**
     * The base handling runs first, then the dialog is dismissed so a failed request does not
     * leave it showing.
     */
    @Override
    public void onFailure(Call<UploadTagEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        BaseView baseView = (LearningOutcomeView) this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<UploadTagEntity> call, Response<UploadTagEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A null body skips all preparation and showUploadTag, leaving only the dialog dismissal
        // below.
        if (response.body() != null) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            UploadTagEntity uploadTagEntity = (UploadTagEntity) body;
            String[] names = this.groupNames;
            // A copy of the array is passed, so groupData cannot change the contents of this
            // callback's groupNames.
            uploadTagEntity.groupData(Arrays.copyOf(names, names.length));
            // Retrofit's body() returns the same stored object on each call, so this is the entity
            // that was just grouped.
            UploadTagEntity uploadTagEntity2 = response.body();
            // The flag is read on each response with a default of false, so the list is added only
            // when the preference is set to true.
            if (AppPrefs.getBoolean("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", false)) {
                ArrayList arrayList = new ArrayList();
                // The entries are built fresh on every response, so selection marks from an
                // earlier response never carry over.
                arrayList.add(new OutcomeEntity(this.context.getString(R.string.boomerang_story_sharing)));
                arrayList.add(new OutcomeEntity(this.context.getString(R.string.boomerang_learning_map)));
                arrayList.add(new OutcomeEntity(this.context.getString(R.string.boomerang_non_verbal)));
                arrayList.add(new OutcomeEntity(this.context.getString(R.string.boomerang_sym_and_image)));
                arrayList.add(new OutcomeEntity(this.context.getString(R.string.boomerang_land_links)));
                arrayList.add(new OutcomeEntity(this.context.getString(R.string.boomerang_non_linear)));
                arrayList.add(new OutcomeEntity(this.context.getString(R.string.boomerang_deconstruct)));
                arrayList.add(new OutcomeEntity(this.context.getString(R.string.boomerang_community)));
                List<OutcomeEntity> list = this.aboriginalSelected;
                // Each earlier selection marks at most the first built entry whose getOutcome is
                // equal. For example, two selections with the same outcome mark one entry, and a
                // selection with no equal entry marks nothing.
                if (!(list == null || list.isEmpty())) {
                    for (OutcomeEntity outcomeEntity : this.aboriginalSelected) {
                        Iterator it = arrayList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            OutcomeEntity outcomeEntity2 = (OutcomeEntity) it.next();
                            if (Intrinsics.areEqual(outcomeEntity.getOutcome(), outcomeEntity2.getOutcome())) {
                                outcomeEntity2.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                if (uploadTagEntity2 != null) {
                    uploadTagEntity2.setAboriginalWays(arrayList);
                }
            }
            if (AppPrefs.getBoolean("PREF_CONFIG_PHOENIX_CUP", false)) {
                // Each cup entry is built from a title string, a description string and a drawable
                // resource id, in a fixed order of five.
                ArrayList arrayList2 = new ArrayList();
                String string = this.context.getString(R.string.cup_mastery);
                String string2 = this.context.getString(R.string.cup_mastery_des);
                Intrinsics.checkNotNullExpressionValue(string2, "ctx.getString(R.string.cup_mastery_des)");
                arrayList2.add(new OutcomeEntity(string, string2, R.drawable.ic_cup_mastery));

                String string3 = this.context.getString(R.string.cup_safety);
                String string4 = this.context.getString(R.string.cup_safety_des);
                Intrinsics.checkNotNullExpressionValue(string4, "ctx.getString(R.string.cup_safety_des)");
                arrayList2.add(new OutcomeEntity(string3, string4, R.drawable.ic_cup_safety));

                String string5 = this.context.getString(R.string.cup_freedom);
                String string6 = this.context.getString(R.string.cup_freedom_des);
                Intrinsics.checkNotNullExpressionValue(string6, "ctx.getString(R.string.cup_freedom_des)");
                arrayList2.add(new OutcomeEntity(string5, string6, R.drawable.ic_cup_freedom));

                String string7 = this.context.getString(R.string.cup_connection);
                String string8 = this.context.getString(R.string.cup_connection_des);
                Intrinsics.checkNotNullExpressionValue(string8, "ctx.getString(R.string.cup_connection_des)");
                arrayList2.add(new OutcomeEntity(string7, string8, R.drawable.ic_cup_connection));

                String string9 = this.context.getString(R.string.cup_fun);
                String string10 = this.context.getString(R.string.cup_fun_des);
                Intrinsics.checkNotNullExpressionValue(string10, "ctx.getString(R.string.cup_fun_des)");
                arrayList2.add(new OutcomeEntity(string9, string10, R.drawable.ic_cup_fun));

                List<OutcomeEntity> list2 = this.phoenixSelected;
                if (!(list2 == null || list2.isEmpty())) {
                    // Matched the same way as the list above: the first equal getOutcome wins, and
                    // unmatched selections are ignored.
                    for (OutcomeEntity outcomeEntity2 : this.phoenixSelected) {
                        Iterator it2 = arrayList2.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            OutcomeEntity outcomeEntity3 = (OutcomeEntity) it2.next();
                            if (Intrinsics.areEqual(outcomeEntity2.getOutcome(), outcomeEntity3.getOutcome())) {
                                outcomeEntity3.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                if (uploadTagEntity2 != null) {
                    uploadTagEntity2.setPhoenixCups(arrayList2);
                }
            }
            // Shown only after both optional lists are attached, so the view receives the complete
            // entity.
            LearningOutcomeView learningOutcomeView = (LearningOutcomeView) this.presenter.view;
            if (learningOutcomeView != null) {
                learningOutcomeView.showUploadTag(response.body());
            }
        }
        // The dialog is dismissed after showUploadTag, and also when the body is null, so it
        // closes on every response.
        BaseView baseView = (LearningOutcomeView) this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}
