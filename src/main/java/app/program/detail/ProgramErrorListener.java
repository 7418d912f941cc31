/*
 * RxJava error consumer for the program detail screen that shows a fixed error toast.
 */
package app.program.detail;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramErrorListener implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final ProgramDetailActivity activity;

    public ProgramErrorListener(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        BaseActivity activity = this.activity;
        // Expects a Throwable, and the cast throws ClassCastException for anything else; the toast
        // text is the same for every error.
        Throwable throwable = (Throwable) result;
        int i2 = ProgramDetailActivity.REQUEST_CODE_UPDATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showToast(R.string.err_event_cant_response);
    }
}
