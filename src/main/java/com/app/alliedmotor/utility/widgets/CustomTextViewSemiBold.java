/*
 * Subclasses TextView without adding behaviour; the two constructors let it be created in code and
 * inflated from XML layouts.
 */
package com.app.alliedmotor.utility.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Semi-bold text view.
 */
public class CustomTextViewSemiBold extends TextView {

    public CustomTextViewSemiBold(Context context) {
        super(context);
    }

    public CustomTextViewSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
