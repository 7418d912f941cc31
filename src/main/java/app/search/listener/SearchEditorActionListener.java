/*
 * Handles the keyboard action on the search field, passing the field's current text to the view's
 * listener as a submitted search when the action is Done.
 */
package app.search.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.searchview.SearchView;

import app.resources.ViewIds;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchView searchView;

    public SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchView searchView = this.searchView;

        boolean isDone = actionId == EditorInfo.IME_ACTION_DONE;
        if (isDone) {
            SearchListener mSearchListener = searchView.listener;
            if (mSearchListener != null) {
                mSearchListener.onSearchSubmitted(String.valueOf(((CustomEditText) searchView.findViewById(ViewIds.search_view_edt_search)).getText()));
            }
        }
        // Returning true only for Done marks that action as consumed, so other actions such as
        // Next or Search fall through to the default editor handling.
        return isDone;
    }

}
