/*
 * Subclasses TextView with no added behaviour; the two constructors let it be created in code and
 * also inflated from XML layouts.
 */
package com.app.alliedmotor.utility.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Regular text view (a separate class from CustomRegularTextview).
 */
public class CustomTextViewRegular extends TextView {

    public CustomTextViewRegular(Context context) {
        super(context);
    }

    public CustomTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
