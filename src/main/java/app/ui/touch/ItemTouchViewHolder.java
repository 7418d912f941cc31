package app.ui.touch;

/** Row that shows when it is picked up and put down again. */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}
