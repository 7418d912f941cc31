/*
 * Animation listener that, once the animation completes, calls clearChildPrefsAndNavigate with the
 * first-run flag given at construction; the int argument is ignored.
 */
package app.splash;

import au.com.dortelio.ui.splash.SplashActivity;

import pl.droidsonroids.gif.AnimationListener;

public final class SplashNavigationCallback implements AnimationListener {
    @Override
    public final void onAnimationCompleted(int it) {
        activity.clearChildPrefsAndNavigate(isFirstRun);
    }

    public final SplashActivity activity;
    public final boolean isFirstRun;

    public SplashNavigationCallback(final SplashActivity activity, final boolean isFirstRun) {
        this.activity = activity;
        this.isFirstRun = isFirstRun;
    }
}
