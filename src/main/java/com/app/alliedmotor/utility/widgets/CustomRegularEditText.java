/*
 * Subclasses EditText without adding behaviour; the two constructors let it be created in code and
 * inflated from XML layouts.
 */
package com.app.alliedmotor.utility.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Regular edit text.
 */
public class CustomRegularEditText extends EditText {

    public CustomRegularEditText(Context context) {
        super(context);
    }

    public CustomRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
