package app.welterex;

import app.mvvm.BasePresenter;
import app.text.util.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class WelteRexPresenter extends BasePresenter<WelteRexView> {
    // Appends the session to the value, separated by "|" unless the value is empty
    public final String combineSession(String value, String session) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(session, "session");
        // For example, "a" and "b" give "a|b", while "" and "b" give "b".
        return TextHelper.buildTwoStrings(new StringBuilder().append(value), value.length() == 0 ? "" : "|", session);
    }
}
