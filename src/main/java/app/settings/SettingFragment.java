/*
 * Runs the settings screen: it wires each settings control to a listener, shows or hides rows from
 * stored preferences, and keeps a list of saved accounts. initViews must run first, because it
 * sets the database, the disposable container and the inflater that addAccountView and saveAccount
 * rely on. Changing the profile picture runs as a chain: a permission result opens a
 * camera-or-gallery dialog, onActivityResult sends the picture to cropping, then uploads the
 * cropped file through ProfileUploadService, and the presenter reports back through showResult.
 * onLoginResult either adds a new account to the saved list or switches to another account.
 * Subscriptions held in mComposite are cleared in onDestroyView.
 */
package app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.room.Room;

import au.com.dortelio.dao.AppDatabase;
import au.com.dortelio.entity.DbAccountEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.services.ProfileUploadService;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.DrawableEditText;

import app.auth.AppPrefs;
import app.auth.PickLauncherListener;
import app.auth.PickImageListener;
import app.auth.MediaUploader;
import app.auth.Navigator;
import app.auth.PreferenceReader;
import app.auth.UiUtils;
import app.mvvm.BaseView;
import app.mvvm.ui.BaseFragment2;
import app.resources.ViewIds;
import app.upload.UploadResultReceiver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Bound to AccountPresenter through BaseFragment2, and also the SettingsView that the presenter
 * calls back into with upload and login outcomes.
 */
public final class SettingFragment extends BaseFragment2<SettingsView, AccountPresenter> implements SettingsView {

    /**
     * Shared Room instance, assigned in initViews; saveAccount does nothing while this is still
     * null.
     */
    public AppDatabase mDatabase;
    /**
     * Holds the account-list query and every saveAccount subscription, so clearing it in
     * onDestroyView stops their callbacks from reaching a destroyed view.
     */
    public CompositeDisposable mComposite;
    /**
     * Language name from pref_setting_language, or the language_en string when none is stored;
     * compared case-insensitively with the language array to preselect the spinner.
     */
    public String mCurrentLang;
    /**
     * Created in initViews; addAccountView inflates each account row with it, so that method needs
     * initViews to have run.
     */
    public LayoutInflater mInflater;
    /**
     * Starting value for both the installed and the configured version codes; if both stay 0, the
     * check 0 > 0 is false and the update row stays hidden.
     */
    public static final int UNSET_CODE = 0;

    @Override
    public int getLayoutId() {
        // Sets the inherited title field as a side effect of the layout lookup.
        title = "Setting";
        return R.layout.fragment_setting;
    }

    @Override
    public void showResult(final boolean success, final String message, final String response) {
        // The progress dialog and the toast are handled for both outcomes; only success reloads
        // the image.
        dismissProgressDialog();
        showToastMessage(message);
        if (success) {
            SharedPreferences prefs = AppPrefs.preferences;
            // AppPrefs.preferences can be null, and a missing preferences object or a null stored
            // value both become "" before the image is loaded.
            String userId = prefs != null ? prefs.getString("pref_user_id", "") : null;
            if (userId == null) {
                userId = "";
            }
            String userType = prefs != null ? prefs.getString("pref_user_type", "") : null;
            if (userType == null) {
                userType = "";
            }
            UiUtils.INSTANCE.loadProcessedImage(getBaseActivity(),
                    (ImageView) getView().findViewById(ViewIds.setting_imv_profile),
                    userId,
                    userType, true
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results do nothing, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera result: no Uri is read from data; the picture is taken from image.jpg in
                // the media directory, so the capture step has to write to that same file.
                case 101: {
                    // Crop the image saved as image.jpg
                    BaseActivity activity = getBaseActivity();
                    new DecimalFormat("#.##");
                    File dir = new MediaUploader().getMediaDir(false, getBaseActivity());
                    Uri uri = Uri.fromFile(new File(dir != null ? dir.getPath() : null, "image.jpg"));
                    UiUtils.INSTANCE.startImageCrop(activity, uri);
                    break;
                }
                // Gallery result: the picked Uri comes in data, and a null intent or null Uri
                // means nothing is sent to cropping.
                case 102:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            UiUtils.INSTANCE.startImageCrop(getBaseActivity(), uri);
                        }
                    }
                    break;
                // Crop result: the file uploaded is image.jpg in the media directory, the same
                // path case 101 reads; no Uri is taken from data here.
                case 69: {
                    // Upload the cropped image as the profile picture
                    AccountPresenter presenter = getViewModel();
                    BaseActivity activity = getBaseActivity();
                    new DecimalFormat("#.##");
                    File dir = new MediaUploader().getMediaDir(false, getBaseActivity());
                    Uri uri = Uri.fromFile(new File(dir != null ? dir.getPath() : null, "image.jpg"));
                    String path = uri.getPath();
                    BaseView baseView = presenter.view;
                    // The progress dialog is shown through the presenter's view, and showResult
                    // dismisses it when the outcome arrives.
                    if (baseView != null) {
                        baseView.showProgressDialog();
                    }
                    String[] holder = new String[1];
                    new DecimalFormat("#.##");
                    SharedPreferences prefs = AppPrefs.preferences;
                    // An empty id or type is still sent to the service when no preferences are
                    // available.
                    String userId = prefs != null ? prefs.getString("pref_user_id", "") : null;
                    if (userId == null) {
                        userId = "";
                    }
                    String userType = prefs != null ? prefs.getString("pref_user_type", "") : null;
                    if (userType == null) {
                        userType = "";
                    }
                    PictureUploadListener listener = new PictureUploadListener(presenter, holder, activity);
                    // This flag is static and therefore shared by every upload, so it is reset
                    // before each new upload starts.
                    FileUploadService.cancelRequested = false;
                    // A Handler built with no arguments uses the current thread's looper, which is
                    // the main thread here, so the receiver hands results to PictureUploadListener
                    // on the main thread.
                    UploadResultReceiver receiver = new UploadResultReceiver(new Handler());
                    receiver.callback = listener;
                    Intent intent = new Intent(activity, ProfileUploadService.class);
                    // The service reads the user id, the user type as the media type, the local
                    // file path and the result receiver from these keys, so the key strings must
                    // match the service.
                    intent.putExtra("intent_upload_service_ids", userId);
                    intent.putExtra("intent_upload_service_media_type", userType);
                    intent.putExtra("intent_upload_service_sign", path);
                    intent.putExtra("intent_upload_service_receiver", receiver);
                    activity.startService(intent);
                    break;
                }
                default:
            }
        }
    }

    @Override
    public void initViews() {
        // The view is attached to the presenter before any listener is set, so a click handled by
        // the presenter can already reach this fragment.
        attachView(SettingFragment.this);
        Context context = getBaseActivity();
        // The Room database is built on first use and stored in AppDatabase.instance; later calls
        // reuse that instance.
        if (AppDatabase.instance == null) {
            synchronized (AppDatabase.class) {
                AppDatabase.instance = (AppDatabase) Room.databaseBuilder(context.getApplicationContext(),
                        AppDatabase.class, "OwnaDb").build();
            }
        }
        mDatabase = AppDatabase.instance;
        mComposite = new CompositeDisposable();
        mInflater = LayoutInflater.from(getBaseActivity());
        SharedPreferences prefs = AppPrefs.preferences;
        String language = prefs != null ? prefs.getString("pref_setting_language", "") : null;
        mCurrentLang = language != null ? language : "";
        // An empty stored language falls back to the English language string, so the spinner match
        // below always has a name to look for.
        if (mCurrentLang.isEmpty()) {
            mCurrentLang = getString(R.string.language_en);
        }
        // Each listener is given this fragment so it can call back into it; the order of these
        // registrations does not matter.
        getView()
                .findViewById(ViewIds.setting_ll_add)
                .setOnClickListener(new ShowAccountListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_logout)
                .setOnClickListener(new LogoutClickListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_update)
                .setOnClickListener(new AppUrlClickListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_policy)
                .setOnClickListener(new PrivacyPolicyClickListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_eula)
                .setOnClickListener(new EulaClickListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_terms)
                .setOnClickListener(new TermsClickListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_security)
                .setOnClickListener(new SecurityPolicyClickListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_documents)
                .setOnClickListener(new DocumentClickListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_contact)
                .setOnClickListener(new ContactClickListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_website)
                .setOnClickListener(new HelpWebsiteClickListener(SettingFragment.this));
        getView()
                .findViewById(ViewIds.setting_btn_cheat_sheet)
                .setOnClickListener(new CheatsheetClickListener(SettingFragment.this));
        getView()
                .findViewById(ViewIds.setting_btn_parent_video)
                .setOnClickListener(new PreviewVideoClickListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_pin_mode)
                .setOnClickListener(new PinModeClickListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_public_mode)
                .setOnClickListener(new AttendanceModeToggle(this));
        getView()
                .findViewById(ViewIds.setting_account_btn_cancel)
                .setOnClickListener(new ClearAccountFormClickListener(SettingFragment.this));
        getView()
                .findViewById(ViewIds.setting_btn_newsletter)
                .setOnClickListener(new NewsletterClickListener(SettingFragment.this));
        getView()
                .findViewById(ViewIds.setting_imv_expand)
                .setOnClickListener(new ToggleAccountListener(SettingFragment.this));
        getView()
                .findViewById(ViewIds.setting_ll_profile)
                .setOnClickListener(new PermissionImageDialogClickListener(this));
        getView()
                .findViewById(ViewIds.setting_btn_timeline_style)
                .setOnClickListener(new TimelineStyleClickListener(SettingFragment.this));
        getView()
                .findViewById(ViewIds.setting_account_btn_ok)
                .setOnClickListener(new AddAccountClickListener(SettingFragment.this));
        getView()
                .findViewById(ViewIds.setting_btn_password_reset)
                .setOnClickListener(new ChangePasswordClickListener(SettingFragment.this));
        getView()
                .findViewById(ViewIds.setting_btn_pin_reset)
                .setOnClickListener(new ResetPasswordClickListener(SettingFragment.this));

        ((Spinner) getView()
                .findViewById(ViewIds.setting_spn_language))
                .setOnItemSelectedListener(new LanguageSelectedListener(SettingFragment.this));
        getView()
                .findViewById(ViewIds.setting_btn_manage_details)
                .setOnClickListener(new ParentDetailsClickListener(SettingFragment.this));
        getView()
                .findViewById(ViewIds.setting_btn_staff)
                .setOnClickListener(new StaffProfileClickListener(SettingFragment.this));

        // Pin-mode state: whether it is on, and which user id turned it on.
        boolean preEnabled = prefs != null && prefs.getBoolean("pref_is_pin_mode_enabled", false);
        String preUid = prefs != null ? prefs.getString("pref_pin_mode_user_id", "") : null;
        if (preUid == null) {
            preUid = "";
        }
        String uid = prefs != null ? prefs.getString("pref_user_id", "") : null;
        if (uid == null) {
            uid = "";
        }
        String staffType = prefs != null ? prefs.getString("pref_staff_type", "") : null;
        if (staffType == null) {
            staffType = "";
        }
        final SwitchCompat pinSw = getView().findViewById(ViewIds.setting_sw_pin_mode);
        pinSw.setChecked(preEnabled);
        int version = UNSET_CODE;
        // Version label is "V<versionName> b.<versionCode>", for example name 2.3 and code 45 give
        // "V2.3 b.45"; if the package lookup fails, the label shows the exception message and
        // version stays 0.
        try {
            PackageInfo packageInfo = getBaseActivity()
                    .getPackageManager()
                    .getPackageInfo(getBaseActivity().getPackageName(), 0);
            ((CustomClickTextView) getView()
                    .findViewById(ViewIds.setting_tv_version))
                    .setText(
                            String.format(
                                    "V%s b.%s",
                                    packageInfo.versionName,
                                    packageInfo.versionCode
                            )
                    );
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ((CustomClickTextView) getView()
                    .findViewById(ViewIds.setting_tv_version))
                    .setText(e.getMessage());
        }
        // PREF_CONFIG_APP_VER holds the newest build code as a string.
        String appVersion = prefs != null ? prefs.getString("PREF_CONFIG_APP_VER", "") : null;
        if (appVersion == null) {
            appVersion = "";
        }
        int builderVer = UNSET_CODE;
        try {
            // An empty or non-numeric string throws and leaves builderVer at 0. Example: config
            // "46" with installed code 45 gives 46 > 45, so the update row and its divider are
            // shown.
            builderVer = Integer.parseInt(appVersion);
        } catch (Exception ignore) {
            // ignore
        }

        if (builderVer > version) {
            final LinearLayout updateBtn = getView().findViewById(ViewIds.setting_btn_update);
            updateBtn.setVisibility(View.VISIBLE);
            getView().findViewById(ViewIds.setting_view_update).setVisibility(View.VISIBLE);
        }

        // Pin-mode row: non-parents only, on a tablet or where the phone-no-check-in flag is off,
        // and while pin mode is off or the user is an admin or the one who turned it on. Example:
        // pin mode turned on by user 7, and non-admin user 9 opens settings, so the row is hidden.
        if (!UiUtils.INSTANCE.isParent()
                && (UiUtils.INSTANCE.isTablet(getBaseActivity()) || prefs == null
                || !prefs.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false))
                && (!preEnabled || ("admin".equals(staffType) || uid.equals(preUid)))) {
            getView().findViewById(ViewIds.setting_btn_pin_mode).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(ViewIds.setting_view_pin_mode).setVisibility(View.GONE);
            getView().findViewById(ViewIds.setting_btn_pin_mode).setVisibility(View.GONE);
        }

        // Hidden for parents, and where strict check-in excludes phones unless an admin is on a tablet
        if (!UiUtils.INSTANCE.isParent()
                && !((!UiUtils.INSTANCE.isTablet(getBaseActivity()) || !"admin".equals(staffType))
                && prefs != null && prefs.getBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false)
                && prefs.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false))) {
            // Example: strict and phone flags both on, with an admin on a phone, makes the inner
            // clause true, so the row is hidden; the same admin on a tablet sees it.
            getView().findViewById(ViewIds.setting_btn_public_mode).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(ViewIds.setting_view_public_mode).setVisibility(View.GONE);
            getView().findViewById(ViewIds.setting_btn_public_mode).setVisibility(View.GONE);
        }

        // Show the pin reset option only when changing the pin is allowed
        if (prefs != null && prefs.getBoolean("PREF_CONFIG_CAN_CHANGE_PIN", false)) {
            getView().findViewById(ViewIds.setting_view_reset_pin).setVisibility(View.VISIBLE);
            getView().findViewById(ViewIds.setting_btn_pin_reset).setVisibility(View.VISIBLE);
        }

        // Parents get the manage-details, cheat-sheet and staff rows and lose documents and
        // newsletter; other users keep the newsletter only when PREF_CONFIG_DAILY_DIARY is true.
        if (UiUtils.INSTANCE.isParent()) {
            getView().findViewById(ViewIds.setting_btn_manage_details).setVisibility(View.VISIBLE);
            getView().findViewById(ViewIds.setting_view_manage_details).setVisibility(View.VISIBLE);
            getView().findViewById(ViewIds.setting_ll_document).setVisibility(View.GONE);
            getView().findViewById(ViewIds.setting_view_newsletter).setVisibility(View.GONE);
            getView().findViewById(ViewIds.setting_btn_newsletter).setVisibility(View.GONE);
            getView().findViewById(ViewIds.setting_btn_cheat_sheet).setVisibility(View.VISIBLE);
            getView().findViewById(ViewIds.setting_view_cheat_sheet).setVisibility(View.VISIBLE);
            getView().findViewById(ViewIds.setting_btn_staff).setVisibility(View.VISIBLE);
            getView().findViewById(ViewIds.setting_line_staff).setVisibility(View.VISIBLE);
        } else if (prefs == null || !prefs.getBoolean("PREF_CONFIG_DAILY_DIARY", false)) {
            getView().findViewById(ViewIds.setting_btn_newsletter).setVisibility(View.GONE);
            getView().findViewById(ViewIds.setting_view_newsletter).setVisibility(View.GONE);
        }
        // The user id comes from the preferences read above, while the user type comes from
        // PreferenceReader.
        UiUtils.INSTANCE.loadProcessedImage(getBaseActivity(),
                (ImageView) getView().findViewById(ViewIds.setting_imv_profile),
                uid,
                PreferenceReader.getUserType(),
                true
        );
        final String email = getString(R.string.username) + ": " + PreferenceReader.getEmail();
        ((CustomClickTextView) getView().findViewById(ViewIds.setting_tv_profile)).setText(PreferenceReader.getFullName());
        ((CustomClickTextView) getView().findViewById(ViewIds.setting_tv_email)).setText(email);
        //Get all accounts
        if (mDatabase != null) {
            // The query runs on the io scheduler and its results are handled on the main thread,
            // since they add views; the subscription lives in mComposite.
            mComposite.add(mDatabase.accountDao().getAllAccounts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(accounts -> {
                        if (accounts != null) {
                            //Start reverse account list
                            for (int i = accounts.size() - 1; i >= 0; i--) {
                                addAccountView(accounts.get(i));
                            }
                            //Set add button visibility
                            SharedPreferences accountPrefs = AppPrefs.preferences;
                            String userId = accountPrefs != null ? accountPrefs.getString("pref_user_id", "") : null;
                            final String currentUserId = userId != null ? userId : "";
                            // The add button is hidden when the signed-in user's id is already
                            // among the saved accounts, and shown otherwise.
                            boolean exist = false;
                            for (DbAccountEntity temp : accounts) {
                                if (temp.getId().equals(currentUserId)) {
                                    exist = true;
                                    break;
                                }
                            }
                            setAddButtonVisibility(exist ? View.GONE : View.VISIBLE);
                        }
                    }));
        }
        // Missing preferences, or a missing key, leave the timeline switch checked.
        boolean isEnable = prefs == null || prefs.getBoolean("pref_setting_timeline_type", true);
        ((SwitchCompat) getView()
                .findViewById(ViewIds.setting_sb_timeline_style))
                .setChecked(isEnable);
        // The language spinner is filled from the language array, then the entry matching
        // mCurrentLang is selected without animation; if several entries match, the last one wins,
        // and if none match, the selection is left unchanged.
        UiUtils.INSTANCE.setupListSpinner(
                getBaseActivity(),
                getView().findViewById(ViewIds.setting_spn_language),
                R.layout.item_spn_language,
                R.layout.item_spn_language_drop_down,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.language)))
        );
        final String[] languages = getResources().getStringArray(R.array.language);
        for (int i = 0; i < languages.length; i++) {
            if (languages[i].equalsIgnoreCase(mCurrentLang)) {
                ((Spinner) getView()
                        .findViewById(ViewIds.setting_spn_language))
                        .setSelection(i, false);
            }
        }
        ((MainActivity) getBaseActivity()).initialized = true;
    }

    @Override
    public void setToolbarListeners() {
        // The base toolbar setup runs first, then the title and the right-hand button are set
        // here.
        super.setToolbarListeners();
        ((CustomTextView) getView()
                .findViewById(ViewIds.toolbar_txt_title))
                .setText(R.string.title_setting);
        SharedPreferences prefs = AppPrefs.preferences;
        String userType = prefs != null ? prefs.getString("pref_user_type", "") : null;
        final String roleType = userType != null ? userType : "";
        // The right button is made INVISIBLE rather than GONE, so its space is kept, when the user
        // type is empty or equals "parent" ignoring case.
        final boolean shouldHide = roleType.isEmpty() || ("parent").equalsIgnoreCase(roleType);
        getView().findViewById(ViewIds.toolbar_btn_right).setVisibility(shouldHide ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public Class<AccountPresenter> getPresenterClass() {
        // The base fragment creates the presenter from this class.
        return AccountPresenter.class;
    }

    public void loadUserAccount(final String userId) {
        // Runs DeleteUserCallable on the io scheduler and ignores its result; this subscription is
        // not added to mComposite, so onDestroyView does not cancel it.
        final Single<?> callable = Single.fromCallable(new DeleteUserCallable(SettingFragment.this, userId));
        callable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    //Add a view with an account
    public void addAccountView(DbAccountEntity account) {
        // A null account adds no row.
        if (account == null) return;
        // Inflating with attachToRoot false lets the row take layout parameters from the
        // container, while the row is added explicitly below; a missing fragment view gives a null
        // parent.
        final View child = mInflater.inflate(R.layout.layout_setting_account,
                (ViewGroup) (getView() == null ? null : getView().findViewById(ViewIds.setting_ll_account)),
                false);
        TextView tvName = child.findViewById(R.id.layout_account_tv_name);
        TextView tvUsername = child.findViewById(R.id.layout_account_tv_email);
        final ImageView btnRemove = child.findViewById(R.id.layout_account_btn_remove);
        //Set username text
        String usernameDisplay = getString(R.string.username) + ": " + account.getEmail();
        tvUsername.setText(usernameDisplay);
        //Set full name text
        String fullNameDisplay = String.format("%s %s", account.getFirstName(), account.getSurName());
        tvName.setText(fullNameDisplay);
        // The remove listener gets the row view so it can take that row off the list, and tapping
        // the name logs in as that account.
        btnRemove.setOnClickListener(new RemoveAccountClickListener(this, child, account));
        tvName.setOnClickListener(new AccountLoginClickListener(this, account));
        ((LinearLayout) getView().findViewById(ViewIds.setting_ll_accounts)).addView(child);
    }

    public void saveAccount(final DbAccountEntity account, final boolean autoLogin) {
        // DeleteAccountCallable runs on the io scheduler; success goes to AccountAddedConsumer
        // with autoLogin and failure to AccountErrorConsumer, both on the main thread.
        if (mDatabase != null) mComposite.add(Single.fromCallable(new DeleteAccountCallable(this, account))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountAddedConsumer(autoLogin, this, account), new AccountErrorConsumer(this)));
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE for the add-account row.
     */
    public void setAddButtonVisibility(int visibility) {
        getView().findViewById(ViewIds.setting_ll_add).setVisibility(visibility);
    }

    @Override
    public void onDestroyView() {
        if (mComposite != null) {
            // clear disposes the held subscriptions but leaves the container usable, and this runs
            // before super tears the view down.
            mComposite.clear();
        }
        super.onDestroyView();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array does nothing, and any denied permission stops the flow without a
        // dialog; every request code is handled the same way.
        if (grantResults.length != 0) {
            for (int temp : grantResults) {
                if (temp != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // All permissions granted: offer camera or gallery
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The dialog has one choice for the camera and one for the gallery, and each listener
            // is given the dialog so it can dismiss it.
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_options, null);
            builder.setCancelable(true);
            builder.setView(dialogView);
            Dialog dialog = builder.create();
            dialogView.findViewById(ViewIds.dialog_image_options_tv_camera)
                    .setOnClickListener(new PickLauncherListener(dialog, this));
            dialogView.findViewById(ViewIds.dialog_image_options_tv_gallery)
                    .setOnClickListener(new PickImageListener(dialog, this));
            dialog.show();
        }
    }

    @Override
    public void onLoginResult(final UserEntity user, final boolean isAdding) {
        if (isAdding) {
            // A null user, or a result other than "logged_in", shows a login-failure dialog and
            // leaves the form open.
            if (user == null || !"logged_in".equals(user.getResult())) {
                UiUtils.INSTANCE.showOkDialog(getBaseActivity(), getString(R.string.err_login_fails));
            } else {
                ((DrawableEditText) getView().findViewById(ViewIds.setting_account_edt_username)).getInputView().setText("");
                ((DrawableEditText) getView().findViewById(ViewIds.setting_account_edt_password)).getInputView().setText("");
                // On success the form fields are cleared and the form hidden, then the new account
                // is saved with autoLogin true; Objects.requireNonNull throws if any name, email
                // or password is null.
                getView().findViewById(ViewIds.setting_rl_account).setVisibility(View.GONE);
                setAddButtonVisibility(View.VISIBLE);
                saveAccount(
                        new DbAccountEntity(user.getId(), Objects.requireNonNull(user.getFirstName()),
                                Objects.requireNonNull(user.getSurname()), Objects.requireNonNull(user.getEmail()),
                                Objects.requireNonNull(user.getPassword())),
                        true);
            }
        } else {
            // When switching accounts, a failed login returns without any message.
            if (user == null || !"logged_in".equals(user.getResult())) return;
            // The current user's details are read from preferences before navigation, so that
            // account is saved to the list (autoLogin false) and can be switched back to.
            final String currentUserId = PreferenceReader.getUserId();
            final String currentFName = PreferenceReader.getFirstName();
            final String currentSName = PreferenceReader.getSurname();
            final String currentUserEmail = PreferenceReader.getEmail();
            final String currentPass = PreferenceReader.getPassword();
            saveAccount(
                    new DbAccountEntity(currentUserId,
                            currentFName, currentSName,
                            currentUserEmail, currentPass),
                    false
            );
            // loadUserAccount gets the incoming user's id, and then the app logs in as that user
            // with its password, which must not be null.
            loadUserAccount(user.getId());
            Navigator.Launcher.loginUser(getBaseActivity(), user, Objects.requireNonNull(user.getPassword()));
        }
    }

}
