/*
 * Subclasses Button without adding behaviour; the two constructors let it be created in code and
 * inflated from XML layouts.
 */
package com.app.alliedmotor.utility.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Regular button.
 */
public class CustomRegularButton extends Button {

    public CustomRegularButton(Context context) {
        super(context);
    }

    public CustomRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
