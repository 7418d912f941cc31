/*
 * Error consumer for the same lookup. It ignores the error itself and, if a view is attached,
 * shows an unread count of 0.
 */
package app.teldadex;

import io.reactivex.rxjava3.functions.Consumer;

public final class SettingsUnreadErrorCallback implements Consumer {
    public SettingsUnreadErrorCallback(StaffMenuPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void accept(Object it) {
        final StaffMenuPresenter owner = this.owner;
        final SettingsView view = owner.view;
        if (view != null) {
            view.showUnreadCount(0);
        }
    }

    public final StaffMenuPresenter owner;
}
