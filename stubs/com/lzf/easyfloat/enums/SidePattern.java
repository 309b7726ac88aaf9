/* Stand-in for EasyFloat's choice of where a dragged floating window settles. */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT, RESULT_HORIZONTAL
}
