/*
 * Static dialog helpers that activities call instead of building dialogs themselves.
 */
package com.app.alliedmotor.utility;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shared dialog helpers.
 */
public class Commons {

    /** Shows msg in a plain dialog with an OK button. */
    public static void Alert_custom(Context context, String msg) {
        // The OK button has no listener, so a tap only dismisses the dialog; the context must be
        // able to show a window, such as an Activity.
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("OK", null).show();
    }

    /** Nothing shows a progress through Commons, so there is nothing to hide. */
    public static void hideProgress() {
    }
}
