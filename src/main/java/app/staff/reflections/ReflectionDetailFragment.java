/*
 * Shows one staff reflection that arrives as a serialized ReflectionEntity under
 * "BUNDLE_REFLECTION_DETAIL". initViews fills the title, type, date, text, feedback and a draft
 * marker, then shows or hides the media and team member sections depending on whether they have
 * data. Work that needs laid-out sizes is posted to the root view. A progress dialog is shown just
 * before ReflectionDetailSetup is posted, and hideLoading is what dismisses it. The toolbar shows
 * the staff reflections title and a back button, and its right button is hidden.
 */
package app.staff.reflections;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.mvvm.ui.BaseFragment;
import app.reflection.addreflection.MemberAdapter;
import app.resources.ViewIds;

import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.MediaView;

import java.util.List;

/**
 * One staff reflection (opened from the staff reflections list with "BUNDLE_REFLECTION_DETAIL"): title, type, date,
 * text, manager's feedback, media, team members and the tags it carries.
 */
public final class ReflectionDetailFragment extends BaseFragment {
    public MemberAdapter mMemberAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reflection_detail;
    }

    @Override
    public void setToolbarListeners() {
        super.setToolbarListeners();
        // getView() is used without a null check, so this must run only once the fragment's view
        // exists.
        View view = getView();
        ((CustomTextView) view.findViewById(ViewIds.toolbar_txt_title)).setText(R.string.staff_reflections);
        ((ImageButton) view.findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        // INVISIBLE rather than GONE keeps the button's space in the toolbar layout.
        view.findViewById(ViewIds.toolbar_btn_right).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onToolbarLeftClick() {
        setProgressVisible(false);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        ReflectionEntity reflection = arguments == null ? null
                : (ReflectionEntity) arguments.getSerializable("BUNDLE_REFLECTION_DETAIL");
        // Without arguments or the entity, the screen keeps its layout defaults, and no progress
        // dialog is shown.
        if (reflection == null) {
            return;
        }
        View view = getView();
        ((CustomTextView) view.findViewById(ViewIds.reflection_detail_tv_title)).setText(reflection.getTitle());
        ((CustomTextView) view.findViewById(ViewIds.reflection_detail_tv_type)).setText(reflection.getReflectionType());
        ((CustomTextView) view.findViewById(ViewIds.reflection_detail_tv_date))
                .setText(reflection.getDateAdded().getDateString("MMM dd, yyyy"));
        ((CustomTextView) view.findViewById(ViewIds.reflection_detail_tv_reflection)).setText(reflection.getReflection());
        ((CustomTextView) view.findViewById(ViewIds.reflection_detail_tv_feedback)).setText(reflection.getManagersFeedback());
        ((ImageView) view.findViewById(ViewIds.reflection_details_imv_draft))
                .setVisibility(reflection.getDraft() ? View.VISIBLE : View.GONE);
        String mediaUrls = reflection.getMediaUrls();
        // Both null and "" count as no media, but a blank string such as " " still counts as
        // media.
        boolean hasMedia = mediaUrls != null && mediaUrls.length() != 0;
        view.findViewById(ViewIds.reflection_detail_lb_media).setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        MediaView mediaView = view.findViewById(ViewIds.reflection_detail_mv_media);
        mediaView.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        if (hasMedia) {
            // Called only when there is media, so the view gets a non-empty string and shows the
            // first URL of a comma separated list.
            mediaView.setMedia(getBaseActivity(), mediaUrls);
        }
        List<String> teamMembers = reflection.getTeamMembers();
        boolean hasMembers = teamMembers != null && !teamMembers.isEmpty();
        // Only the label's visibility is set here; the members themselves are left to the posted
        // TeamMembersSetup.
        view.findViewById(ViewIds.reflection_detail_lb_member).setVisibility(hasMembers ? View.VISIBLE : View.GONE);
        if (hasMembers) {
            // the member grid needs the laid-out width of the title
            view.post(() -> new TeamMembersSetup(this, reflection).accept(reflection));
        }
        // The dialog stays up after this method returns; nothing here dismisses it, so
        // ReflectionDetailSetup runs while it is showing.
        showProgressDialog();
        view.post(new ReflectionDetailSetup(this, reflection));
    }

    public final void hideLoading() {
        dismissProgressDialog();
    }
}
