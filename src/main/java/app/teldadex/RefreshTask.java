package app.teldadex;

import android.os.Handler;

import java.util.TimerTask;

// Timer task of TeldaDexFragment: updates the worked time on the main thread every tick
public final class RefreshTask extends TimerTask {
    public final Handler handler;
    public final TeldaDexFragment owner;

    public RefreshTask(Handler handler, TeldaDexFragment owner) {
        this.handler = handler;
        this.owner = owner;
    }

    @Override
    public void run() {
        handler.post(new WorkedTimeTicker(owner));
    }
}
