/*
 * A compound search bar. The constructor inflates its layout into this LinearLayout and attaches a
 * click listener to the close image and a text watcher and editor-action listener to the text
 * field, each constructed with this view. setCallback stores the SearchListener in a public field.
 * The other methods look up the same text field by id on every call to set its hint, clear it,
 * read its text or return it.
 */
package au.com.dortelio.ui.view.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomEditText;

import app.resources.ViewIds;
import app.search.listener.SearchClearClickListener;
import app.search.listener.SearchEditorActionListener;
import app.search.listener.SearchListener;
import app.search.listener.SearchTextWatcher;

public final class SearchView extends LinearLayout {

    public static final int NONE = 0;

    // Read by the listeners attached in the constructor
    public SearchListener listener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must happen first, because the findViewById lookups below only find these
        // children once the layout is attached to this view.
        View.inflate(context, R.layout.layout_search_view, this);
        ((ImageView) findViewById(ViewIds.search_view_btn_close)).setOnClickListener(
                new SearchClearClickListener(this));
        ((CustomEditText) findViewById(ViewIds.search_view_edt_search)).addTextChangedListener(
                new SearchTextWatcher(this));
        ((CustomEditText) findViewById(ViewIds.search_view_edt_search)).setOnEditorActionListener(
                new SearchEditorActionListener(this));
    }

    public final void setCallback(SearchListener searchListener) {
        // Only one callback is held; a later call replaces the earlier one.
        this.listener = searchListener;
    }

    public final void setSearchHint(String hint) {
        ((CustomEditText) findViewById(ViewIds.search_view_edt_search)).setHint(hint);
    }

    public final void clearText() {
        ((CustomEditText) findViewById(ViewIds.search_view_edt_search)).setText("");
    }

    public final String getSearchText() {
        // String.valueOf turns the Editable into a String snapshot, so later typing does not
        // change the returned value.
        return String.valueOf(((CustomEditText) findViewById(
                ViewIds.search_view_edt_search)).getText());
    }

    public final EditText getSearchView() {
        CustomEditText customEditText = (CustomEditText) findViewById(
                ViewIds.search_view_edt_search);
        // The live field is returned under its EditText type, so callers can change the on-screen
        // text directly.
        return customEditText;
    }

}
