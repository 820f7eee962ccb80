/*
 * Subclasses TextView without adding behaviour; the two constructors let it be created in code and
 * inflated from XML layouts.
 */
package com.app.alliedmotor.utility.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Regular text view.
 */
public class CustomRegularTextview extends TextView {

    public CustomRegularTextview(Context context) {
        super(context);
    }

    public CustomRegularTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
