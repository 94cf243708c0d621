// Replacement for CircleDialog (com.mylhyl.circledialog): settings of the dialog's input field.
package com.mylhyl.circledialog.params;

import android.text.InputType;

public class InputParams {
    /** An android.text.InputType value. */
    public int inputType = InputType.TYPE_CLASS_TEXT;
    /** Height of the field in pixels; 0 wraps its content. */
    public int inputHeight;
}
