/*
 * Stand-in for the version-check library's OnCancelListener (com.allenliu.versionchecklib, not
 * served by a registry): told when the user dismisses the update dialog without updating.
 */
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
