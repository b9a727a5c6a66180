/*
 * Implements Callbacks by ignoring every id passed to onTermSelected.
 */
package app.obsaria.lists;

/**
 * NoOp callback.
 */
public final class NoOpCallbacks implements Callbacks {
    @Override
    public void onTermSelected(final int id) {
        // NoOp
    }
}
