/*
 * Lazy initializer for LifecycleCallback's store: a concurrent multiset backed by a
 * ConcurrentHashMap, which counts repeated adds of one callback and allows iteration while other
 * threads change it.
 */
package com.meta.box.util.extension;

import com.google.common.collect.ConcurrentHashMultiset;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbacksProvider extends Lambda implements Function0 {

    public static final CallbacksProvider INSTANCE = new CallbacksProvider();

    public CallbacksProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ConcurrentHashMultiset.create(new ConcurrentHashMap());
    }
}
