/*
 * Single-method callback reporting a boolean outcome along with an int resource id.
 */
package app.attendance.callback;

public interface ResultCallback {
    void onResult(boolean b, int resourceId);
}
