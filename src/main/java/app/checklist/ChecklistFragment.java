/*
 * Loads one checklist for a date from the data API and shows its items in a RecyclerView through
 * ChecklistAdapter. Its answers are submitted as a plain update, a sign-off or a "cannot complete"
 * note. Each submission first starts FileUploadService with the chosen media and waits on an
 * UploadResultReceiver; only a successful finish leads to an updateChecklist request built from
 * the adapter's items. Fields carry state between these steps: checklistId comes from showItem,
 * medias from the media screen's result, and the cancel flags are set when the upload dialog is
 * dismissed.
 */
package app.checklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.auth.AppPrefs;
import app.auth.PreferenceReader;
import app.mvvm.BaseView;
import app.mvvm.ui.BaseFragment2;
import app.network.DataApiClient;
import app.upload.UploadResultReceiver;
import app.widget.loading.LoadingDialog;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.MediaView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

/**
 * Shows a checklist and uploads its answers, media and sign-off.
 */

public final class ChecklistFragment
        extends BaseFragment2<ChecklistView, ChecklistPresenter>
        implements ChecklistView, ChecklistAdapter.ValueChangedListener {
    public static final int INITIAL_VALUE = 0;
    /**
     * signedOff becomes true in showItem for an already signed-off checklist and in onSubmitted,
     * after which onValueChanged no longer re-enables the sign-off button; uploadCancelled is
     * reset at the start of every upload.
     */
    public boolean signedOff, uploadCancelled;
    public ChecklistAdapter mAdapter;
    /**
     * Null until a result for request 108 arrives; it is passed to the upload service as-is.
     */
    public List<MediaEntity> medias;
    /**
     * checklistId is filled by showItem and sent as "Id"; checkDate is read in
     * setToolbarListeners, so reloadChecklist queries with an empty date unless that method has
     * run first.
     */
    public String checklistId = "", checkDate = "";
    public LoadingDialog uploadDialog;
    public boolean noteDialogDismissed;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_checklist;
    }

    @Override
    public void setToolbarListeners() {
        super.setToolbarListeners();
        // The check button starts hidden and is shown by updateToolbarButtons(true) once a
        // checklist that is not signed off is loaded.
        rootView.findViewById(R.id.toolbar_btn_right).setVisibility(View.INVISIBLE);
        ((ImageButton) rootView.findViewById(R.id.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((ImageButton) rootView.findViewById(R.id.toolbar_btn_right)).setImageResource(R.drawable.ic_action_check);


        checkDate = requireArguments().getString("BUNDLE_CHECK_LIST_DATE", "");
        // For a type argument "Safety" the title is "Safety - " followed by the date string; a
        // missing type leaves just " - " and the date.
        String title = String.format("%s - %s", requireArguments().getString("BUNDLE_CHECK_LIST_TYPE", ""), checkDate);
        ((CustomTextView) rootView.findViewById(R.id.toolbar_txt_title)).setText(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 108 is handled; the returned list replaces medias and its
        // size becomes the media count, or zero when the extra is absent.
        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            medias = (List<MediaEntity>) data.getSerializableExtra("intent_injury_media");
            if (medias != null) {
                ((CustomClickTextView) rootView.findViewById(R.id.checklist_tv_media)).setText(String.valueOf(medias.size()));
            } else {
                ((CustomClickTextView) rootView.findViewById(R.id.checklist_tv_media)).setText(R.string.zero);
            }
        }
    }

    /**
     * Shows or hides the submission controls together; showItem calls it with true for an open
     * checklist and onSubmitted with false after a sign-off.
     */
    public void updateToolbarButtons(boolean visible) {
        if (visible) {
            rootView.findViewById(R.id.toolbar_btn_right).setVisibility(View.VISIBLE);

            BaseActivity activity = getBaseActivity();
            // Only the tablet variant of layout_tablet contains a view with this id
            if (LayoutInflater.from(activity).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null) {
                rootView.findViewById(R.id.toolbar_tv_portfolio).setVisibility(View.VISIBLE);
                ((CustomTextView) rootView.findViewById(R.id.toolbar_tv_portfolio)).setText(R.string.cannot_complete);
            } else {
                rootView.findViewById(R.id.toolbar_btn_filter).setVisibility(View.VISIBLE);
                ((ImageButton) rootView.findViewById(R.id.toolbar_btn_filter)).setImageResource(R.drawable.ic_action_close);
            }
        } else {
            // The check button keeps its space with INVISIBLE while the two note controls collapse
            // with GONE.
            rootView.findViewById(R.id.toolbar_btn_right).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.toolbar_btn_filter).setVisibility(View.GONE);
            rootView.findViewById(R.id.toolbar_tv_portfolio).setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress dialog still showing, such as the one reloadChecklist opens, when
        // the fragment comes back to the foreground.
        dismissProgressDialog();
    }

    @Override
    public void initViews() {
        // Runs before reloadChecklist, which shows progress only when the presenter's view is
        // non-null.
        attachView(this);
        uploadDialog = new LoadingDialog();
        // Both flags are set so the service can stop and a later success callback skips sending
        // the report; uploadChecklist clears both before each new upload.
        Objects.requireNonNull(uploadDialog).dismissListener = dialog -> {
            uploadCancelled = true;
            FileUploadService.cancelRequested = true;
        };

       // A sign-off submits with no note; the button's enabled state is driven by onValueChanged
       // and by showItem.
       rootView.findViewById(R.id.checklist_btn_sign_off).setOnClickListener(v -> uploadChecklist(true, null));
        rootView.findViewById(R.id.checklist_rl_media).setOnClickListener(new EditMediaClickListener(this));
        rootView.findViewById(R.id.toolbar_tv_portfolio).setOnClickListener(v -> showNoteDialog());

        // Both controls open the same note dialog because updateToolbarButtons makes only one of
        // them visible.
        rootView.findViewById(R.id.toolbar_btn_filter).setOnClickListener(v -> showNoteDialog());
        BaseActivity activity = getBaseActivity();
        RecyclerView checklistRecyclerView = rootView.findViewById(R.id.checklist_recycler_view);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(activity, RecyclerView.VERTICAL, false);
        if (checklistRecyclerView != null) {
            checklistRecyclerView.setHasFixedSize(false);
            checklistRecyclerView.setLayoutManager(layoutManager);
        }
        reloadChecklist();
    }

    /**
     * Reads the checklist id argument and the centre, user and token preferences, falling back to
     * "" whenever the preferences object or a stored value is null, then enqueues the fetch whose
     * callback hands the result to the presenter.
     */
    public void reloadChecklist() {
        final String checkListId = requireArguments().getString("BUNDLE_CHECK_LIST_ID", "");
        ChecklistPresenter presenter = getViewModel();
        BaseView view = presenter.view;
        if (view != null) {
            view.showProgressDialog();
        }
        ApiService apiService = new DataApiClient().dataApi;
        SharedPreferences centrePreferences = AppPrefs.preferences;
        String centreId;
        // The assignment inside the condition runs only when preferences exist, so a null stored
        // value still ends as "".
        if (centrePreferences == null || (centreId = centrePreferences.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPreferences = AppPrefs.preferences;
        String userId;
        if (userPreferences == null || (userId = userPreferences.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        String token = "";
        SharedPreferences tokenPreferences = AppPrefs.preferences;
        if (tokenPreferences != null) {
            String storedToken = tokenPreferences.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }
        // Arguments go in the order centre, user, token, checklist id, date.
        apiService.getChecklistsByDate(centreId, userId, token, checkListId, checkDate).enqueue(new ChecklistFetchCallback(presenter));
    }

    @Override
    public Class<ChecklistPresenter> getPresenterClass() {
        return ChecklistPresenter.class;
    }

    /**
     * Collects a "cannot complete" reason and submits it as a non-sign-off update.
     */
    public void showNoteDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getBaseActivity());
        final View dialogView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_edit_child_note, null);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setView(dialogView);
        ((CustomTextView) dialogView.findViewById(R.id.dialog_child_note_lb_title)).setText(R.string.cannot_complete);
        ((CustomEditText) dialogView.findViewById(R.id.dialog_child_note_edt)).setHint(R.string.cannot_complete_hint);
        final AlertDialog dialog = alertDialogBuilder.create();

        dialogView.findViewById(R.id.dialog_child_note_btn_ok).setOnClickListener(v -> {

            String note = ((CustomEditText) dialogView.findViewById(R.id.dialog_child_note_edt)).getText().toString();
            // Only an exactly empty note is rejected, leaving the dialog open with the hint as a
            // toast; a note of spaces passes.
            if (note.equals("")) {
                showToast(R.string.cannot_complete_hint);
                return;
            }

            dialog.dismiss();

            // Sent as CannotComplete with isSignOff false, so the checklist is not signed off.
            uploadChecklist(false, note);

        });

        dialog.show();

    }

    @Override
    public void onSubmitted(boolean isSignOff) {

        if (isSignOff) {
            signedOff = true;
            rootView.findViewById(R.id.checklist_btn_sign_off).setEnabled(false);
            rootView.findViewById(R.id.checklist_btn_sign_off).invalidate();
            showToast(R.string.checklist_signed_off);
            updateToolbarButtons(false);
            dismissProgressDialog();
        } else {
            showToast(R.string.checklist_updated);
        }
    }

    @Override
    public void onValueChanged(boolean isFinished) {

        if (signedOff) {
            return;
        }

        rootView.findViewById(R.id.checklist_btn_sign_off).setEnabled(isFinished);
        rootView.findViewById(R.id.checklist_btn_sign_off).invalidate();

    }

    @Override
    public void showItem(@Nullable ChecklistEntity item) {
        if (item == null) {
            return;
        }

        // Kept for the "Id" field of later submissions.
        checklistId = item.getId();

        // Counts as signed off only when the status is exactly "SignedOff" and the sign-off list
        // has an entry; the first entry gives text like "Sign Off: <staff> (<day> 09:30AM)", and a
        // missing date prints "null".
        if ("SignedOff".equals(item.getStatus()) && item.getSignOff() != null && !item.getSignOff().isEmpty()) {
            signedOff = true;
            rootView.findViewById(R.id.checklist_btn_sign_off).setEnabled(false);
            BaseEntity.DateEntity dateAdded = item.getSignOff().get(0).getDateAdded();
            ((CustomClickTextView) rootView.findViewById(R.id.checklist_btn_sign_off)).setText(String.format("Sign Off: %s (%s)",
                    item.getSignOff().get(0).getStaffName(),
                    dateAdded == null ? null : dateAdded.getDateString("yyyy-MM-dd hh:mma")
            ));
        } else {
            updateToolbarButtons(true);
        }

        // The media view stays hidden when the checklist has no media URL.
        if (!TextUtils.isEmpty(item.getMediaUrl())) {
            rootView.findViewById(R.id.checklist_media_view).setVisibility(View.VISIBLE);
            ((MediaView) rootView.findViewById(R.id.checklist_media_view)).setMedia(getBaseActivity(), item.getMediaUrl());
        }

        // A new adapter replaces the old one on every showItem, with this fragment as its change
        // listener.
        mAdapter = new ChecklistAdapter(item.getChecklist(), this);
        ((RecyclerView) rootView.findViewById(R.id.checklist_recycler_view)).setAdapter(mAdapter);

    }

    @Override
    public void showItems(List<ChecklistEntity> items) {

    }


    @Override
    public void hideProgress() {
        try {
            Objects.requireNonNull(uploadDialog).dismiss();
        } catch (Exception e) {
        }
    }

    public void uploadChecklistIfReady() {
        // Skips submitting when the adapter holds no items; mAdapter itself must already be set by
        // showItem.
        if (mAdapter.adapterItems == null || mAdapter.adapterItems.isEmpty()) {
            return;
        }

        uploadChecklist(false, null);
    }

    public void uploadChecklist(boolean isSignOff, String cannotComplete) {
        // Avoids showing the same dialog fragment twice when a submission starts while one is
        // still visible.
        if(!uploadDialog.isAdded())
            Objects.requireNonNull(uploadDialog).show(getChildFragmentManager(), "");
        uploadCancelled = false;

        UploadResultReceiver.UploadCallback uploadReceiver = new UploadResultReceiver.UploadCallback() {
            @Override
            public void onUploadResult(int resultCode, Bundle resultData) {
                // A missing result bundle is treated as a failed upload.
                if (resultData == null) {
                    showToast(R.string.injury_report_media_fails);
                    hideProgress();
                    return;
                }

                // 200 carries upload progress and 201 the final result; any other code is ignored.
                switch (resultCode) {
                    case 200: {
                        final int progress = resultData.getInt("intent_upload_service_progress");
                        Objects.requireNonNull(uploadDialog).updateProgress(progress);
                        break;
                    }
                    case 201: {
                        final boolean success = resultData.getBoolean("intent_upload_service_success");

                        if (success) {
                            // A success that arrives after the dialog was dismissed only closes
                            // progress, so no report is sent.
                            if (uploadCancelled) {
                                hideProgress();
                                return;
                            }

                            final String mediaUrl = resultData.getString("intent_upload_service_media_url");

                            ChecklistPresenter presenter = getViewModel();
                            List<?> items = mAdapter.adapterItems;
                            JsonObject object = new JsonObject();
                            object.addProperty("Id", checklistId);
                            object.addProperty("Token", PreferenceReader.getUserToken());
                            object.addProperty("UserId", PreferenceReader.getUserId());
                            object.addProperty("CentreId", PreferenceReader.getCentreId());
                            // MediaUrl and CannotComplete are added only when non-empty, so a
                            // plain update sends neither.
                            if (!TextUtils.isEmpty(mediaUrl)) {
                                object.addProperty("MediaUrl", mediaUrl);
                            }
                            if (!TextUtils.isEmpty(cannotComplete)) {
                                object.addProperty("CannotComplete", cannotComplete);
                            }
                            // Gson serialises the adapter items by reflection into the "Checklist"
                            // array.
                            object.add("Checklist", new Gson().toJsonTree(items));
                            if (isSignOff) {
                                // SignOffName is present only for a sign-off, marking the request
                                // as one.
                                object.addProperty("SignOffName", PreferenceReader.getFullName());
                            }
                            JsonObject body = new JsonObject();
                            // The server expects the report wrapped under "checklistReport".
                            body.add("checklistReport", object);
                            new DataApiClient().dataApi.updateChecklist(body).enqueue(new SubmitCallback(presenter, isSignOff));
                            return;

                        } else {
                            showToast(R.string.injury_report_media_fails);
                            hideProgress();
                        }

                    }
                }
            }
        };

        new DecimalFormat("#.##");
        Context context = getBaseActivity();
        // Cleared before starting so a cancel from an earlier upload does not stop this one.
        FileUploadService.cancelRequested = false;
        // A Handler made without a Looper uses the calling thread's, so the callback runs on the
        // UI thread that started the upload.
        UploadResultReceiver receiver = new UploadResultReceiver(new Handler());
        receiver.callback = uploadReceiver;
        Intent intent = new Intent(context, FileUploadService.class);
        intent.putExtra("intent_upload_service_ids", "");
        intent.putExtra("intent_upload_service_sub_folder", "");
        intent.putExtra("intent_upload_service_receiver", receiver);
        // Passed even when null, when no media result has arrived.
        intent.putExtra("intent_upload_service_medias", (Serializable) medias);
        intent.putExtra("intent_upload_service_need_alias", true);
        context.startService(intent);
    }

}
