// Replacement for CircleDialog (com.mylhyl.circledialog): lets the app set up the input field's params.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.InputParams;

public interface ConfigInput {
    void onConfig(InputParams params);
}
