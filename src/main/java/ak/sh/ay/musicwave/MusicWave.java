/*
 * A custom View whose constructors each build a MusicWaveConfig from the context, the XML
 * attribute set (null when created from code) and the view itself, exposed through getConfig.
 * Drawing is left to the base View, and the public bounds and barCount fields are open for other
 * code to read or change.
 */
package ak.sh.ay.musicwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import wave.lib.config.core.MusicWaveConfig;

public class MusicWave extends View {

    public MusicWaveConfig config;
    public Rect bounds = new Rect();
    public int barCount = 4;

    public MusicWave(Context context) {
        super(context);
        config = new MusicWaveConfig(context, null, this);
    }

    public MusicWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new MusicWaveConfig(context, attrs, this);
    }

    public MusicWave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config = new MusicWaveConfig(context, attrs, this);
    }

    public MusicWaveConfig getConfig() {
        return config;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
