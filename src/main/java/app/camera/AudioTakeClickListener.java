/*
 * Toggles audio recording on each tap, using the record button's selected state as the recording
 * flag. A first tap clears the visualizer, starts waveRecorder, shows 00:00, and posts the
 * fragment's shared timer runnable with a 1000 ms delay. A later tap stops the recorder and
 * removes that runnable, then opens PreviewActivity for a result with an audio MediaEntity for
 * audioPath; it does this only once 1000 ms have passed since recording started. Any Throwable
 * thrown along the way is rethrown unchanged through rethrow.
 */
package app.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;

import androidx.activity.ComponentActivity;

import app.resources.ViewIds;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.audio.RecorderVisualizerView;


import java.util.List;

public final class AudioTakeClickListener implements View.OnClickListener {
    public final AudioRecordFragment fragment;

    public AudioTakeClickListener(AudioRecordFragment audioRecordFragment) {
        this.fragment = audioRecordFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            AudioRecordFragment audioRecordFragment = this.fragment;
            View root = audioRecordFragment.getView();
            ImageButton imageButton = (ImageButton) (root == null ? null : root.findViewById(ViewIds.audio_btn_take));
            // Selected means a recording is running, so this branch stops it.
            if (imageButton.isSelected()) {
                // Despite its name, this holds the time elapsed since recording started. For
                // example, a start at 10000 and a tap at 10600 give 600, so the tap is ignored and
                // recording continues.
                long currentTimeMillis = System.currentTimeMillis() - audioRecordFragment.lastTapTime;
                if (currentTimeMillis >= 1000) {
                    root = audioRecordFragment.getView();
                    CustomTextView customTextView = (CustomTextView) (root == null ? null : root.findViewById(ViewIds.audio_tv_timer));
                    customTextView.setText("00:00");
                    audioRecordFragment.waveRecorder.stopRecording();
                    // Removing the same lazily built runnable ends the repeating once-a-second
                    // timer updates.
                    audioRecordFragment.timerHandler.removeCallbacks((Runnable) audioRecordFragment.timerTask.getValue());
                    // The recorded file path is used as both data and thumbnail.
                    MediaEntity mediaEntity = new MediaEntity();
                    mediaEntity.setMediaType("audio");
                    mediaEntity.setData(audioRecordFragment.audioPath);
                    mediaEntity.setThumbnail(audioRecordFragment.audioPath);
                    root = audioRecordFragment.getView();
                    CustomTextView customTextView2 = (CustomTextView) (root == null ? null : root.findViewById(ViewIds.audio_tv_timer));
                    // The label ends up showing the hold_for_record text rather than 00:00.
                    customTextView2.setText(R.string.hold_for_record);
                    ComponentActivity activity = audioRecordFragment.getBaseActivity();
                    Intent intent = new Intent(activity, PreviewActivity.class);
                    intent.putExtra("intent_preview_media", mediaEntity);
                    intent.putExtra("intent_preview_is_local", true);
                    intent.putExtra("intent_preview_has_button", true);
                    // Request code 108, the same one the video capture path uses.
                    activity.startActivityForResult(intent, 108);
                    root = audioRecordFragment.getView();
                    ImageButton imageButton2 = (ImageButton) (root == null ? null : root.findViewById(ViewIds.audio_btn_take));
                    // Unselecting the button makes the next tap take the start branch.
                    imageButton2.setSelected(false);
                    root = audioRecordFragment.getView();
                    ImageButton imageButton3 = (ImageButton) (root == null ? null : root.findViewById(ViewIds.audio_btn_take));
                    Context context = audioRecordFragment.getBaseActivity();
                    imageButton3.setColorFilter(context.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    audioRecordFragment.isRecording = false;
                }
            } else {
                root = audioRecordFragment.getView();
                ImageButton imageButton4 = (ImageButton) (root == null ? null : root.findViewById(ViewIds.audio_btn_take));
                imageButton4.setSelected(true);
                root = audioRecordFragment.getView();
                ImageButton imageButton5 = (ImageButton) (root == null ? null : root.findViewById(ViewIds.audio_btn_take));
                Context context = audioRecordFragment.getBaseActivity();
                imageButton5.setColorFilter(context.getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
                audioRecordFragment.isRecording = true;
                root = audioRecordFragment.getView();
                List<Float> list = ((RecorderVisualizerView) (root == null ? null : root.findViewById(ViewIds.audio_visualizer))).amplitudes;
                // The visualizer is cleared before the recorder starts, so it shows only
                // amplitudes from the new recording.
                list.clear();
                audioRecordFragment.waveRecorder.startRecording();
                root = audioRecordFragment.getView();
                CustomTextView customTextView3 = (CustomTextView) (root == null ? null : root.findViewById(ViewIds.audio_tv_timer));
                customTextView3.setText("00:00");
                // Both timestamps are taken at start: lastTapTime gates the stop tap, and
                // recordStartTime drives the label.
                audioRecordFragment.lastTapTime = System.currentTimeMillis();
                audioRecordFragment.recordStartTime = System.currentTimeMillis();
                // The first label update comes after 1000 ms, and TimerUpdateRunnable then reposts
                // itself every second until it is removed.
                audioRecordFragment.timerHandler.postDelayed((Runnable) audioRecordFragment.timerTask.getValue(), 1000);
            }
        } catch (Throwable thrown) {
            // The same throwable object is rethrown, so callers see the original exception type
            // rather than a wrapper.
            throw rethrow(thrown);
        }
    }

    // Lets checked I/O exceptions from the header rewrite pass through onClick undeclared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime. At the call site T is inferred as RuntimeException,
        // so no throws clause is required, while the original throwable still propagates; no value
        // is ever returned.
        throw (T) thrown;
    }
}
