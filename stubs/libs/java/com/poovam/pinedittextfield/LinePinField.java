// Stand-in for the pin field library (com.poovam.pinedittextfield), which is not served here.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** A plain numeric EditText for the OTP digits. */
public class LinePinField extends EditText {

    public LinePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's field, no line is drawn per digit and no digit count is enforced.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
