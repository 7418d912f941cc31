/*
 * Rx consumer that takes a list of stored accounts and passes each one, in list order, to the
 * settings fragment, which adds a row for it.
 */
package app.settings;

import au.com.dortelio.entity.DbAccountEntity;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;


public final class AccountListCallback implements Consumer {
    public final SettingFragment fragment;

    public AccountListCallback(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void accept(Object value) {
        SettingFragment settingFragment = this.fragment;
        List list = (List) value;
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(settingFragment, "this$0");
        // A null list adds nothing. An empty list also adds nothing, because the loop ends on the
        // first hasNext check.
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Each element is cast to DbAccountEntity, so an element of any other type throws
                // ClassCastException and stops the remaining rows.
                DbAccountEntity next = (DbAccountEntity) it.next();
                settingFragment.addAccountView(next);
            }
        }
    }
}
