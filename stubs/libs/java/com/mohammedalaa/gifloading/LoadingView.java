// Stand-in for the GIF loading library (com.mohammedalaa.gifloading), which is not served here.
package com.mohammedalaa.gifloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view; the app only declares a field of this type. */
public class LoadingView extends View {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
