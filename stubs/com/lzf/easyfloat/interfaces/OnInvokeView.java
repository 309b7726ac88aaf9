/* Stand-in for EasyFloat's callback that receives the floating window's view. */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
