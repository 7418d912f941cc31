package app.ui.touch;

/** Adapter whose rows can be moved and swiped away through {@link MediaItemTouchCallback}. */
public interface ItemTouchAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
