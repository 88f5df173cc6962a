// Stand-in for com.jkb.vcedittext.VerificationCodeEditText (JKB's code-entry box, not on Maven Central):
// an EditText that takes a code of 4 figures (the library's default length).
package com.jkb.vcedittext;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerificationCodeEditText extends EditText {
    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        setSingleLine();
    }
}
