/*
 * Handles a tap that checks the fragment's current child in by staff. It shows a progress dialog
 * on the presenter's view and builds a JSON attendance record from stored session values and the
 * child's id. That record is wrapped under an "attendance" key and sent through
 * dataApi.checkInChildByStaff, and AddChildCallback handles the reply. The fragment's child must
 * be set before the tap; otherwise an UninitializedPropertyAccessException naming mChild is thrown
 * and nothing is sent.
 */
package app.childdetail;

import android.view.View;

import app.auth.PreferenceReader;
import app.text.util.TextHelper;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class AttendanceClickListener implements View.OnClickListener {

    public final ChildDailyInfoFragment fragment;

    public AttendanceClickListener(ChildDailyInfoFragment childDailyInfoFragment) {
        this.fragment = childDailyInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        final ChildDailyInfoFragment infoFragment = this.fragment;
        int i = ChildDailyInfoFragment.initialPosition;
        Intrinsics.checkNotNullParameter(infoFragment, "this$0");
        ChildDetailPresenter presenter = infoFragment.getViewModel();
        BaseActivity ctx = infoFragment.getHostActivity();
        UserEntity child = infoFragment.child;
        if (child != null) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(child, "child");
            // The presenter's view can be absent, so the progress dialog is shown only when a view
            // is attached, but the request is sent either way.
            ChildDetailView childView = (ChildDetailView) presenter.view;
            if (childView != null) {
                childView.showProgressDialog();
            }
            JsonObject attendance = new JsonObject();
            attendance.addProperty(
                    "Token", PreferenceReader.getUserToken()
            );
            attendance.addProperty(
                    "StaffId", PreferenceReader.getUserId()
            );
            attendance.addProperty("ChildId", child.getId());
            attendance.addProperty(
                    "Centre",
                    PreferenceReader.getCentreName()
            );
            attendance.addProperty(
                    "CentreId",
                    PreferenceReader.getCentreId()
            );
            // The attendance fields are nested inside this outer object under the "attendance"
            // key. The chained addJsonObject result supplies the dataApi for the call, and enqueue
            // runs the request asynchronously instead of blocking the click handler.
            final JsonObject objSignIn = new JsonObject();
            TextHelper.addJsonObject(objSignIn, "attendance", attendance)
                    .dataApi.checkInChildByStaff(objSignIn).enqueue(
                    new AddChildCallback(presenter, ctx, child)
            );
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mChild");
        throw null;
    }
}
