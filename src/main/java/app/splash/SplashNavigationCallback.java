package app.splash;

import au.com.dortelio.ui.splash.SplashActivity;

public final class SplashNavigationCallback implements r.a.a.a {
    @Override
    public final void a(int it) {
        activity.clearChildPrefsAndNavigate(isFirstRun);
    }

    public final SplashActivity activity;
    public final boolean isFirstRun;

    public SplashNavigationCallback(final SplashActivity activity, final boolean isFirstRun) {
        this.activity = activity;
        this.isFirstRun = isFirstRun;
    }
}
