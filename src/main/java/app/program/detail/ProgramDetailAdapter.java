/*
 * Binds ProgramEntity.Program items as rows of a program's curriculum. Items whose checked flag is
 * set are drawn as group headers showing only the group title. The rest show category, learning
 * experience with web links, an optional completion checkbox, a role-dependent evaluation line and
 * a nested list of evaluation images. Each view holder wires the evaluate button and the row's
 * click area to listener objects given the adapter and that holder, and the hosting activity
 * doubles as the adapter's ItemActionListener.
 */
package app.program.detail;

import android.content.SharedPreferences;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.auth.AppPrefs;

import kotlin.text.StringsKt;

import app.text.util.TextHelper;

import java.util.List;

public final class ProgramDetailAdapter extends BaseRecyclerAdapter {
    /**
     * When true, the completion checkbox is shown and the front layout is left unselected; when
     * false, the checkbox is gone and the layout is drawn selected.
     */
    public final boolean selectable;
    /**
     * When true, hides the evaluation line for every user type.
     */
    public final boolean hideEvaluation;

    public ProgramDetailAdapter(boolean selectable, boolean hideEvaluation, List<ProgramEntity.Program> programs, BaseActivity act) {
        super();
        this.selectable = selectable;
        this.hideEvaluation = hideEvaluation;
        setContext(act);
        setItems(programs);
        // The activity must implement ItemActionListener, otherwise this cast throws
        // ClassCastException during construction.
        itemActionListener = (ItemActionListener) act;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
        Object adapterItem = adapterItems.get(position);
        ProgramEntity.Program program = (ProgramEntity.Program) adapterItem;
        // A checked item is a header: only the header text is shown, and the method returns before
        // any row content is bound.
        if (program.isChecked()) {
            programViewHolder.frontLayout.setSelected(true);
            programViewHolder.categoryText.setVisibility(View.GONE);
            programViewHolder.headerText.setVisibility(View.VISIBLE);
            programViewHolder.checkBox.setVisibility(View.GONE);
            programViewHolder.experienceText.setVisibility(View.GONE);
            programViewHolder.evaluationText.setVisibility(View.GONE);
            programViewHolder.headerText.setText(program.getGroupTitle());
            return;
        }
        programViewHolder.headerText.setVisibility(View.GONE);
        programViewHolder.categoryText.setVisibility(View.VISIBLE);
        programViewHolder.experienceText.setVisibility(View.VISIBLE);
        // 0 and 8 are View.VISIBLE and View.GONE.
        programViewHolder.checkBox.setVisibility(selectable ? 0 : 8);
        TextView evaluationText = programViewHolder.evaluationText;
        String userType = "";
        SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            String string = preferences.getString("pref_user_type", "");
            if (string != null) {
                userType = string;
            }
        }
        // an empty user type counts as a parent; only other users see the evaluation
        boolean isParentUser = userType.length() == 0 || StringsKt.equals(userType, "parent", true);
        int evaluationVisibility;
        // The evaluation line needs a non-parent user type, hideEvaluation false and non-empty
        // evaluation text. For example, type "Educator" with evaluation "Good" shows it, while
        // "PARENT" hides it because the comparison ignores case.
        if (!isParentUser && !hideEvaluation) {
            String evaluation = program.getEvaluation();
            if (evaluation == null || evaluation.length() == 0) {
                evaluationVisibility = 8;
            } else {
                evaluationVisibility = 0;
            }
        } else {
            evaluationVisibility = 8;
        }
        evaluationText.setVisibility(evaluationVisibility);
        // The selected state is the inverse of selectable, so rows without a checkbox get the
        // selected look.
        programViewHolder.frontLayout.setSelected(!selectable);
        programViewHolder.categoryText.setText(program.getCategory());
        programViewHolder.experienceText.setText(program.getLearningExperience());
        programViewHolder.checkBox.setChecked(program.getCompleted());
        // Fills the evaluation text as "<evaluation label>: <evaluation>" using the evaluation
        // string resource, even when the line is hidden.
        TextHelper.formatToTextView(new Object[]{getContext().getString(R.string.evaluation), program.getEvaluation()}, 2, "%s: %s",
                "java.lang.String.format(format, *args)", programViewHolder.evaluationText);
        // Runs after the experience text is set, since Linkify only turns URLs already present in
        // the text into links.
        Linkify.addLinks(programViewHolder.experienceText, Linkify.WEB_URLS);
        String evaluationMediaUrl = program.getEvaluationMediaUrl();
        List mediaUrls;
        if (evaluationMediaUrl == null) {
            mediaUrls = null;
        } else {
            // The stored value holds URLs separated by commas, e.g. "a.jpg,b.jpg" becomes two
            // image items; a null value hides the image list.
            mediaUrls = StringsKt.split(evaluationMediaUrl, new String[]{","}, false, 0);
        }
        if (mediaUrls == null || mediaUrls.isEmpty()) {
            programViewHolder.imageList.setVisibility(View.GONE);
        } else {
            programViewHolder.imageList.setVisibility(View.VISIBLE);
            // A new image adapter is built on every bind, replacing whatever the recycled holder's
            // list showed.
            programViewHolder.imageList.setAdapter(new EvaluationImageAdapter(getContext(), mediaUrls, program.getEvaluationMediaUrl()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflateLayout = TextHelper.inflateLayout(parent, "parent", R.layout.item_program_detail_program, parent, false);
        return new ProgramViewHolder(inflateLayout);
    }

    public final class ProgramViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView headerText;
        public final TextView categoryText;
        public final TextView experienceText;
        public final ConstraintLayout frontLayout;
        public final TextView evaluationText;
        public final RecyclerView imageList;
        public final TextView evaluateButton;

        public ProgramViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(ViewIds.item_program_detail_cb);
            headerText = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_header);
            categoryText = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_category);
            experienceText = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_experience);
            frontLayout = (ConstraintLayout) view.findViewById(ViewIds.item_program_detail_view_front);
            evaluationText = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_evaluation);
            imageList = (RecyclerView) view.findViewById(ViewIds.item_program_detail_rev_images);
            evaluateButton = (CustomClickTextView) view.findViewById(ViewIds.item_curriculum_btn_evaluation);
            // Both listeners are made once per holder, not per bind, and are handed the adapter
            // and the holder rather than a position.
            evaluateButton.setOnClickListener(new ProgramItemClickListener(ProgramDetailAdapter.this, this));
            view.findViewById(ViewIds.item_program_detail_view_click).setOnClickListener(new ProgramCheckBoxClickListener(ProgramDetailAdapter.this, this));
        }
    }
}
