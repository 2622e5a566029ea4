/*
 * Callback that receives whether a permission check passed.
 */
package com.brinerex.amulamcs.api.interfaces;

public interface onPermissionChecked {
    public void onChecked(boolean status);
}
