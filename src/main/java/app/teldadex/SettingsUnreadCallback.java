/*
 * Success consumer for the staff menu's unread lookup. It casts each emitted value to
 * SettingEntity and, if a view is attached to the presenter, shows that entity's unread message
 * count.
 */
package app.teldadex;

import au.com.dortelio.entity.SettingEntity;

import io.reactivex.rxjava3.functions.Consumer;

public final class SettingsUnreadCallback implements Consumer {
    public SettingsUnreadCallback(StaffMenuPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void accept(Object it) {
        final StaffMenuPresenter owner = this.owner;
        final SettingEntity entity = (SettingEntity) it;
        final SettingsView view = owner.view;
        if (view != null) {
            view.showUnreadCount(entity.getUnreadMessage());
        }
    }

    public final StaffMenuPresenter owner;
}
