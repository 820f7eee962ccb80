/*
 * Subclasses EditText without adding any behaviour; the two constructors let it be created in code
 * and inflated from XML layouts.
 */
package com.app.alliedmotor.utility.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Bold edit text.
 */
public class CustomRegularEditTextBold extends EditText {

    public CustomRegularEditTextBold(Context context) {
        super(context);
    }

    public CustomRegularEditTextBold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
