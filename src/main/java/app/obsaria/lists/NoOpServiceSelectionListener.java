package app.obsaria.lists;

/**
 * NoOp Listener.
 * Used while no activity is attached.
 */
public final class NoOpServiceSelectionListener implements ServiceSelectionListener {
    /**
     * Selections made while no activity is attached are dropped instead of reaching a detached
     * activity.
     */
    @Override
    public void onServiceSelected(final int id) {
        // NoOp
    }
}
