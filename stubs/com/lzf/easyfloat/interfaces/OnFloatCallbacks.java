/* Stand-in for EasyFloat's floating window callbacks. */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnFloatCallbacks {
    void createdResult(boolean isCreated, String msg, View view);
}
