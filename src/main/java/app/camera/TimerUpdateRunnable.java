/*
 * Updates the audio timer label once a second. Each run measures the time since the fragment's
 * recordStartTime, shows it as minutes and zero-padded seconds, and reposts itself to timerHandler
 * after 1000 ms. It keeps running until removeCallbacks removes it.
 */
package app.camera;

import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.Arrays;
import java.util.Locale;

public final class TimerUpdateRunnable implements Runnable {
    public final AudioRecordFragment fragment;

    public TimerUpdateRunnable(AudioRecordFragment audioRecordFragment) {
        this.fragment = audioRecordFragment;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis() - this.fragment.recordStartTime;
        // Elapsed time is truncated to whole seconds. For example, 75500 ms gives 75 s, which is
        // minute 1 and second 15, shown as "1:15".
        int elapsedSeconds = (int) (currentTimeMillis / 1000);
        int minutes = elapsedSeconds / 60;
        int seconds = elapsedSeconds % 60;
        View root = this.fragment.getView();
        TextView customTextView = (CustomTextView) (root == null ? null : root.findViewById(ViewIds.audio_tv_timer));
        // Locale.US keeps the digits ASCII whatever the device locale.
        String format = String.format(Locale.US, "%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2));
        customTextView.setText(format);
        this.fragment.timerHandler.postDelayed(this, 1000);
    }
}
