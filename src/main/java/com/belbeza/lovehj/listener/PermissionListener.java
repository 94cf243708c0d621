/*
 * Reports a permission request's result: granted, or denied with the refused permissions.
 */
package com.belbeza.lovehj.listener;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
