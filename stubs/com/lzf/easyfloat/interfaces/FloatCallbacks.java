/* Stand-in for EasyFloat's Kotlin DSL form of the floating window callbacks (its builder's created result only); none is ever set. */
package com.lzf.easyfloat.interfaces;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class FloatCallbacks {
    private Builder builder;

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        private Function3<Boolean, String, View, Unit> createdResult;

        public Function3<Boolean, String, View, Unit> getCreatedResult() {
            return createdResult;
        }
    }
}
