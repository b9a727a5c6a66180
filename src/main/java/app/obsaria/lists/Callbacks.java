package app.obsaria.lists;

/**
 * Listener interface.
 * Used to listen for value selection being made.
 */
public interface Callbacks {
    /**
     * Callback for when an item has been selected.
     *
     * @param id term ID value
     */
    void onTermSelected(int id);
}
