package app.qip;

import android.content.DialogInterface;

import au.com.dortelio.ui.qip.QIPActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QipDismissListener implements DialogInterface.OnDismissListener {

    public final QIPActivity activity;

    public QipDismissListener(QIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        QIPActivity this$0 = this.activity;
        int i = QIPActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.isLoaded = true;
    }

}
