/*
 * Handles the capture button in both video and photo modes. In video mode the button's selected
 * state marks recording. A tap while unselected starts the fragment's MediaRecorder, posts
 * getHideRunnable() to the fragment's handler after 1000 ms, turns the button red and hides the
 * camera switch. A tap while selected, once 1000 ms have passed since the start, stops and resets
 * the recorder and removes that runnable. It then opens PreviewActivity with a video MediaEntity
 * for outputPath and restores the button and switch. In photo mode the button is set to white and
 * the fragment receives the picture as takePicture's JPEG callback.
 */
package app.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.ImageButton;

import androidx.activity.ComponentActivity;

import app.resources.ViewIds;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.view.CustomTextView;

public final class CameraCaptureClickListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public CameraCaptureClickListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment cameraFragment = this.fragment;
        if (cameraFragment.isVideoMode) {
            View root = cameraFragment.getView();
            if (((ImageButton) (root == null ? null : root.findViewById(ViewIds.camera_btn_take))).isSelected()) {
                // endTimeMillis holds the start-tap time, so a stop tap within a second is
                // ignored. For example, a start at 5000 and a tap at 5400 give 400, which is under
                // 1000, so nothing happens.
                if (System.currentTimeMillis() - cameraFragment.endTimeMillis >= 1000L) {
                    root = cameraFragment.getView();
                    ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.camera_tv_timer)))
                            .setText("00:00");
                    MediaRecorder mediaRecorder = cameraFragment.mediaRecorder;
                    if (mediaRecorder != null) {
                        // reset returns the recorder to its idle state, and this listener does not
                        // prepare it again before a later start.
                        mediaRecorder.stop();
                        MediaRecorder currentRecorder = cameraFragment.mediaRecorder;
                        currentRecorder.reset();
                    }
                    MediaEntity entity = new MediaEntity();
                    entity.setMediaType("video");
                    entity.setData(cameraFragment.outputPath);
                    entity.setThumbnail(cameraFragment.outputPath);
                    root = cameraFragment.getView();
                    ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.camera_tv_timer)))
                            .setText(R.string.hold_for_record);
                    ComponentActivity activity = cameraFragment.getBaseActivity();
                    Intent intent = new Intent(activity, PreviewActivity.class);
                    intent.putExtra("intent_preview_media", entity);
                    intent.putExtra("intent_preview_is_local", true);
                    intent.putExtra("intent_preview_has_button", true);
                    activity.startActivityForResult(intent, 108);
                    // Removes the runnable posted when recording started.
                    cameraFragment.handler.removeCallbacks(cameraFragment.getHideRunnable());
                    root = cameraFragment.getView();
                    ((ImageButton) (root == null ? null : root.findViewById(ViewIds.camera_btn_take)))
                            .setSelected(false);
                    root = cameraFragment.getView();
                    ImageButton button = (ImageButton) (root == null ? null
                            : root.findViewById(ViewIds.camera_btn_take));
                    Context context = cameraFragment.getBaseActivity();
                    button.setColorFilter(context.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    cameraFragment.recording = false;
                    root = cameraFragment.getView();
                    ((ImageButton) (root != null ? root.findViewById(ViewIds.camera_btn_switch) : null))
                            .setVisibility(View.VISIBLE);
                }
            } else {
                try {
                    MediaRecorder mediaRecorder = cameraFragment.mediaRecorder;
                    // start is the first step, so if it throws, or the recorder is null, none of
                    // the timing or UI changes below happen and the button stays unselected.
                    mediaRecorder.start();
                    root = cameraFragment.getView();
                    ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.camera_tv_timer)))
                            .setText("00:00");
                    // Both fields take the start time: endTimeMillis gates the stop tap.
                    cameraFragment.endTimeMillis = System.currentTimeMillis();
                    cameraFragment.startTimeMillis = System.currentTimeMillis();
                    cameraFragment.handler.postDelayed(cameraFragment.getHideRunnable(), 1000L);
                    root = cameraFragment.getView();
                    ((ImageButton) (root == null ? null : root.findViewById(ViewIds.camera_btn_take)))
                            .setSelected(true);
                    root = cameraFragment.getView();
                    ImageButton button = (ImageButton) (root == null ? null
                            : root.findViewById(ViewIds.camera_btn_take));
                    Context context = cameraFragment.getBaseActivity();
                    button.setColorFilter(context.getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
                    cameraFragment.recording = true;
                    root = cameraFragment.getView();
                    ((ImageButton) (root != null ? root.findViewById(ViewIds.camera_btn_switch) : null))
                            .setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    // a recording that fails to start is ignored
                }
            }
        } else {
            View root = cameraFragment.getView();
            ((ImageButton) (root == null ? null : root.findViewById(ViewIds.camera_btn_take))).setSelected(false);
            root = cameraFragment.getView();
            ImageButton button = (ImageButton) (root == null ? null : root.findViewById(ViewIds.camera_btn_take));
            Context context = cameraFragment.getBaseActivity();
            button.setColorFilter(context.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            try {
                Camera camera = cameraFragment.mCamera;
                // Passing the fragment as the third argument makes it the JPEG PictureCallback.
                // Failures, such as a null camera, are swallowed by the catch below.
                camera.takePicture(null, null, cameraFragment);
            } catch (Exception e) {
                // a failed capture is ignored
            }
        }
    }
}
