// Replacement for CircleDialog (com.mylhyl.circledialog): gets the typed text when the input dialog's positive button is tapped.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {
    void onClick(String text, View v);
}
