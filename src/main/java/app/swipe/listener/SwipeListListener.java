/*
 * Callbacks a swipe list uses to report row clicks, opening and closing, swipe moves, dismissals,
 * choice-mode changes, list changes and scroll state; it also asks for each position's view type.
 */
package app.swipe.listener;

public interface SwipeListListener {
    void onChoiceEnded();

    void onChoiceStarted();

    void onClickBackView(int position);

    void onClickFrontView(int position);

    void onClosed(int position, boolean flag);

    void onListChanged();

    void onDismiss(int[] positions);

    void onMove(int position, float offset);

    void onOpened(int position, boolean flag);

    void onScrollStateChanged(int position, int value, boolean flag);

    void onStartClose(int position, boolean flag);

    void onStartOpen(int position, boolean flag);

    int getItemViewType(int position);
}
