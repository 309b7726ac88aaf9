/* Stand-in for EasyFloat's Kotlin DSL form of the floating window callbacks; none is ever set. */
package com.lzf.easyfloat.interfaces;

public class FloatCallbacks {
}
