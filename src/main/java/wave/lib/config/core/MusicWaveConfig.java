package wave.lib.config.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import ak.sh.ay.musicwave.MusicWave;

/** Drawing settings of a MusicWave view: the colour and stroke width of its wave bars. */
public class MusicWaveConfig {

    public final MusicWave view;
    public int color = Color.WHITE;
    public float strokeWidth;

    public MusicWaveConfig(Context context, AttributeSet attrs, MusicWave view) {
        this.view = view;
        // This is 2 dp in pixels: a density of 3.0 gives a 6 px stroke.
        this.strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }
}
