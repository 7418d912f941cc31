package app.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioRecord;
import android.media.audiofx.NoiseSuppressor;
import android.view.View;
import android.widget.ImageButton;

import androidx.activity.ComponentActivity;

import app.resources.ViewIds;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.audio.RecorderVisualizerView;

import f.a.b0;
import f.a.g1;
import f.a.h0;
import f.a.n0;
import f.a.u;
import f.a.v;
import f.a.x;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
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
            View root = audioRecordFragment.V;
            ImageButton imageButton = (ImageButton) (root == null ? null : root.findViewById(ViewIds.audio_btn_take));
            if (imageButton.isSelected()) {
                long currentTimeMillis = System.currentTimeMillis() - audioRecordFragment.lastTapTime;
                if (currentTimeMillis >= 1000) {
                    root = audioRecordFragment.V;
                    CustomTextView customTextView = (CustomTextView) (root == null ? null : root.findViewById(ViewIds.audio_tv_timer));
                    customTextView.setText("00:00");
                    c.g.a.a.c_2 recorder = audioRecordFragment.waveRecorder;
                    if (recorder.a()) {
                        recorder.d = false;
                        AudioRecord audioRecord = recorder.e_3;
                        audioRecord.stop();
                        AudioRecord releasedRecord = recorder.e_3;
                        releasedRecord.release();
                        String filePath = recorder.g;
                        c.g.a.a.a waveConfig = recorder.a_4;
                        File file = new File(filePath);
                        FileInputStream fileInputStream = new FileInputStream(file);
                        // Rewrite the 44-byte WAV header now that the data size is known
                        long dataSize = fileInputStream.getChannel().size() - 44;
                        long totalSize = dataSize + 36;
                        int channels = waveConfig.b == 16 ? 1 : 2;
                        long sampleRate = (long) waveConfig.a_4;
                        int encoding = waveConfig.c_4;
                        long bitsPerSample = 16;
                        if (!(encoding == 2 || encoding != 3)) {
                            bitsPerSample = 8;
                        }
                        long byteRate = (bitsPerSample * sampleRate * ((long) channels)) / 8;
                        int bits = waveConfig.c_4;
                        if (bits == 2 || bits != 3) {
                            bits = 16;
                        } else {
                            bits = 8;
                        }
                        byte[] header = new byte[44];
                        header[0] = 82;
                        header[1] = 73;
                        header[2] = 70;
                        header[3] = 70;
                        header[4] = (byte) ((int) (255 & totalSize));
                        header[5] = (byte) ((int) ((totalSize >> 8) & 255));
                        header[6] = (byte) ((int) ((totalSize >> 16) & 255));
                        header[7] = (byte) ((int) ((totalSize >> 24) & 255));
                        header[8] = 87;
                        header[9] = 65;
                        header[10] = 86;
                        header[11] = 69;
                        header[12] = 102;
                        header[13] = 109;
                        header[14] = 116;
                        header[15] = 32;
                        header[16] = 16;
                        header[17] = 0;
                        header[18] = 0;
                        header[19] = 0;
                        header[20] = 1;
                        header[21] = 0;
                        header[22] = (byte) channels;
                        header[23] = 0;
                        header[24] = (byte) ((int) (255 & sampleRate));
                        header[25] = (byte) ((int) ((sampleRate >> 8) & 255));
                        header[26] = (byte) ((int) ((sampleRate >> 16) & 255));
                        header[27] = (byte) ((int) ((sampleRate >> 24) & 255));
                        header[28] = (byte) ((int) (255 & byteRate));
                        header[29] = (byte) ((int) ((byteRate >> 8) & 255));
                        header[30] = (byte) ((int) ((byteRate >> 16) & 255));
                        header[31] = (byte) ((int) ((byteRate >> 24) & 255));
                        header[32] = (byte) (channels * (bits / 8));
                        header[33] = 0;
                        header[34] = (byte) bits;
                        header[35] = 0;
                        header[36] = 100;
                        header[37] = 97;
                        header[38] = 116;
                        header[39] = 97;
                        header[40] = (byte) ((int) (255 & dataSize));
                        header[41] = (byte) ((int) ((dataSize >> 8) & 255));
                        header[42] = (byte) ((int) ((dataSize >> 16) & 255));
                        header[43] = (byte) ((int) ((dataSize >> 24) & 255));
                        RandomAccessFile randomAccessFile = new RandomAccessFile(new File(filePath), "rw");
                        randomAccessFile.seek(0);
                        randomAccessFile.write(header);
                        randomAccessFile.close();
                    }
                    audioRecordFragment.timerHandler.removeCallbacks((Runnable) audioRecordFragment.timerTask.getValue());
                    MediaEntity mediaEntity = new MediaEntity();
                    mediaEntity.setMediaType("audio");
                    mediaEntity.setData(audioRecordFragment.audioPath);
                    mediaEntity.setThumbnail(audioRecordFragment.audioPath);
                    root = audioRecordFragment.V;
                    CustomTextView customTextView2 = (CustomTextView) (root == null ? null : root.findViewById(ViewIds.audio_tv_timer));
                    customTextView2.setText(R.string.hold_for_record);
                    ComponentActivity activity = audioRecordFragment.getBaseActivity();
                    Intent intent = new Intent(activity, PreviewActivity.class);
                    intent.putExtra("intent_preview_media", mediaEntity);
                    intent.putExtra("intent_preview_is_local", true);
                    intent.putExtra("intent_preview_has_button", true);
                    activity.startActivityForResult(intent, 108);
                    root = audioRecordFragment.V;
                    ImageButton imageButton2 = (ImageButton) (root == null ? null : root.findViewById(ViewIds.audio_btn_take));
                    imageButton2.setSelected(false);
                    root = audioRecordFragment.V;
                    ImageButton imageButton3 = (ImageButton) (root == null ? null : root.findViewById(ViewIds.audio_btn_take));
                    Context context = audioRecordFragment.getBaseActivity();
                    Object colorLock = j.j.f.a.a_4;
                    imageButton3.setColorFilter(context.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    audioRecordFragment.isRecording = false;
                }
            } else {
                root = audioRecordFragment.V;
                ImageButton imageButton4 = (ImageButton) (root == null ? null : root.findViewById(ViewIds.audio_btn_take));
                imageButton4.setSelected(true);
                root = audioRecordFragment.V;
                ImageButton imageButton5 = (ImageButton) (root == null ? null : root.findViewById(ViewIds.audio_btn_take));
                Context context = audioRecordFragment.getBaseActivity();
                Object colorLock = j.j.f.a.a_4;
                imageButton5.setColorFilter(context.getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
                audioRecordFragment.isRecording = true;
                root = audioRecordFragment.V;
                List<Float> list = ((RecorderVisualizerView) (root == null ? null : root.findViewById(ViewIds.audio_visualizer))).amplitudes;
                list.clear();
                c.g.a.a.c_2 recorder = audioRecordFragment.waveRecorder;
                if (!recorder.a()) {
                    c.g.a.a.a waveConfig = recorder.a_4;
                    AudioRecord audioRecord = recorder.e_3 = new AudioRecord(1, waveConfig.a_4, waveConfig.b, waveConfig.c_4, AudioRecord.getMinBufferSize(waveConfig.a_4, waveConfig.b, waveConfig.c_4));
                    recorder.d = true;
                    audioRecord.startRecording();
                    if (recorder.c_4) {
                        AudioRecord sessionRecord = recorder.e_3;
                        recorder.f_4 = NoiseSuppressor.create(sessionRecord.getAudioSessionId());
                    }
                    // Launch the recorder's write loop on the IO dispatcher
                    v dispatcher = h0.b_3;
                    c.g.a.a.b block = new c.g.a.a.b(recorder, null);
                    boolean debugEnabled = u.a;
                    n.m.f_2 coroutineContext;
                    if (b0.a) {
                        coroutineContext = dispatcher.plus(new x(b0.c.incrementAndGet()));
                    } else {
                        coroutineContext = dispatcher;
                    }
                    v defaultDispatcher = h0.a;
                    if (dispatcher != defaultDispatcher) {
                        int interceptorKey = n.m.e.l;
                        if (dispatcher.get(n.m.e.a.a) == null) {
                            coroutineContext = coroutineContext.plus(defaultDispatcher);
                        }
                    }
                    f.a.b coroutine = new g1(coroutineContext, true);
                    coroutine.J();
                    n0.M(block, coroutine, coroutine);
                }
                root = audioRecordFragment.V;
                CustomTextView customTextView3 = (CustomTextView) (root == null ? null : root.findViewById(ViewIds.audio_tv_timer));
                customTextView3.setText("00:00");
                audioRecordFragment.lastTapTime = System.currentTimeMillis();
                audioRecordFragment.recordStartTime = System.currentTimeMillis();
                audioRecordFragment.timerHandler.postDelayed((Runnable) audioRecordFragment.timerTask.getValue(), 1000);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked I/O exceptions from the header rewrite pass through onClick undeclared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
