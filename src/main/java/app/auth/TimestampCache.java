/*
 * Holds one static, mutable map of String keys to Long values that every caller shares.
 */
package app.auth;

import java.util.HashMap;

public final class TimestampCache {
    public static final TimestampCache
        NULL_INSTANCE = null;

    public static HashMap<
        String, Long> timestamps = new HashMap < > ();

}
