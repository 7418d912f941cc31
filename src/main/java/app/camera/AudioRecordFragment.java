/*
 * Drives an audio recording screen. initViews builds a file path named from the current time in
 * the directory returned by MediaUploader.getMediaDir, creates a WaveRecorder for it with noise
 * suppression, and hands the record button to AudioTakeClickListener. While recording,
 * AmplitudeListener feeds each amplitude into the visualizer, and the lazily built
 * TimerUpdateRunnable redraws the timer label. The click listener and the timer read and write
 * this fragment's public fields, so waveRecorder and audioPath hold nothing useful until initViews
 * has run.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import app.auth.MediaUploader;
import app.mvvm.ui.BaseFragment;
import app.resources.ViewIds;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.audio.RecorderVisualizerView;

import com.github.squti.androidwaverecorder.WaveRecorder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

public final class AudioRecordFragment extends BaseFragment {
    public static final int DEFAULT_VALUE;
    public WaveRecorder waveRecorder;
    public boolean isRecording;
    public String audioPath = "";
    public final Handler timerHandler = new Handler();
    /**
     * Built once on the first getValue, so the runnable the click listener posts is the same
     * object it later removes; a new runnable on each access would let removeCallbacks miss the
     * pending one.
     */
    public final Lazy timerTask = LazyKt.lazy(new TimerFactory());
    /**
     * Set when recording starts; a stop tap less than 1000 ms later is ignored by the click
     * listener.
     */
    public long lastTapTime;
    /**
     * TimerUpdateRunnable measures the elapsed time it shows from this value.
     */
    public long recordStartTime;

    // Appends each amplitude to the visualizer, dropping the oldest once it fills the view
    public final class AmplitudeListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object obj) {
            int intValue = ((Number) obj).intValue();
            View root = AudioRecordFragment.this.getView();
            RecorderVisualizerView visualizer = (RecorderVisualizerView) (root == null ? null
                    : root.findViewById(ViewIds.audio_visualizer));
            List<Float> amplitudes = visualizer.amplitudes;
            amplitudes.add(Float.valueOf(intValue));
            // The size is doubled before it is compared with viewWidth. With viewWidth 600, the
            // add that makes the list 300 long also removes the oldest entry, so the list stays at
            // 299.
            if (visualizer.amplitudes.size() * 2 >= visualizer.viewWidth) {
                visualizer.amplitudes.remove(0);
            }
            View currentRoot = AudioRecordFragment.this.getView();
            ((RecorderVisualizerView) (currentRoot != null ? currentRoot.findViewById(ViewIds.audio_visualizer) : null))
                    .invalidate();
            return Unit.INSTANCE;
        }

        public AmplitudeListener() {
            // Arity 1 matches Function1.
            super(1);
        }
    }

    /**
     * Used only as the initializer of timerTask; LazyKt.lazy calls it at most once.
     */
    public final class TimerFactory extends Lambda implements Function0 {
        public TimerFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new TimerUpdateRunnable(AudioRecordFragment.this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public void initViews() {
        String directoryPath;
        // The file name is the current epoch time in milliseconds, so each initViews call targets
        // a new file.
        String fileName = (System.currentTimeMillis() + ".mp3");
        new DecimalFormat("#.##");
        BaseActivity activity = getBaseActivity();
        MediaUploader mediaUploader = new MediaUploader();
        File directory = mediaUploader.getMediaDir(false, activity);
        // If getMediaDir returns null, new File(null, fileName) below uses the bare file name as
        // the path.
        if (directory == null) {
            directoryPath = null;
        } else {
            directoryPath = directory.getPath();
        }
        try {
            // Removes any leftover file with the same name before recording; a failure here is
            // swallowed so setup continues.
            new File(directoryPath, fileName).delete();
        } catch (Exception e) {
            e.getMessage();
        }
        Uri fromFile = Uri.fromFile(new File(directoryPath, fileName));
        String path = fromFile.getPath();
        // Throws NullPointerException if the Uri has no path, before any recorder is created.
        Objects.requireNonNull(path);
        this.audioPath = path;
        WaveRecorder recorder = new WaveRecorder(path);
        this.waveRecorder = recorder;
        recorder.setNoiseSuppressorActive(true);
        recorder.setOnAmplitudeListener(new AmplitudeListener());
        // Needs the fragment's view to exist already, because the button is looked up through
        // getView.
        View root = this.getView();
        ((ImageButton) (root != null ? root.findViewById(ViewIds.audio_btn_take) : null)).setOnClickListener(new AudioTakeClickListener(this));
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
