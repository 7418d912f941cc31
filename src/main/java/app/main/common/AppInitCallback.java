package app.main.common;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import au.com.dortelio.MyApplication;

/** Keeps the Custom Tabs client and session on the application once the browser's service is bound. */
public final class AppInitCallback extends CustomTabsServiceConnection {
    public final MyApplication application;

    public AppInitCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // The client is kept on every connect, even when no session can be made.
        application.registry = client;
        // a connection without a component (nothing answered the bind, e.g. under Robolectric) has no service
        if (name != null) {
            application.customTabsSession = client.newSession(null);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Both are cleared together so no session outlives the service it came from.
        application.registry = null;
        application.customTabsSession = null;
    }
}
