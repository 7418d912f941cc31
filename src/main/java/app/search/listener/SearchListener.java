/*
 * Callbacks through which the search view reports query edits, clears and submissions.
 */
package app.search.listener;

public interface SearchListener {
    void onQueryChanged(String s);

    void onSearchCleared();

    void onSearchSubmitted(String s);
}
