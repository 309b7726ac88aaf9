/* Stand-in for EasyFloat's overlay permission result callback. */
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
