package app.obsaria.lists;

import android.content.DialogInterface;

/**
 * A listener which dismisses a dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so one instance can serve any dialog button. The id is ignored.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }
}
