/*
 * Receives a list of filter option strings and drops "Staff Only" for users whose stored type is
 * empty or "parent". It then hands the list to the view and dismisses the progress dialog.
 */
package app.library.listing;

import android.content.SharedPreferences;

import app.auth.AppPrefs;

import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LibraryFilterResultCallback implements Consumer {
    public final LibraryPresenter presenter;

    @Override
    public final void accept(Object result) {
        LibraryPresenter presenter = this.presenter;
        List options = (List) result;
        if (options != null && !options.isEmpty()) {
            int index = 0;

            // index follows the iterator, so options.remove(index) removes by position. For
            // example, ["All", "Staff Only"] for a parent becomes ["All"].
            for (Iterator iterator = options.iterator(); iterator.hasNext(); ++index) {
                String option = (String) iterator.next();
                if (Intrinsics.areEqual(option, "Staff Only")) {
                    String userType = "";
                    SharedPreferences prefs = AppPrefs.preferences;
                    if (prefs != null) {
                        String value = prefs.getString("pref_user_type", "");
                        if (value != null) {
                            userType = value;
                        }
                    }

                    // The staff-only filter is hidden from parents and from users without a known type
                    if (userType.length() == 0 || StringsKt.equals(userType, "parent", true)) {
                        // The list is changed in place, so it must support removal. The break ends
                        // iteration straight after the remove, which would otherwise make the
                        // iterator throw ConcurrentModificationException. Only the first match is
                        // removed.
                        options.remove(index);
                        break;
                    }
                }
            }
        }

        // A null or empty list is passed to setFilterOptions unchanged.
        LibraryListView view = (LibraryListView) presenter.view;
        if (view != null) {
            view.setFilterOptions(options);
        }

        view = (LibraryListView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }

    public LibraryFilterResultCallback(LibraryPresenter presenter) {
        this.presenter = presenter;
    }
}
