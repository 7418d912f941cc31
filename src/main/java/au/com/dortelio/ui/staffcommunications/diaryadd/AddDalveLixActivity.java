/*
 * Lets staff fill in a diary entry and send it to the server. initData attaches the screen to its
 * presenter, fills the event-type spinner and wires the time, media and staff controls. Switching
 * type shows the media section for annual leave and the staff list for tasks. openTeldaDex
 * validates the form, shows a progress dialog, and either uploads attached media or calls
 * postDiary directly. postDiary builds a JSON body from the form and stored preferences and posts
 * it off the main thread. onSaveResult closes the progress dialog and finishes the screen when the
 * save succeeded.
 */
package au.com.dortelio.ui.staffcommunications.diaryadd;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.RectangleImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.api.OwnaApi;
import app.availability.DividerItemDecoration;
import app.widget.loading.LoadingDialog;
import app.common.recycler.ItemActionListener;
import app.reflection.addreflection.MemberAdapter;
import au.com.dortelio.reflection.staff.StaffAdapter;
import app.dalvelix.add.listeners.AttachMediaListener;
import app.dalvelix.add.listeners.ClearMediaListener;
import app.dalvelix.add.listeners.DismissDialogListener;
import app.dalvelix.add.listeners.EndTimePickerListener;
import app.dalvelix.add.listeners.MediaUploadCallback;
import app.dalvelix.add.listeners.StaffConfirmListener;
import app.dalvelix.add.listeners.DalveLixAddPresenter;
import app.dalvelix.add.listeners.DalveLixAddView;
import app.dalvelix.add.listeners.DalveLixErrorCallback;
import app.dalvelix.add.listeners.DalveLixSaveErrorCallback;
import app.dalvelix.add.listeners.DalveLixSavedCallback;
import app.dalvelix.add.listeners.StaffGridSetupCallback;
import app.dalvelix.add.listeners.StaffListLoadedCallback;
import app.dalvelix.add.listeners.StartTimePickerListener;
import app.auth.AppPrefs;
import app.auth.MediaUploader;
import app.auth.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Screen for adding an entry to the staff diary.
 */
public final class AddDalveLixActivity extends BaseViewModelActivity<DalveLixAddView, DalveLixAddPresenter>
    implements
        DalveLixAddView,
        ItemActionListener {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Shown by openTeldaDex before any upload or post starts, and dismissed in onSaveResult.
     */
    public LoadingDialog progressHelper = new LoadingDialog();

    /**
     * Optional event type passed in the launching intent; initData uses it to preselect the
     * matching spinner entry.
     */
    public String eventType;

    /**
     * Media picked for the entry. onActivityResult replaces it, updateMediaPreview shows its first
     * item, and openTeldaDex uploads it for annual leave.
     */
    public ArrayList<MediaEntity> mMedias = new ArrayList<>();
    /**
     * Stays null until setStaffs stores a loaded list; onItemAction uses that to decide between
     * fetching and reopening the picker.
     */
    public List<UserEntity> staffList;

    /**
     * postDiary reads its adapterItems as the staff to send for a task entry.
     */
    public MemberAdapter staffAdapter = new MemberAdapter(this, true, new ArrayList<>());

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_staff_diary;
    }

    @Override
    public void setupToolbar() {
        // The base toolbar is set up first, then the right button gets a send icon and the left a
        // back icon.
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right))
            .setImageResource(R.drawable.ic_action_send);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left))
            .setImageResource(R.drawable.ic_action_back);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title))
            .setText(R.string.add_entry_to_diary);
    }

    @Override
    public Class<DalveLixAddPresenter> getViewModelClass() {
        return DalveLixAddPresenter.class;
    }

    /**
     * Order matters: the screen attaches itself as the presenter's view before any listener can
     * trigger presenter work.
     */
    @Override
    @SuppressLint({"CheckResult", "DefaultLocale"})
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        attachView(this);
        Intent intent = getIntent();
        // A null intent leaves eventType null, so no preselection happens below.
        eventType = intent == null ? null : intent.getStringExtra("staff_diary_event_type");

        ((RectangleImageView) findViewById(ViewIds.staff_diary_add_imv_media)).aspectRatio = 0.6F;

        // ADJUST_RESIZE lets the keyboard shrink the layout instead of covering the lower fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Spinner spinner = findViewById(ViewIds.staff_diary_add_spn_type);
        spinner.setAdapter(new ArrayAdapter<String>(this, R.layout.item_spn_reflection,
            getResources().getStringArray(R.array.diaryEventType)));
        Drawable background = spinner.getBackground();
        // SRC_ATOP tints the spinner's own background drawable with the primary colour while
        // keeping its shape.
        background.setColorFilter(getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // Configure the staff list once it has been laid out
        RecyclerView rcvStaff = findViewById(ViewIds.staff_diary_add_rv_staff);
        // take(1) runs the staff grid setup once, after the first layout pass, when the list has
        // its measured size, and then drops the subscription.
        com.jakewharton.rxbinding4.view.RxView.globalLayouts(rcvStaff).take(1L).subscribe(new StaffGridSetupCallback(this), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);

        ((Spinner) findViewById(ViewIds.staff_diary_add_spn_type)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The choice is made by comparing the selected text with string resources, so the
                // labels in the array must match those strings exactly.
                String item = ((Spinner) findViewById(ViewIds.staff_diary_add_spn_type)).getSelectedItem().toString();
                if (item.equals(getString(R.string.annual_leave))) {
                    ((CustomTextView) findViewById(ViewIds.staff_diary_add_tv_disclaimer)).setVisibility(View.VISIBLE);
                    ((CustomTextView) findViewById(ViewIds.staff_diary_add_tv_media)).setVisibility(View.VISIBLE);
                    ((RelativeLayout) findViewById(ViewIds.staff_diary_add_ll_media)).setVisibility(View.VISIBLE);
                } else {
                    ((CustomTextView) findViewById(ViewIds.staff_diary_add_tv_disclaimer)).setVisibility(View.GONE);
                    ((CustomTextView) findViewById(ViewIds.staff_diary_add_tv_media)).setVisibility(View.GONE);
                    ((RelativeLayout) findViewById(ViewIds.staff_diary_add_ll_media)).setVisibility(View.GONE);
                }

                // A separate check, so the task branch works independently of the annual-leave
                // branch above; any other type hides both sections.
                if (item.equals(getString(R.string.task))) {
                    ((CustomTextView) findViewById(ViewIds.staff_diary_add_tv_staff)).setVisibility(View.VISIBLE);
                    ((RecyclerView) findViewById(ViewIds.staff_diary_add_rv_staff)).setVisibility(View.VISIBLE);
                } else {
                    ((CustomTextView) findViewById(ViewIds.staff_diary_add_tv_staff)).setVisibility(View.GONE);
                    ((RecyclerView) findViewById(ViewIds.staff_diary_add_rv_staff)).setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Finds the first array entry equal to eventType and selects its index, e.g. a match at
        // the second entry selects position 1; with no match the spinner keeps its default
        // selection.
        if (eventType != null && eventType.length() != 0) {
            String[] eventTypes = getResources().getStringArray(R.array.diaryEventType);
            if (eventTypes.length != 0) {
                for (int i = 0, n = eventTypes.length; i < n; i++) {
                    String item = eventTypes[i];
                    if (eventType.equals(item)) {
                        ((Spinner) findViewById(ViewIds.staff_diary_add_spn_type)).setSelection(i);
                        break;
                    }
                }
            }
        }


        // The current time as a four-digit year, month, day, then 24-hour hour and minute, with a
        // fixed US locale so digits don't vary by device; it is only a hint, so the fields stay
        // empty until a time is picked.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Calendar.getInstance().getTime());
        ((CustomEditText) findViewById(ViewIds.staff_diary_add_tv_start_time)).setHint(currentDate);
        ((CustomEditText) findViewById(ViewIds.staff_diary_add_tv_end_time)).setHint(currentDate);
        ((CustomEditText) findViewById(ViewIds.staff_diary_add_tv_end_time)).setOnClickListener(new EndTimePickerListener(this));
        ((CustomEditText) findViewById(ViewIds.staff_diary_add_tv_start_time)).setOnClickListener(new StartTimePickerListener(this));
        ((RectangleImageView) findViewById(ViewIds.staff_diary_add_imv_media)).setOnClickListener(new AttachMediaListener(this));
        ((CustomImageButton) findViewById(ViewIds.staff_diary_add_btn_clear_media)).setOnClickListener(new ClearMediaListener(this));
    }

    @Override
    public void openTeldaDex() {
        // The non-short-circuit | runs every check, so each of the three fields is validated even
        // when an earlier one fails.
        if (!UiUtils.INSTANCE.validateRequired((CustomEditText) findViewById(ViewIds.staff_diary_add_tv_title)) |
            !UiUtils.INSTANCE.validateRequired((CustomEditText) findViewById(ViewIds.staff_diary_add_tv_start_time)) |
            !UiUtils.INSTANCE.validateRequired((CustomEditText) findViewById(ViewIds.staff_diary_add_tv_end_time))) {
            return;
        }

        // Shown before branching, so both the upload path and the direct post run under the
        // progress dialog.
        progressHelper.show(getSupportFragmentManager(), "");

        String item = ((Spinner) findViewById(ViewIds.staff_diary_add_spn_type)).getSelectedItem().toString();
        // Media is uploaded first only for annual leave with at least one attachment; every other
        // case posts straight away with an empty URL.
        if (item.equals(getString(R.string.annual_leave)) && !mMedias.isEmpty()) {
            MediaUploadCallback callback = new MediaUploadCallback(this);
            new MediaUploader().upload(this, mMedias, callback, "", "staffleave");
        } else {
            postDiary("");
        }
    }

    @SuppressLint("InflateParams")
    public final void showStaffPicker() {
        // Opens a dialog for choosing team members from staffList.
        AlertDialog.Builder pickerDialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_reflection_staffs, null);
        // Not cancelable, so only the OK and Cancel buttons close it.
        pickerDialog.setCancelable(false);
        pickerDialog.setView(dialogView);

        // Filled from clone() of each entry; the dialog's adapter and the confirm listener both
        // work on this list rather than on staffList itself.
        ArrayList<UserEntity> currentStaff = new ArrayList<>();
        if (staffList != null) {
            for (UserEntity staff : staffList) {
                currentStaff.add(staff.clone());
            }
        }

        RecyclerView staffRecycler = dialogView.findViewById(ViewIds.dialog_rv_reflection_staffs);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this, 1, false);
        // Layout and divider are only applied when the inflated view holds the list.
        if (staffRecycler != null) {
            staffRecycler.setHasFixedSize(true);
            staffRecycler.setLayoutManager(layoutManager);
            staffRecycler.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_line_primary));
        }

        ((RecyclerView) dialogView.findViewById(ViewIds.dialog_rv_reflection_staffs))
            .setAdapter(new StaffAdapter(this, currentStaff, true));

        ((CustomTextView) dialogView.findViewById(ViewIds.dialog_lb_title)).setText(R.string.team_member);
        // The dialog is created before the buttons are wired because both button listeners need it
        // to close it.
        AlertDialog pickDialog = pickerDialog.create();
        ((CustomClickTextView) dialogView.findViewById(ViewIds.dialog_reflection_staffs_btn_ok)).setOnClickListener(
            new StaffConfirmListener(this, currentStaff, pickDialog));
        ((CustomClickTextView) dialogView.findViewById(ViewIds.dialog_reflection_staffs_btn_cancel)).setOnClickListener(
            new DismissDialogListener(pickDialog));
        pickDialog.show();
    }

    /**
     * Sends the form as a new diary entry; url is the uploaded media address, or empty when there
     * is none.
     */
    public final void postDiary(String url) {
        String title = String.valueOf(((CustomEditText) findViewById(ViewIds.staff_diary_add_tv_title)).getText());
        String startTime = String.valueOf(((CustomEditText) findViewById(ViewIds.staff_diary_add_tv_start_time)).getText());
        String endTime = String.valueOf(((CustomEditText) findViewById(ViewIds.staff_diary_add_tv_end_time)).getText());
        String desc = String.valueOf(((CustomEditText) findViewById(ViewIds.staff_diary_add_tv_note)).getText());
        String type = ((Spinner) findViewById(ViewIds.staff_diary_add_spn_type)).getSelectedItem().toString();

        ArrayList<String> staffIds = new ArrayList<>();
        // Staff ids are collected only for the task type; for every other type an empty array is
        // still sent as StaffIdArray.
        if (type.equals(getString(R.string.task))) {
            for (Object staffEntity : staffAdapter.adapterItems) {
                staffIds.add(((UserEntity) staffEntity).getId());
            }
        }
        DalveLixAddPresenter viewModel = getViewModel();
        // The index order here fixes which JSON property each value fills below: 0 title, 1 type,
        // 2 start, 3 end, 4 description.
        String[] params = new String[]{title, type, startTime, endTime, desc};

        JsonObject diary = new JsonObject();
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        // Falls back to an empty string when the preferences object is missing or holds no value;
        // the token and centre id below follow the same rule.
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        diary.addProperty("UserId", userId);
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        String token;
        if (tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        diary.addProperty("Token", token);
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        diary.addProperty("CentreId", centreId);
        diary.addProperty("Title", params[0]);
        diary.addProperty("Type", params[1]);
        diary.addProperty("StartDateTime", params[2]);
        diary.addProperty("EndDateTime", params[3]);
        diary.addProperty("Description", params[4]);
        // MediaUrl is left out entirely for an empty url rather than sent blank.
        if (url.length() > 0) {
            diary.addProperty("MediaUrl", url);
        }
        diary.add("StaffIdArray", new Gson().toJsonTree(staffIds));
        JsonObject body = new JsonObject();
        // The entry fields are nested under a single "dalveLix" key in the request body.
        body.add("dalveLix", diary);
        // The request runs on the IO scheduler and its result arrives on the main thread; both
        // outcomes go to the presenter through the saved and error callbacks.
        new DataApiClient().rxDataApi.addDalveLix(body).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(new DalveLixSavedCallback(viewModel), new DalveLixSaveErrorCallback(viewModel), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }

    @Override
    public void setStaffs(List<UserEntity> staffs) {
        // Stores the loaded list first so showStaffPicker can build its entries from it.
        staffList = staffs;
        showStaffPicker();
    }

    @Override
    public void onItemAction(Object data, View view, int position) {
        if (staffList != null && !staffList.isEmpty()) {
            showStaffPicker();
            return;
        }
        DalveLixAddPresenter viewModel = getViewModel();
        // The presenter's view may be null, so the progress indicator is shown only when one is
        // attached.
        DalveLixAddView attachedView = viewModel.view;
        if (attachedView != null) {
            attachedView.showProgressDialog();
        }
        OwnaApi api = new DataApiClient().rxDataApi;
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        String token = "";
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String storedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }
        // Loads every staff member of the stored centre with the stored user id and token; the
        // result goes to StaffListLoadedCallback and failures to DalveLixErrorCallback, both
        // holding the presenter.
        io.reactivex.rxjava3.disposables.Disposable disposable = api.getAllStaff(centreId, userId, token).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(new StaffListLoadedCallback(viewModel), new DalveLixErrorCallback(viewModel), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        new io.reactivex.rxjava3.disposables.CompositeDisposable().add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only a successful result touches the media.
        if (resultCode == RESULT_OK) {
            // A missing extra keeps the current media list, but the preview is still refreshed.
            ArrayList<MediaEntity> mediaEntities = (ArrayList<MediaEntity>) (data == null ? null : data
                .getSerializableExtra("intent_injury_media"));
            if (mediaEntities != null) {
                mMedias = mediaEntities;
            }
            updateMediaPreview();
        }
    }

    /**
     * Shows the first picked media cropped to fill the image and reveals the clear button, or with
     * no media restores the add icon, centred inside, and hides the button.
     */
    public final void updateMediaPreview() {
        if (mMedias.isEmpty()) {
            findViewById(ViewIds.staff_diary_add_btn_clear_media).setVisibility(View.GONE);
            ((RectangleImageView) findViewById(ViewIds.staff_diary_add_imv_media)).setImageResource(R.drawable.ic_market_add);
            ((RectangleImageView) findViewById(ViewIds.staff_diary_add_imv_media)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            findViewById(ViewIds.staff_diary_add_btn_clear_media).setVisibility(View.VISIBLE);
            ((RectangleImageView) findViewById(ViewIds.staff_diary_add_imv_media)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            UiUtils.INSTANCE.loadMediaThumbnail(this, (RectangleImageView) findViewById(ViewIds.staff_diary_add_imv_media),
                mMedias.get(0), true, false);
        }
    }

    @Override
    public void onSaveResult(boolean result) {
        // Any exception from dismissing is swallowed so the save result below is still handled.
        try {
            progressHelper.dismiss();
        } catch (Exception ignored) {
        }
        // On failure the screen stays open with the form intact; on success it shows a toast,
        // returns RESULT_OK and closes.
        if (result) {
            showToast(R.string.success);
            setResult(RESULT_OK);
            finish();
        }
    }
}
