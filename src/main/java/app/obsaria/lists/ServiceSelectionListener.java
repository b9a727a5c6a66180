package app.obsaria.lists;

/**
 * Listener interface.
 * Used to listen for service selection being made.
 */
public interface ServiceSelectionListener {
    /**
     * Callback for when a service has been selected.
     *
     * @param id service ID value
     */
    void onServiceSelected(int id);
}
