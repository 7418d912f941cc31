/*
 * Runnable that makes the same navigation call as SplashNavigationCallback, but without waiting
 * for an animation, using the stored first-run flag.
 */
package app.splash;

import au.com.dortelio.ui.splash.SplashActivity;

public final class SplashNavigationRunnable implements Runnable {
    @Override
    public final void run() {
        activity.clearChildPrefsAndNavigate(isFirstRun);
    }

    public final SplashActivity activity;
    public final boolean isFirstRun;

    public SplashNavigationRunnable(final SplashActivity activity, final boolean isFirstRun) {
        this.activity = activity;
        this.isFirstRun = isFirstRun;
    }
}
