/*
 * A non-cancellable spinner dialog that callers show before a request and cancel in its callback.
 */
package com.app.alliedmotor.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Loading dialog: a small spinning ProgressBar on a transparent window. Callers use show() and
 * cancel().
 */
public class lottiedialogfragment extends Dialog {

    public lottiedialogfragment(Context context) {
        super(context);
        // Must come before setContentView, because the window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and taps outside do not close it; only cancel() or dismiss() do.
        setCancelable(false);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
