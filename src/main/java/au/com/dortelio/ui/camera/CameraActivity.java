/*
 * Hosts a camera fragment, an audio recorder fragment and a gallery fragment on one screen and
 * switches between them with a row of mode buttons. getLayoutResId reads the intent flags, and
 * initData relies on those flags when it hides buttons, so getLayoutResId has to run first.
 * initData preselects a button from the media passed in and checks permissions. It then either
 * requests the missing permissions or builds the fragments; onRequestPermissionsResult retries
 * through a delayed runnable or finishes. selectButton changes the chosen button,
 * applySelectedMode turns it into a mode for switchMode and prepares the camera, and
 * onActivityResult merges returned media into mediaList and hands it back as the result.
 */
package au.com.dortelio.ui.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.auth.UiUtils;
import app.mvvm.ui.BaseFragment;
import app.camera.AudioRecordFragment;
import app.camera.CameraCloseRunnable;
import app.camera.CameraFlashClickListener;
import app.camera.CameraFragment;
import app.camera.CameraGalleryClickListener;
import app.camera.CameraLayoutListener;
import app.camera.CameraPreviewClickListener;
import app.camera.CameraRetryRunnable;
import app.camera.CameraSwitchClickListener;
import app.gallery.GalleryFragment;

import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CameraActivity extends BaseActivity {

    public static final int DEFAULT_FLAG5 = 0;

    /**
     * The three fragment fields stay null until setupFragments runs after permissions are granted.
     * switchMode, applySelectedMode and openTeldaDex use them without null checks.
     */
    public CameraFragment cameraFragment;

    public AudioRecordFragment audioFragment;

    public GalleryFragment galleryFragment;

    /**
     * The mode button currently marked selected. initData defaults it to the picture button.
     */
    public View selectedButton;

    /**
     * Passed to the gallery fragment as "bundle_is_single".
     */
    public boolean isFromInjury;
    public boolean showVideo;
    public boolean showPdf;

    public boolean showAudio;

    public boolean returnResult;

    /**
     * Media handed in through "intent_camera_media_selected". onActivityResult either extends it
     * or replaces it with a new list.
     */
    public List<MediaEntity> mediaList;

    public CameraActivity() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // showVideo and showAudio were read from the intent in getLayoutResId.
        if (!this.showVideo) {
            ((CustomImageButton) this.findViewById(ViewIds.camera_btn_video)).setVisibility(View.GONE);
        }

        if (!this.showAudio) {
            ((CustomImageButton) this.findViewById(ViewIds.camera_btn_audio)).setVisibility(View.GONE);
        }

        Serializable selectedExtra = this.getIntent().getSerializableExtra("intent_camera_media_selected");
        // An unchecked cast, so a Serializable extra of another type fails with ClassCastException
        // here, or later when an element is read.
        this.mediaList = (List<MediaEntity>) selectedExtra;
        this.selectedButton = (CustomImageButton) this.findViewById(ViewIds.camera_btn_picture);

        // Preselect the button that matches the first media item passed in.
        if (this.mediaList != null && !this.mediaList.isEmpty()) {
            MediaEntity media = this.mediaList.get(0);
            // A gallery item selects the gallery button. A video item selects the video button, or
            // the audio button when UiUtils reports its data as "audio". Any other item leaves the
            // picture button. For example, a non-gallery video item whose data is typed "audio"
            // selects the audio button.
            if (media.isFromGallery()) {
                this.selectedButton = (CustomImageButton) this.findViewById(ViewIds.camera_btn_gallery);

            } else if (media.isVideo()) {
                int buttonId = ViewIds.camera_btn_video;
                if (Intrinsics.areEqual(UiUtils.INSTANCE.getMediaType(media.getData()), "audio")) {
                    buttonId = ViewIds.camera_btn_audio;
                }

                this.selectedButton = (CustomImageButton) this.findViewById(buttonId);
            }
        }

        // This only marks the button; the fragments do not exist yet at this point.
        this.selectedButton.setSelected(true);
        ((CustomImageButton) this.findViewById(ViewIds.camera_btn_audio)).setOnClickListener(new CameraGalleryClickListener(this));
        ((CustomImageButton) this.findViewById(ViewIds.camera_btn_video)).setOnClickListener(new CameraPreviewClickListener(this));
        ((CustomImageButton) this.findViewById(ViewIds.camera_btn_gallery)).setOnClickListener(new CameraSwitchClickListener(this));
        ((CustomImageButton) this.findViewById(ViewIds.camera_btn_picture)).setOnClickListener(new CameraFlashClickListener(this));
        String[] requiredPermissions;
        // API 29 and later also need ACCESS_MEDIA_LOCATION, so five permissions are checked
        // instead of four.
        if (Build.VERSION.SDK_INT >= 29) {
            requiredPermissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION"};
        } else {
            requiredPermissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }

        boolean allGranted = true;
        int index = 0;
        int count = requiredPermissions.length;

        while (index < count) {
            String permission = requiredPermissions[index];
            // A result of 0 is PERMISSION_GRANTED, and the loop stops at the first permission that
            // is not granted.
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                allGranted = false;
                break;
            }

            ++index;
        }

        if (!allGranted) {
            // Request code 0; the answer arrives in onRequestPermissionsResult, which does not
            // look at the code.
            ActivityCompat.requestPermissions(this, requiredPermissions, 0);
        } else {
            this.setupFragments(false);
        }

    }

    /**
     * Adds all three fragments in one transaction. The audio and gallery fragments start hidden,
     * and the camera fragment is hidden only when isSelected is true. The progress dialog shown
     * here is not dismissed in this method. CameraCloseRunnable is posted 100 ms after the commit,
     * which is itself asynchronous.
     */
    public final void setupFragments(boolean isSelected) {
        this.showProgressDialog();
        this.cameraFragment = new CameraFragment();
        this.audioFragment = new AudioRecordFragment();
        boolean isSingle = this.isFromInjury;
        GalleryFragment gallery = new GalleryFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("bundle_is_single", isSingle);
        gallery.setArguments(arguments);
        this.galleryFragment = gallery;
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        AudioRecordFragment audio = this.audioFragment;
        transaction.add(R.id.camera_fm_audio, audio, "Audio");
        audio = this.audioFragment;
        transaction.hide(audio);
        GalleryFragment galleryToAdd = this.galleryFragment;
        transaction.add(R.id.camera_fm_gallery, galleryToAdd, "Gallery");
        galleryToAdd = this.galleryFragment;
        transaction.hide(galleryToAdd);
        CameraFragment camera = this.cameraFragment;
        transaction.add(R.id.camera_fm_camera, camera, "Camera");
        if (isSelected) {
            camera = this.cameraFragment;
            transaction.hide(camera);
        }

        transaction.commit();
        (new Handler(Looper.getMainLooper())).postDelayed(new CameraCloseRunnable(this), 100L);
    }

    /**
     * Does nothing when the button is already selected or when either fragment is recording. A
     * fragment that does not exist yet counts as not recording.
     */
    public final void selectButton(View view) {
        if (!view.isSelected()) {
            // Switching is blocked while the camera or the audio recorder is recording.
            CameraFragment camera = this.cameraFragment;
            if (camera == null || !camera.recording) {
                AudioRecordFragment audio = this.audioFragment;
                if (audio == null || !audio.isRecording) {
                    View previous = this.selectedButton;
                    previous.setSelected(false);
                    view.setSelected(true);
                    this.selectedButton = view;
                    this.applySelectedMode();
                }
            }
        }

    }

    /**
     * Mode 1 shows the gallery, mode 2 the camera and mode 3 the audio recorder, hiding the other
     * two each time. Any other value commits an empty transaction. commitAllowingStateLoss lets
     * this run even after the activity state has been saved.
     */
    public final void switchMode(int mode) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    BaseFragment fragment = this.galleryFragment;
                    transaction.hide(fragment);
                    fragment = this.cameraFragment;
                    transaction.hide(fragment);
                    fragment = this.audioFragment;
                    this.showFragment(fragment, transaction);
                }
            } else {
                BaseFragment fragment = this.audioFragment;
                transaction.hide(fragment);
                fragment = this.galleryFragment;
                transaction.hide(fragment);
                fragment = this.cameraFragment;
                this.showFragment(fragment, transaction);
            }
        } else {
            BaseFragment fragment = this.audioFragment;
            transaction.hide(fragment);
            fragment = this.cameraFragment;
            transaction.hide(fragment);
            fragment = this.galleryFragment;
            this.showFragment(fragment, transaction);
        }

        transaction.commitAllowingStateLoss();
    }

    // Adds a show operation for the fragment, refusing fragments owned by another manager.
    public final void showFragment(BaseFragment fragment, FragmentTransaction transaction) {
        transaction.show(fragment);
    }

    public final void applySelectedMode() {
        View selected = this.selectedButton;

        // The audio button maps to mode 3 and the gallery button to mode 1. Picture and video
        // share mode 2 and differ only in isVideoMode below. Any other id does nothing.
        switch (selected.getId()) {
            case R.id.camera_btn_audio:
                this.switchMode(3);
                break;
            case R.id.camera_btn_gallery:
                this.switchMode(1);
                break;
            case R.id.camera_btn_picture:
            case R.id.camera_btn_video: {
                this.switchMode(2);
                CameraFragment camera = this.cameraFragment;

                // True only when the video button is the selected one, so picture mode gets false.
                // The timer view is shown in video mode and made invisible otherwise.
                camera.isVideoMode = ((CustomImageButton) this.findViewById(ViewIds.camera_btn_video)).isSelected();
                CustomTextView timer;
                View rootView;
                if (camera.isVideoMode) {
                    rootView = camera.getView();
                    timer = (CustomTextView) (rootView == null ? null : rootView.findViewById(ViewIds.camera_tv_timer));
                    if (timer != null) {
                        timer.setVisibility(View.VISIBLE);
                    }
                } else {
                    rootView = camera.getView();
                    timer = (CustomTextView) (rootView == null ? null : rootView.findViewById(ViewIds.camera_tv_timer));
                    if (timer != null) {
                        timer.setVisibility(View.INVISIBLE);
                    }

                }

                int numberOfCameras = Camera.getNumberOfCameras();
                // With no camera, a long toast is shown and the switch button and surface setup
                // are skipped. The release and restart below still run.
                if (numberOfCameras <= 0) {
                    Toast.makeText(camera.requireContext(), camera.getString(R.string.err_can_not_open_camera), 1).show();
                } else {
                    // With exactly one camera the switch button is hidden. This line, like the
                    // surface lines below, assumes the fragment view exists and would throw on a
                    // null view.
                    if (numberOfCameras == 1) {
                        rootView = camera.getView();
                        ((ImageButton) (rootView == null ? null : rootView.findViewById(ViewIds.camera_btn_switch))).setVisibility(View.GONE);

                    } else {
                        rootView = camera.getView();
                        ((ImageButton) (rootView == null ? null : rootView.findViewById(ViewIds.camera_btn_switch))).setVisibility(View.VISIBLE);
                    }

                    // -1 means no camera has been chosen yet; facing 0 is CAMERA_FACING_BACK. For
                    // example, three cameras facing front, back, front give cameraId 1. Two
                    // front-facing cameras run out the loop and leave cameraId 1, the last index.
                    if (camera.cameraId == -1) {
                        Camera.CameraInfo info = new Camera.CameraInfo();
                        if (numberOfCameras > 0) {
                            // Takes the first back-facing camera, or the last camera if none faces back.
                            int index = 0;

                            while (true) {
                                int next = index + 1;
                                Camera.getCameraInfo(index, info);
                                int facing = info.facing;
                                camera.cameraId = index;
                                if (facing == 0 || next >= numberOfCameras) {
                                    break;
                                }

                                index = next;
                            }
                        }
                    }

                    // CameraLayoutListener is attached each time this branch runs. Type 3 is
                    // SURFACE_TYPE_PUSH_BUFFERS.
                    rootView = camera.getView();
                    ((SurfaceView) (rootView == null ? null : rootView.findViewById(ViewIds.camera_surface_view))).getViewTreeObserver().addOnGlobalLayoutListener(new CameraLayoutListener(camera));
                    rootView = camera.getView();
                    ((SurfaceView) (rootView == null ? null : rootView.findViewById(ViewIds.camera_surface_view))).getHolder().setType(3);
                }

                // Releases the current camera and then schedules a new start, so the camera
                // reopens with the chosen id and mode.
                camera.releaseCamera();
                camera.scheduleCameraStart();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.cameraFragment != null) {
            CameraFragment camera = this.cameraFragment;

            // Restarts the camera only when its fragment exists and is visible, so returning to
            // the audio or gallery mode leaves the camera closed.
            if (camera.isVisible()) {
                camera = this.cameraFragment;

                camera.releaseCamera();
                camera.scheduleCameraStart();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        // These flags are read here rather than in initData, so they are already set when initData
        // hides buttons.
        this.isFromInjury = this.getIntent().getBooleanExtra("intent_is_from_injury", false);
        this.showVideo = this.getIntent().getBooleanExtra("intent_camera_show_video", false);
        this.showPdf = this.getIntent().getBooleanExtra("intent_camera_show_pdf", false);
        this.showAudio = this.getIntent().getBooleanExtra("intent_camera_show_mp3", false);
        this.returnResult = this.getIntent().getBooleanExtra("intent_camera_return_result", false);
        return R.layout.activity_camera;
    }

    @Override
    public void openTeldaDex() {
        GalleryFragment gallery = this.galleryFragment;

        // Submits the gallery's current selection; this needs setupFragments to have run.
        gallery.submitSelection();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK (-1) answer to request 108 is handled; any other result leaves the
        // activity open.
        if (resultCode == RESULT_OK && requestCode == 108) {
            Serializable injuryExtra;
            if (data == null) {
                injuryExtra = null;

            } else {
                injuryExtra = data.getSerializableExtra("intent_injury_media");
            }

            List<MediaEntity> injuryMedia = (List<MediaEntity>) injuryExtra;
            boolean isEmpty;
            if (injuryMedia == null) {
                isEmpty = true;
            } else {
                isEmpty = injuryMedia.isEmpty();
            }

            // A null or empty list, or one whose first item is a video, is passed back unchanged
            // as the result.
            if (isEmpty || injuryMedia.get(0).isVideo()) {
                this.setResult(-1, data);
            } else {
                // Start a new list unless the current selection can be extended.
                keepList:
                {
                    List<MediaEntity> current = this.mediaList;
                    if (current != null) {
                        if (current.size() != 1) {
                            break keepList;
                        }

                        if (!current.get(0).isVideo()) {
                            break keepList;
                        }
                    }

                    this.mediaList = new ArrayList<>();
                }

                // The current list is reused only when it holds exactly one video item; otherwise
                // the new list from above is used. For example, [video] plus returned [img1, img2]
                // gives [video, img1, img2], while [img] or null gives [img1, img2].
                List<MediaEntity> current = this.mediaList;

                current.addAll(injuryMedia);
                Intent result = new Intent();
                result.putExtra("intent_injury_media", (Serializable) this.mediaList);
                this.setResult(-1, result);
            }

            // Both branches set a result and then close the activity.
            this.finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as from an interrupted request, closes the activity. If every
        // result is 0 (granted), CameraRetryRunnable runs after 200 ms; a single denial closes the
        // activity.
        if (grantResults.length != 0) {
            boolean allGranted = true;

            for (int index = 0, count = grantResults.length; index < count; ++index) {
                int grantResult = grantResults[index];
                if (grantResult != 0) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                (new Handler(Looper.getMainLooper())).postDelayed(new CameraRetryRunnable(this), 200L);
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }

    }
}
