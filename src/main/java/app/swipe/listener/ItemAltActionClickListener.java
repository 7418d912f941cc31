/*
 * Forwards a click on an item's alternate action to the list's swipe listener as a back-view click
 * for the fragment's currently open row.
 */
package app.swipe.listener;

import android.view.View;

import au.com.dortelio.ui.view.swipelistview.SwipeListView;

public final class ItemAltActionClickListener implements View.OnClickListener {

    public final SwipeFragment fragment;

    public ItemAltActionClickListener(SwipeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        SwipeFragment fragment = this.fragment;
        SwipeListView mSwipeListView = fragment.listView;
        int mOpenPosition = fragment.openPosition;
        SwipeListListener mSwipeListListener = mSwipeListView.swipeListener;
        // Nothing is reported when no row is open (-1) or when no swipe listener is set.
        if (mSwipeListListener != null && mOpenPosition != -1) {
            mSwipeListListener.onClickBackView(mOpenPosition);
        }
    }

}
