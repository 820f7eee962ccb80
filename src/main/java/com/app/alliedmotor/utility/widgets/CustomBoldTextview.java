/*
 * Subclasses TextView without adding behaviour; the two constructors let it be created in code and
 * inflated from XML layouts.
 */
package com.app.alliedmotor.utility.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Bold text view.
 */
public class CustomBoldTextview extends TextView {

    public CustomBoldTextview(Context context) {
        super(context);
    }

    public CustomBoldTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
