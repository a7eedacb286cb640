package app.swipe.adapter;

/**
 * Adapter whose rows hold a swipe layout that a swipe manager opens and closes.
 */
public interface SwipeAdapterInterface {

    /** Id of the swipe layout inside the row at the given position. */
    int getSwipeLayoutResourceId(int position);

    /** Rebinds all rows after the open state changed. */
    void notifyDatasetChanged();
}
