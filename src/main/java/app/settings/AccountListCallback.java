package app.settings;

import au.com.dortelio.entity.DbAccountEntity;

import java.util.Iterator;
import java.util.List;

import n.o.c.h_2;

public final class AccountListCallback implements l.a.a.e.d {
    public final SettingFragment fragment;

    public AccountListCallback(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void a(Object value) {
        SettingFragment settingFragment = this.fragment;
        List list = (List) value;
        int unsetCode = SettingFragment.UNSET_CODE;
        h_2.e(settingFragment, "this$0");
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DbAccountEntity next = (DbAccountEntity) it.next();
                settingFragment.addAccountView(next);
            }
        }
    }
}
