/*
 * Handles a pick from the child popup list. It copies the chosen user's first name and surname
 * into the form fields, then closes the popup.
 */
package app.welterex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import app.resources.ViewIds;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.reenrolments.WelteRexActivity;
import au.com.dortelio.ui.view.CustomEditText;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserPickListener implements AdapterView.OnItemClickListener {

    /**
     * This list must be in the same order as the popup's adapter, because the click position
     * indexes it directly.
     */
    public final List users;
    public final WelteRexActivity activity;

    public UserPickListener(List list, WelteRexActivity welteRexActivity) {
        this.users = list;
        this.activity = welteRexActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        List<UserEntity> list = this.users;
        WelteRexActivity welteRexActivity = this.activity;
        int initialCount = WelteRexActivity.INITIAL_COUNT;
        Intrinsics.checkNotNullParameter(welteRexActivity, "this$0");
        // Position 0 selects the first user in the list.
        UserEntity popupUser = list.get(i);

        ((CustomEditText) welteRexActivity.findViewById(ViewIds.re_enrolment_edt_first_name)).setText(popupUser.getFirstName());
        ((CustomEditText) welteRexActivity.findViewById(ViewIds.re_enrolment_edt_sur_name)).setText(popupUser.getSurname());
        // Dismissing requires the popup to be initialised; if it is null, the lateinit error is
        // thrown after the names are already filled in.
        ListPopupWindow listPopupWindow = welteRexActivity.mChildPopup;
        if (listPopupWindow != null) {
            listPopupWindow.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mChildPopup");
            throw null;
        }
    }
}
